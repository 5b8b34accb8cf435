/*
 * Lets the user pick one of several wallet preferences and routes the choice to native sign-in or
 * web checkout. newInstance packs the preferences, account and type into the arguments, and
 * onActivityCreated reads them back before it asks the presenter's view for a view model and
 * renders it, so getViewModel needs wallets restored first. getViewModel turns each Preference
 * into a WalletSelectionModel, and renderWallets hosts those models in a MexWalletSelectorFragment
 * child. That child reports the user's pick through walletSelectionListener, which either builds a
 * SignIn for navigateToSignIn or calls navigateToWebWallet.
 */
package com.sylatix.mp.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.List;

public final class MultipleWalletAccountsFragment extends BaseMvpFragment<WalletViewModel> implements WalletView {

    private static final String TAG = "MultipleWalletAccountsFragment";
    private static final String WALLET_LISTS = "WALLET_LISTS";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String TYPE = "TYPE";
    /**
     * Stays null until onActivityCreated copies it from the arguments, and getViewModel iterates
     * it without a null check.
     */
    private ArrayList<Preference> wallets;
    private String account;
    private String type;

    private WalletPresenter presenter = new WalletPresenter(this, new JsonMapper(new JsonSerializer()));
    private LocalizedStrings resourceProvider = LocalizedStrings.getInstance();

    /**
     * The arguments written here are the only source for wallets, account and type, so instances
     * should come from this factory.
     */
    public static MultipleWalletAccountsFragment newInstance(List<Preference> walletList, String account, String type) {

        MultipleWalletAccountsFragment fragment = new MultipleWalletAccountsFragment();
        Bundle bundle = new Bundle();
        // The cast checks only that walletList is an ArrayList; any other List implementation
        // throws ClassCastException here.
        bundle.putParcelableArrayList(WALLET_LISTS, (ArrayList<? extends Parcelable>) walletList);
        bundle.putString(ACCOUNT, account);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments exist only when newInstance built the fragment; otherwise the three fields
        // stay null.
        if (getArguments() != null) {
            wallets = getArguments().getParcelableArrayList(WALLET_LISTS);
            account = getArguments().getString(ACCOUNT);
            type = getArguments().getString(TYPE);
        }

        WalletView walletView = presenter.view;
        // getViewModel rebuilds the model list from wallets on each call, so this render reflects
        // the arguments just read.
        walletView.renderWallets(walletView.getViewModel().wallets);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.pageview", null);
        analyticsEvent.addValue("merchant.pagename", "Account Detected Multiple");
        // Records one page view each time the host activity is created.
        analyticsTracker.tracker.trackState(analyticsEvent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View viewF = inflater.inflate(R.layout.fragment_wallet_selection_per_market, container, false);

        TextView headingText = (TextView) viewF.findViewById(R.id.tv_select_wallet_titleText);
        headingText.setText(resourceProvider.getString(R.string.multiple_mex_wallet_header));

        TextView subTitleText = (TextView) viewF.findViewById(R.id.tv_select_wallet_subtitleText);
        subTitleText.setText(resourceProvider.getString(R.string.multiple_mex_wallet_text));
        return viewF;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_PAN is reapplied on every resume, since other screens may change the shared
        // window's soft-input mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(resourceProvider.getString(R.string.multiple_mex_wallet_title));
        }
    }

    /**
     * Passed to each MexWalletSelectorFragment built in renderWallets; it reads state through this
     * fragment's presenter when a wallet is chosen.
     */
    MexWalletSelectorFragment.OnWalletSelectedListener walletSelectionListener = new MexWalletSelectorFragment.OnWalletSelectedListener() {
        @Override
        public void onWalletSelected(WalletSelectionModel wallet) {
            WalletPresenter walletPresenter = MultipleWalletAccountsFragment.this.presenter;
            // MEX wallets sign in natively, all others go through web checkout
            if (MexWallets.isMexWallet(wallet.walletId)) {
                WalletView walletView = walletPresenter.view;
                // When the activity intent has no registration extra this is null and the builder
                // keeps no name, email, phone or checkoutId.
                MexRegistrationInfo mexRegistrationInfo = walletView.getMexRegistrationInfo();
                SignIn.Builder signInBuilder = new SignIn.Builder();
                signInBuilder.title = wallet.title;
                signInBuilder.walletId = wallet.walletId;
                // account and accountType come from a newly built view model, that is, from the
                // ACCOUNT and TYPE arguments.
                signInBuilder.account = walletPresenter.view.getViewModel().account;
                signInBuilder.accountType = walletPresenter.view.getViewModel().accountType;
                signInBuilder.walletName = wallet.walletName;
                signInBuilder.logoUrl = wallet.logoUrl;
                signInBuilder.displayName = wallet.displayName;
                if (mexRegistrationInfo != null) {
                    signInBuilder.firstName = mexRegistrationInfo.firstName;
                    signInBuilder.lastName = mexRegistrationInfo.lastName;
                    signInBuilder.emailAddress = mexRegistrationInfo.emailAddress;
                    signInBuilder.checkoutId = AppConfig.getInstance().session.checkoutId;
                    signInBuilder.phoneNumber = mexRegistrationInfo.phoneNumber;
                }
                walletView.navigateToSignIn(signInBuilder.build());
                return;
            }
            // Passes walletName, not walletId; navigateToWebWallet stores it under the
            // "walletName" key.
            walletPresenter.view.navigateToWebWallet(wallet.walletName);
        }
    };

