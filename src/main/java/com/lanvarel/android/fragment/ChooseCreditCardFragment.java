package com.lanvarel.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lanvarel.android.activity.ManageCreditCardsActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.ChooseCreditCardListAdapter;
import com.lanvarel.android.model.Whiteboard;

/**
 * Fragment for choosing a credit card from a list of saved credit cards.
 */
public class ChooseCreditCardFragment extends BaseFragment {

    /**
     * Fragment for choosing one of the account's saved credit cards; the choice is reported
     * through Callbacks.
     */
    private View mView;
    private ChooseCreditCardListAdapter mChooseCreditCardListAdapter;
    private Callbacks mCallbacks;

    /**
     * Return the callbacks object for this fragment.
     *
     * @return Callbacks object
     */
    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    /**
     * Set the callbacks object for this fragment.
     *
     * @param callbacks
     *            Callbacks object to set
     */
    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public ChooseCreditCardListAdapter getChooseCreditCardListAdapter() {
        return mChooseCreditCardListAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.choose_credit_card_layout, container, false);

        // find the list view
        ListView creditCardListView = (ListView) mView.findViewById(R.id.choose_credit_card_list);
        // A transparent selector draws no pressed highlight on rows.
        creditCardListView.setSelector(android.R.color.transparent);

        // apply the adapter to the list view
        mChooseCreditCardListAdapter = new ChooseCreditCardListAdapter();
        // -1 means no current card; getArguments() must not be null here.
        int cardID = getArguments().getInt("cardID", -1);
        if (cardID != -1) {
            mChooseCreditCardListAdapter.setCurrentCard(Whiteboard.getInstance().getAccount()
                    .getCreditCard(cardID));
        }
        // Cards come from the shared account on Whiteboard, so list positions follow
        // getCreditCards() order.
        mChooseCreditCardListAdapter.setCreditCards(Whiteboard.getInstance()
                .getAccount().getCreditCards());
        creditCardListView.setAdapter(mChooseCreditCardListAdapter);

        // report the chosen card through the callbacks
        creditCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
                Intent data = new Intent();
                // Only the position is sent, so the receiver has to index the same
                // getCreditCards() list.
                data.putExtra("index", position);
                // With no callbacks set, a tap does nothing.
                if (mCallbacks != null) {
                    mCallbacks.onFinish(RBBaseActivity.CHOOSE_CREDIT_CARD_ACTIVITY, data);
                }
            }
        });

        // launch manage credit card activity
        Button manageccBtn = (Button) mView.findViewById(R.id.choose_credit_card_manage_cc);
        manageccBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ManageCreditCardsActivity.class);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(i, RBBaseActivity.MANAGE_CREDIT_CARDS_ACTIVITY);
            }
        });
        return mView;
    }

    /**
     * Callback interface for results of this fragment.
     */
    public interface Callbacks {
        /**
         * Two overloads: one without a result, one with a code and data Intent.
         */
        public void onFinish();

        public void onFinish(Integer resultCode, Intent data);
    }
}
