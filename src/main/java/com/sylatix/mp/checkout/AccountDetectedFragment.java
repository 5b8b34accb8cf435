/*
 * Shows the user that an account was found for the email or phone they entered and sends them on
 * to sign-in. newInstance stores the account info, account type and country name as arguments.
 * onViewCreated reads those arguments and the registration info from the activity's intent, then
 * fills the localized texts and highlights the account value in the description. Tapping sign-in
 * makes the presenter's view, which is this fragment, build a view model and pass a copy to
 * navigateToNext, which opens a sign-in fragment on the back stack. stringResolver is set in
 * onCreateView and registrationInfo in onViewCreated, so both must run before getViewModel,
 * navigateToNext or showError.
 */
package com.sylatix.mp.checkout;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.sylatix.mp.checkout.merchant.R;

public final class AccountDetectedFragment extends BaseMvpFragment<AccountViewModel> implements View.OnClickListener, LookupView<AccountViewModel> {
    private String accountInfo;
    private String accountType;
    private TextView descriptionText;
    private TextView headerText;
    private MexRegistrationInfo registrationInfo;
    private Button signInButton;
    private LocalizedStrings stringResolver;
    /**
     * The presenter keeps this fragment as its view, and onClick reaches getViewModel and
     * navigateToNext through that field.
     */
    private AccountDetectedPresenter presenter = new AccountDetectedPresenter(this, new LookupRepository(new JsonSerializer()));

    public static AccountDetectedFragment newInstance(String accountInfo, String accountType, String countryName) {
        AccountDetectedFragment accountDetectedFragment = new AccountDetectedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountInfo", accountInfo);
        bundle.putString("accountType", accountType);
        bundle.putString("countryName", countryName);
        accountDetectedFragment.setArguments(bundle);
        return accountDetectedFragment;
    }

    @Override
    public final AccountViewModel getViewModel() {
        AccountViewModel.Builder builder = new AccountViewModel.Builder();
        MexRegistrationInfo info = this.registrationInfo;
        builder.requestId = info.requestId;
        builder.merchantId = info.merchantId;
        // The country name comes from the fragment arguments, not from registrationInfo, and
        // getArguments() is not null-checked here as it is in onViewCreated.
        builder.countryName = getArguments().getString("countryName");
        builder.accountType = this.accountType;
        builder.accountInfo = this.accountInfo;
        return builder.build();
    }

    @Override
    public final void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public final void navigateToNext(AccountViewModel accountViewModel) {
        SignIn.Builder builder = new SignIn.Builder();
        builder.accountInfo = accountViewModel.accountInfo;
        builder.accountType = accountViewModel.accountType;
        // The brand name, brand code and brand image all use the same fixed code, so this sign-in
        // screen shows that one brand with a fixed provider name.
        builder.brandName = CardUtils.getBrandName("101");
        builder.merchantName = AppConfig.getInstance().settings.merchantName;
        MexRegistrationInfo info = this.registrationInfo;
        builder.requestId = info.requestId;
        builder.sessionId = info.sessionId;
        builder.checkoutId = info.checkoutId;
        builder.brandCode = "101";
        builder.subtitle = null;
        builder.providerName = "MasterCard";
        // countryCode is filled from the view model's countryName, which getViewModel took from
        // the countryName argument.
        builder.countryCode = accountViewModel.countryName;
        builder.brandImage = CardUtils.getBrandImage("101");
        SignInFragment signInFragment = SignInFragment.newInstance(builder.build());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replacing the content container and adding the change to the back stack lets Back return
        // to this screen.
        transaction.replace(R.id.content, signInFragment).addToBackStack(null);
        commitTransaction(transaction);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.button_signIn) {
            LookupView<AccountViewModel> lookupView = this.presenter.view;
            // The view model is copied through its builder before navigation, and here
            // presenter.view is this fragment.
            lookupView.navigateToNext(new AccountViewModel.Builder(lookupView.getViewModel()).build());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.stringResolver = LocalizedStrings.getInstance();
        return layoutInflater.inflate(R.layout.fragment_account_detected, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.stringResolver.getString(R.string.title_account_detected));
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        // The extra is read once here, so registration info that another screen writes to the
        // intent later is not seen by this fragment.
        this.registrationInfo = (MexRegistrationInfo) getActivity().getIntent().getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        this.headerText = (TextView) view.findViewById(R.id.textview_account_detected_header);
        this.descriptionText = (TextView) view.findViewById(R.id.textview_account_detected_description);
        this.headerText.setText(this.stringResolver.getString(R.string.text_account_detected_header));
        // This plain description is overwritten below when both account arguments are present.
        this.descriptionText.setText(this.stringResolver.getString(R.string.text_account_detected_description));
        this.signInButton = (Button) view.findViewById(R.id.button_signIn);
        this.signInButton.setText(this.stringResolver.getString(R.string.textHint_button_singIn));
        this.signInButton.setOnClickListener(this);
        if (getArguments() != null) {
            this.accountInfo = getArguments().getString("accountInfo");
            this.accountType = getArguments().getString("accountType");
            // If either argument is missing, the description keeps the plain text and nothing is
            // highlighted.
            if (!(this.accountInfo == null || this.accountType == null)) {
                // The type is compared with "email" ignoring case, and any other type is described
                // as a mobile number.
                if ("email".equalsIgnoreCase(this.accountType)) {
                    this.descriptionText.setText(this.stringResolver.getString(R.string.text_account_detected_description, this.accountInfo, this.stringResolver.getString(R.string.text_email)));
                } else {
                    this.descriptionText.setText(this.stringResolver.getString(R.string.text_account_detected_description, this.accountInfo, this.stringResolver.getString(R.string.text_mobile_number)));
                }
                // The formatted text is copied into a SpannableString so that LinkSpanHelper can
                // color the account value red inside it.
                SpannableString spannableString = new SpannableString(this.descriptionText.getText().toString());
                LinkSpanHelper.highlight(spannableString, this.accountInfo, ContextCompat.getColor(getActivity(), R.color.textColor_red));
                this.descriptionText.setText(spannableString);
            }
        }
        AccountDetectedPresenter.trackPageView();
    }

    @Override
    public final void showError(String message) {
        // Unlike the lookup screen, this dialog shows the message passed in by the caller.
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = this.stringResolver.getString(R.string.error_dialog_title);
        builder.message = message;
        builder.errorDialogListener = new ErrorDialogListener();
        builder.build().show();
    }

    @Override
    public final void showProgress() {
        ProgressDialogFragment.show(getFragmentManager());
    }
}