    @Override
    public void renderWallets(List<WalletSelectionModel> walletModels) {
        // replace swaps out any earlier selector in wallets_container, so rendering twice shows
        // one list, not two.
        MexWalletSelectorFragment mexWalletSelectorFragment = MexWalletSelectorFragment.newInstance(walletModels, walletSelectionListener);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.wallets_container, mexWalletSelectorFragment)
                .commit();
    }

    @Override
    public WalletViewModel getViewModel() {
        List<WalletSelectionModel> walletModels = new ArrayList<>();
        // Every preference yields one model in the same order. For example, a MEX walletId with
        // displayName null and customLogoUrl set gets the MexWallets default title and keeps the
        // custom logo, while a non-MEX preference keeps the builder's title and logoUrl.
        for (Preference preference : wallets) {
            WalletSelectionModel.Builder builder = new WalletSelectionModel.Builder();
            builder.id = preference.id;
            builder.walletId = preference.walletId;
            builder.logoUrl = preference.logoUrl;
            builder.title = preference.title;
            builder.displayName = preference.displayName;
            builder.walletName = preference.walletName;
            builder.description = preference.description;
            builder.country = preference.country;
            builder.locale = preference.locale;
            builder.signInUrl = preference.signInUrl;
            builder.signUpUrl = preference.signUpUrl;
            builder.termsUrl = preference.termsUrl;
            builder.privacyUrl = preference.privacyUrl;
            builder.helpUrl = preference.helpUrl;
            builder.priority = preference.priority;
            WalletSelectionModel model = builder.build();
            // The MEX check uses preference.walletId; such wallets take displayName and customLogoUrl
            // first and fall back to the MexWallets defaults only when those are null.
            if (MexWallets.isMexWallet(preference.walletId)) {
                String title = preference.displayName;
                if (title == null) {
                    title = MexWallets.getDefaultTitle(preference.walletId);
                }
                model.title = title;
                String logoUrl = preference.customLogoUrl;
                if (logoUrl == null) {
                    logoUrl = MexWallets.getDefaultLogoUrl(preference.walletId);
                }
                model.logoUrl = logoUrl;
            }
            walletModels.add(model);
        }
        // account and type are null if no arguments were set.
        return new WalletViewModel(this.account, this.type, walletModels);
    }

    @Override
    public void showProgress() {
        // Uses the manager that holds this fragment; navigateToSignIn uses the activity's manager
        // instead.
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void navigateToSignIn(SignIn signIn) {
        SignInFragment signInFragment = SignInFragment.newInstance(signIn);

        // Replaces the activity's whole content area; because of the back-stack entry, Back
        // returns to this wallet list.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content, signInFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void navigateToWebWallet(String walletId) {
        Bundle bundle = new Bundle();
        bundle.putString("walletName", walletId);
        // The flag marks this launch as started from code rather than by a user on the web page.
        bundle.putBoolean("isProgrammaticWebCheckout", true);
        AppConfig.getInstance().launch("WEB_CHECKOUT", null, bundle);
    }

    @Override
    public void navigateToNext(WalletViewModel viewModel) {
        // Do nothing
    }

    @Nullable
    @Override
    public MexRegistrationInfo getMexRegistrationInfo() {
        Intent intent = getActivity().getIntent();
        // Returns null when the activity was started without a REGISTRATION_BUNDLE_EXTRA, which
        // the sign-in branch allows for.
        MexRegistrationInfo mexRegistrationInfo = intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        return mexRegistrationInfo;
    }
}
