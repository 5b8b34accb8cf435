/*
 * Lists the wallet apps from the activity intent's "installedWalletPackages" extra as cards in a
 * RecyclerView and closes the activity once a wallet or the optional Mex link is chosen.
 * onCreateView inflates the layout and loads the typeface, and onViewCreated then loads the
 * wallets, picks a layout manager and attaches a WalletAdapter with this fragment as its selection
 * listener. onPause sets reloadOnResume, so the next onResume reloads the list and relays it out.
 * If the reloaded list is empty, a non-cancelable error dialog appears, and dismissing it hands
 * control to walletSelectorActivity.onNoWalletInstalled. The instance is retained across
 * configuration changes, so its fields outlive the recreated view.
 */
package com.sylatix.mp.checkout;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that shows the Wallet apps installed by the user
 */

public final class PaymentMethodSelectorFragment extends Fragment implements PaymentMethodSelectionListener {
    private LocalizedStrings stringResources;
    private List<Wallet> wallets;
    private RecyclerView recyclerView;
    private WalletAdapter adapter;
    // Is set to true when the app goes to the background (phone gets locked, finger print activated, activity on top)
    boolean reloadOnResume;
    /**
     * Created lazily on the first linear layout and reused, so the same instance can later be
     * removed when switching to a grid or re-laying out.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private Typeface typeface;
    /**
     * Assigned in onViewCreated by casting the host activity, so the host must be a
     * WalletSelectorActivity; it is used by the Mex link and the error dialog callbacks.
     */
    WalletSelectorActivity walletSelectorActivity;

    /**
     * Configures layout of cards. If <code>wallets</code> size is 3 or less in portrait mode, it uses a linear
     * layout manager. Otherwise it uses grid layout manager, which is set to use portrait mode, 3 column grid and
     * landscape mode, the will use 5 cells grid.
     */
    private void configureLayoutManager() {
        recyclerView.invalidate();

        // For example, 3 wallets in portrait give a divided vertical list, 4 in portrait give a
        // 3-column grid, and any count in landscape gives a 5-column grid; an empty list in
        // portrait takes the linear branch.
        if (wallets.size() <= 3 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            if (itemDecoration == null)
                itemDecoration = new DividerItemDecoration(getContext(), ((LinearLayoutManager) layoutManager).getOrientation());

            // Removing before adding keeps repeated calls, one per reload, from stacking duplicate
            // dividers.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            int MAX_COLUMN_ONE_ROW = 3;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MAX_COLUMN_ONE_ROW = 5;
            }
            // GridLayoutManager extends LinearLayoutManager, which is why the cast on the next
            // line succeeds.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), MAX_COLUMN_ONE_ROW, LinearLayoutManager.VERTICAL, false);
            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            // Grids show no dividers, so any decoration left from an earlier linear layout is
            // taken off; it is still null if the linear branch never ran.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
    }

    /**
     * Load the available wallets in order to show them in the format of cards
     */
    private void loadInstalledWallets() {
        // Wallet moved to the background, if a crash occurs, I'll recover the intent
        ArrayList<String> installedPackages = this.getActivity().getIntent().getStringArrayListExtra("installedWalletPackages");
        // Replaces the field with a new list each call; the adapter sees it only after setWallets
        // or when it is constructed.
        wallets = InstalledWalletLoader.getInstalledWallets(getActivity(), installedPackages);
    }

    /**
     * Ends the fragment with an animation.
     */
    final void finishWithAnimation() {
        getActivity().finish();
        // Called right after finish so the back-style transition is used for leaving the activity.
        getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance skips onDestroy on rotation, but its view is still rebuilt, so
        // onViewCreated reloads wallets for the new orientation.
        setRetainInstance(true);
    }

    /**
     * Inflates the view used to show the available wallets, and initialises variables
     *
     * @param inflater           inflates the view
     * @param container          contains the inflated view
     * @param savedInstanceState ignored
     * @return the inflated view
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentPaymentSelector = View.inflate(getContext(), R.layout.fragment_paymentmethod_selector, null);

        stringResources = LocalizedStrings.getInstance();
        recyclerView = fragmentPaymentSelector.findViewById(R.id.available_wallets);

        final TextView mexLink = fragmentPaymentSelector.findViewById(R.id.mex_checkout_link);
        SpannableString spannableString = new SpannableString(stringResources.getString(R.string.mex_link_description));
        // Underlines the whole link text, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        // The link is made visible and clickable only when the flag is on; otherwise it keeps
        // whatever visibility the layout gives it.
        if (FeatureFlags.isMexCheckoutEnabled()) {
            mexLink.setVisibility(View.VISIBLE);
            mexLink.setText(spannableString);
            mexLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AnalyticsTracker.getInstance().trackMexLinkClick();
                    Bundle extras = new Bundle();
                    extras.putBoolean("paymentMethod", true);
                    // Starts Mex checkout with a "paymentMethod" extra set to true, then finishes
                    // this screen.
                    walletSelectorActivity.startMexCheckout(extras);
                    finishWithAnimation();
                }
            });
        }

        // Loaded here so it is ready for onViewCreated, which runs after this method and passes it
        // to the adapter.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
        FontHelper.applyTypeface((ViewGroup) fragmentPaymentSelector, typeface);

        return fragmentPaymentSelector;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        wallets = null;
        adapter = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so a retained instance whose view is rebuilt does not reload on its first
        // resume, since onViewCreated has already loaded the list.
        reloadOnResume = false;
        // Detaches the adapter from the view being destroyed; the adapter itself is kept until
        // onDestroy.
        recyclerView.setAdapter(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any pause, such as screen lock or another activity on top, marks the list as stale.
        reloadOnResume = true;
    }

    @Override
    public final void onPaymentMethodSelected() {
        finishWithAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Wallet moved to the background, if a crash occurs, I'll recover the intent
            loadInstalledWallets();
            // On an empty result the list is reloaded once more and pushed to the adapter before
            // the blocking error dialog is shown.
            if (wallets.isEmpty()) {
                loadInstalledWallets();
                adapter.setWallets(wallets);
                adapter.notifyDataSetChanged();
                DialogFragment dialogFragment = CheckoutErrorDialogFragment.newInstance(stringResources.getString(R.string.error_message_wallet_not_installed), new DialogListener() {
                    @Override
                    public final void onDialogDismiss() {
                        walletSelectorActivity.onNoWalletInstalled();
                        // Also cleared here so a resume after the dialog closes does not show it
                        // again.
                        reloadOnResume = false;
                    }
                });
                dialogFragment.show(getChildFragmentManager(), null);
                // Runs the show transaction now so that getDialog on the following lines returns
                // the created dialog instead of null.
                getChildFragmentManager().executePendingTransactions();
                dialogFragment.setCancelable(false);
                dialogFragment.getDialog().setCanceledOnTouchOutside(false);
            }
            // Redone because both the wallet count and the orientation may have changed while
            // paused.
            configureLayoutManager();
            recyclerView.setAdapter(adapter);
            adapter.setWallets(wallets);
            adapter.notifyDataSetChanged();
        }
        // Reset on every resume, whether or not a reload happened.
        reloadOnResume = false;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        walletSelectorActivity = (WalletSelectorActivity) getActivity();
        loadInstalledWallets();
        configureLayoutManager();
        adapter = new WalletAdapter(getActivity(), typeface, wallets, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
