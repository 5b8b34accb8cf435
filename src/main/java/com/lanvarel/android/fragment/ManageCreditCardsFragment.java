/*
 * Lists the credit cards of the account held in the Whiteboard singleton and offers an add button;
 * both edits and additions go to AddCreditCardActivity. The account is read when the view is
 * created and again on each resume, so cards changed on the add or edit screen show on return.
 * When PersistentLogInUtils requires login first, the user goes to LoginActivity instead. That
 * intent carries "referer" and "nextAct" set to AddCreditCardActivity's simple name, plus "cardID"
 * when editing.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lanvarel.android.activity.AddCreditCardActivity;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.ManageCreditCardListAdapter;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;

/**
 * A fragment to display and manage stored credit cards
 */
public class ManageCreditCardsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The corresponding view
     */
    private View mView;

    /**
     * The adapter to the list of credit cards
     */
    private ManageCreditCardListAdapter mAdapter;

    /**
     * The shared account object
     */
    private Account mAccount;
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.manage_credit_cards_layout, container, false);

        // May be null when no account is stored; setupAdapter then leaves the adapter without
        // cards, and setupAddCard shows the add button.
        mAccount = Whiteboard.getInstance().getAccount();

        setupAdapter();
        setupListView();
        setupAddCard();

        return mView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        getSherlockActivity().getSupportActionBar().setTitle("Credit Cards");
        mAccount = Whiteboard.getInstance().getAccount();
        
        // Copies the shared account's current cards into the existing adapter. This is skipped
        // before the view exists or when no account is stored.
        if (mAdapter != null && mAccount != null) {
            mAdapter.setCreditCards(mAccount.getCreditCards());
            mAdapter.notifyDataSetChanged();
        }
        setupAddCard();
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The list position indexes straight into the account's card list, so this relies on the
        // adapter listing cards in that same order.
        CreditCard cc = mAccount.getCreditCards().get(position);

        // Either way the chosen card's id travels as "cardID", directly or through the login
        // screen.
        if (PersistentLogInUtils.showLoginBeforeForceLoginPage()) {
            String value = AddCreditCardActivity.class.getSimpleName();
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtra("referer", value);
            i.putExtra("nextAct", value);
            i.putExtra("cardID", cc.getID());
            startActivity(i);
        } else {
            Intent intent = new Intent(getActivity(), AddCreditCardActivity.class);
            intent.putExtra("cardID", cc.getID());
            startActivity(intent);
        }
    }

    private void setupAdapter() {
        mAdapter = new ManageCreditCardListAdapter();
        if (mAccount != null) {
            mAdapter.setCreditCards(mAccount.getCreditCards());
        }
    }

    private void setupListView() {
        ListView cardsList = (ListView) mView.findViewById(R.id.manage_credit_card_list);
        cardsList.setAdapter(mAdapter);
        cardsList.setOnItemClickListener(this);
    }

    private void setupAddCard() {
        // Visibility is decided when the view is created and again on every resume, after the
        // list is refreshed.
        Button addCCButton = (Button) mView.findViewById(R.id.add_credit_card_btn);

        // the add button is hidden once 10 cards are stored
        if (mAccount != null && mAccount.getCreditCards() != null && mAccount.getCreditCards().size() >= 10) {
            // For example, with 10 or more stored cards the button is hidden; with 9 it is shown
            // and gets a fresh click listener.
            addCCButton.setVisibility(View.GONE);
        } else {
            addCCButton.setVisibility(View.VISIBLE);
            addCCButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Same login gate as onItemClick, but without a "cardID" extra, so no existing
                    // card is named.
                    if (PersistentLogInUtils.showLoginBeforeForceLoginPage()) {
                        String value = AddCreditCardActivity.class.getSimpleName();
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        i.putExtra("referer", value);
                        i.putExtra("nextAct", value);
                        startActivity(i);
                    } else {
                        startActivity(new Intent(getActivity(), AddCreditCardActivity.class));
                    }

                }
            });
        }
    }
}
