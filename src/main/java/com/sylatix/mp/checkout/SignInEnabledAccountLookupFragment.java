/*
 * Account lookup screen whose subtitle carries a tappable sign-in phrase and whose button reads
 * register. Tapping the phrase builds a SignIn for the fixed payment id "101", using FeatureFlags
 * for the expiry and checkout id and the activity intent's registration extra for the contact
 * fields. It then swaps in a SignInFragment on the back stack. An AccountLookupPresenter is built
 * around this view in the constructor, progress goes through the shared ProgressDialogFragment,
 * and each view creation logs a "Register" page view.
 */
package com.sylatix.mp.checkout;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sylatix.mp.checkout.merchant.R;

/**
 * This screen allows the user to authenticate using email, phone number or Other Payment Options when account lookup  and sign-in is enabled
 */
public final class SignInEnabledAccountLookupFragment extends AccountLookupFragment implements AccountLookupView {
    private static final String logTag = SignInEnabledAccountLookupFragment.class.getSimpleName();
    AccountLookupPresenter accountLookupPresenter;

    public SignInEnabledAccountLookupFragment() {
        // Built in the constructor, so the presenter exists before any lifecycle callback and
        // holds this fragment as its view.
        accountLookupPresenter = new AccountLookupPresenter(this);
    }

    public static SignInEnabledAccountLookupFragment newInstance() {
        return new SignInEnabledAccountLookupFragment();
    }

    @Override
    public final MexRegistrationInfo getMexRegistrationInfo() {
        // Returns null when the intent has no "REGISTRATION_BUNDLE_EXTRA", a case the click
        // handler checks for.
        MexRegistrationInfo mexRegistrationInfo = getActivity().getIntent().getParcelableExtra(
                "REGISTRATION_BUNDLE_EXTRA");
        return mexRegistrationInfo;
    }

    @Override
    public final void hideProgress() {
        ProgressDialogFragment.dismissInstance();
    }

    @Override
    public final void navigateToSignIn(SignIn signIn) {
        final SignInFragment signInFragment = SignInFragment.newInstance(signIn);
        // Added to the back stack, so pressing back returns to this lookup screen.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, signInFragment)
                .addToBackStack(null)
                .commit();
    }

    public final void navigateToWalletSelectionForMarket() {
        // The back stack entry is named after MexFeatureWalletsFragment's simple class name.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, MexFeatureWalletsFragment.newInstance())
                .addToBackStack(MexFeatureWalletsFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView subtitleText = (TextView) view.findViewById(R.id.subtitleText);

        // The sign-in phrase is substituted into the title template, and the same phrase string is
        // then handed to both span helpers.
        String nonLinkedSubTitleText = String.format(StringLookup.getString(R.string.textTitle_sign_in_with_account_lookup), StringLookup.getString(R.string.sign_in_here));
        SpannableString spannableSubtitleText = new SpannableString(nonLinkedSubTitleText);
        LinkSpanHelper.setClickableSpan(
                spannableSubtitleText,
                StringLookup.getString(R.string.sign_in_here),
                new ClickableSpan() {
                    @Override
                    public final void onClick(View widget) {
                        WalletSelectionModel.Builder walletBuilder = new WalletSelectionModel.Builder();
                        walletBuilder.paymentId = "101";
                        walletBuilder.displayName = "masterpass";
                        walletBuilder.expiry = FeatureFlags.getExpiry("101");
                        walletBuilder.token = FeatureFlags.getCheckoutId("101");
                        walletBuilder.cardType = null;
                        // This placeholder model only carries the id, name, expiry and token set
                        // above into the SignIn builder.
                        WalletSelectionModel dummyWallet = walletBuilder.build();
                        // Through accountLookupPresenter, this resolves to this fragment.
                        AccountLookupView accountLookupView = accountLookupPresenter.accountLookupView;
                        MexRegistrationInfo mexRegistrationInfo = accountLookupView.getMexRegistrationInfo();
                        SignIn.Builder signInBuilder = new SignIn.Builder();
                        signInBuilder.expiryDate = dummyWallet.expiry;
                        signInBuilder.checkoutId = FeatureFlags.getCheckoutId(signInBuilder.paymentId = dummyWallet.paymentId);
                        signInBuilder.displayName = dummyWallet.displayName;
                        // cardHolder is not set on the builder above, so firstName takes whatever
                        // value the built model holds by default.
                        signInBuilder.firstName = dummyWallet.cardHolder;
                        signInBuilder.paymentId = dummyWallet.paymentId;
                        // Contact, registration and cookie fields are filled only when the
                        // registration extra exists; otherwise the SignIn carries only the wallet
                        // fields.
                        if (mexRegistrationInfo != null) {
                            signInBuilder.email = mexRegistrationInfo.email;
                            signInBuilder.phoneNumber = mexRegistrationInfo.phoneNumber;
                            signInBuilder.countryCode = mexRegistrationInfo.countryCode;
                            signInBuilder.clientCookies = AppConfig.getInstance().settings.clientCookies;
                            signInBuilder.registrationId = mexRegistrationInfo.registrationId;
                            signInBuilder.merchantUserId = mexRegistrationInfo.merchantUserId;
                        }
                        accountLookupView.navigateToSignIn(signInBuilder.build());
                    }
                });

        LinkSpanHelper.setColorSpan(spannableSubtitleText, StringLookup.getString(R.string.sign_in_here), ContextCompat.getColor(getActivity(), R.color.color_control_highlight));

        subtitleText.setText(spannableSubtitleText);
        Button button = (Button) view.findViewById(R.id.button_Account);
        button.setText(StringLookup.getString(R.string.text_register));

        // Without LinkMovementMethod, taps on the ClickableSpan in the subtitle would not be
        // delivered.
        subtitleText.setMovementMethod(LinkMovementMethod.getInstance());

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        AnalyticsEvent event = new AnalyticsEvent("merchant.pageview", null);
        event.addValue("merchant.pagename", "Register");
        // A page-view event named "Register" is logged each time the view is created, including
        // after returning from the back stack.
        analyticsTracker.analytics.trackState(event);
    }

    @Override
    public final void showProgress() {
        // Uses the child fragment manager; the shared singleton is only shown if it is not already
        // added.
        ProgressDialogFragment.show(getChildFragmentManager());
    }
}
