/*
 * Collects a one-time passcode, sends it for validation and then moves to card selection or card
 * adding. newInstance and newAddCardInstance put the Otp and an add-card flag in the arguments.
 * onCreate restores the Otp and builds the presenter, and onViewCreated wires the views, chooses
 * email or phone delivery and requests the first code. Clicks drive the flow: continue sends an
 * OtpValidationRequest built from getViewModel, while resend and change-recipient request a new
 * code. navigateToAddCard saves cards and pendingAccountNumber and opens AddCardFragment with
 * request code 100; onActivityResult appends the returned card to those cards and then shows the
 * card selector. emailOtp, cards, cardId and pendingAccountNumber are the state these steps share.
 */
package com.sylatix.mp.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.List;

public final class OtpFragment extends BaseMvpFragment<Otp> implements TextWatcher, View.OnClickListener, OtpView<Otp> {

    private Otp otp;
    private TextInputEditText passcodeField;
    private TextView resendView;
    private TextView changeRecipientView;
    private TextView subtitleView;
    private TextInputLayout passcodeLayout;
    private Button continueButton;
    private OtpPresenter presenter;
    /**
     * Becomes true in onDestroyView and is reset only in onCreate, so a view rebuilt from the back
     * stack sees true.
     */
    private boolean viewDestroyed;
    private boolean paymentFlow;
    /**
     * Null means not yet decided; onViewCreated fills it from otp.recipientType only while it is
     * still null, so a flip survives a rebuilt view.
     */
    private Boolean emailOtp;
    /**
     * Saved by navigateToAddCard and extended in onActivityResult with the card the user added.
     */
    private List<PaymentCard> cards;
    /**
     * Set from the add-card result and sent as selectedCardId only in the add-card flow.
     */
    private String cardId;
    private String pendingAccountNumber;
    /**
     * Kept so onViewCreated can rebuild the subtitle with the last masked recipient after the view
     * is recreated.
     */
    private String lastMaskedRecipient;
    private LocalizedStrings resourceProvider;

    static OtpFragment newInstance(Otp otp) {
        OtpFragment otpFragment = new OtpFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OTP_KEY", otp);
        otpFragment.setArguments(bundle);
        return otpFragment;
    }

    private static void underlineText(TextView textView) {
        // OR-ing keeps the view's existing paint flags and only adds underlining.
        textView.setPaintFlags(textView.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
    }

    static OtpFragment newAddCardInstance(Otp otp) {
        OtpFragment otpFragment = newInstance(otp);
        // Reuses the bundle newInstance set, so OTP_KEY is kept next to the new flag.
        Bundle bundle = otpFragment.getArguments();
        bundle.putBoolean("IS_ADD_CARD_FLOW", true);
        otpFragment.setArguments(bundle);
        return otpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.otp = getArguments().getParcelable("OTP_KEY");
        }

        // Needs the host activity attached, because the error mapper is built from getActivity().
        this.presenter = new OtpPresenter(this, new JsonMapper(new JsonSerializer()), new CardRepository(AppConfig.getInstance().session.host.getContext()), new ErrorMapper(ActivityUtil.from(getActivity())));
        this.viewDestroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        // onResume and onViewCreated both read resourceProvider, which is assigned here before
        // either of them runs.
        resourceProvider = LocalizedStrings.getInstance();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(resourceProvider.getString(R.string.title_otp));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = (TextView) view.findViewById(R.id.titleText_otp);
        this.resendView = (TextView) view.findViewById(R.id.otp_resend_passcode);
        this.changeRecipientView = (TextView) view.findViewById(R.id.otp_change_recipient);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitleText_otp);
        this.passcodeLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_passcode);
        this.continueButton = (Button) view.findViewById(R.id.button_continue);
        this.passcodeField = (TextInputEditText) view.findViewById(R.id.editText_passcode);
        Typeface robotoRegular = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
        FontUtil.applyTypeface(passcodeField, robotoRegular);
        LinkSpanHelper.applyHint(passcodeLayout, getString(R.string.masterpass_passcode));
        underlineText(this.resendView);
        underlineText(this.changeRecipientView);
        // This second hint call, with the LocalizedStrings text, is the one that remains on the
        // layout.
        LinkSpanHelper.applyHint(passcodeLayout, resourceProvider.getString(R.string.masterpass_passcode));
        LinkSpanHelper.applyText(resendView, resourceProvider.getString(R.string.otp_text_me_again));

        titleView.setText(resourceProvider.getString(R.string.otp_title_text));

        // The match ignores case; any other value, including null, is treated as phone.
        // emailOtp stays null until this point, so getViewModel, switchOTPReceiver and
        // switchTextViews unbox it and must not run before onViewCreated.
        if (this.emailOtp == null) {
            this.emailOtp = "email".equalsIgnoreCase(otp.recipientType);
        }
        if (this.emailOtp) {
            changeRecipientView.setText(resourceProvider.getString(R.string.otp_text_me));
            resendView.setText(resourceProvider.getString(R.string.otp_email_me_again));
        } else {
            changeRecipientView.setText(resourceProvider.getString(R.string.otp_email_me));
            resendView.setText(resourceProvider.getString(R.string.otp_text_me_again));
        }
        // If no masked recipient has arrived yet, the subtitle is formatted with an empty string
        // in its place.
        String emailOrText = resourceProvider.getString(emailOtp ? R.string.otp_subtitle_emailed : R.string.otp_subtitle_texted);
        String subtitleText = String.format(resourceProvider.getString(R.string.otp_subtitle_text), emailOrText, lastMaskedRecipient != null ? lastMaskedRecipient : "");
        this.subtitleView.setText(subtitleText);

        continueButton.setText(resourceProvider.getString(R.string.textHint_button_continue));
        continueButton.setOnClickListener(this);
        // Stays disabled until afterTextChanged sees at least one character.
        continueButton.setEnabled(false);

        resendView.setOnClickListener(this);
        changeRecipientView.setOnClickListener(this);

        // A first view requests a code; a view rebuilt after onDestroyView skips this, so coming
        // back from the back stack does not send another passcode.
        if (!this.viewDestroyed) {
            presenter.requestOtp(false);
        }

        passcodeField.addTextChangedListener(this);
        passcodeField.requestFocus();
        Intent currentIntent = getActivity().getIntent();
        // A missing "paymentMethod" extra counts as false; isAddPaymentFlow reports this value.
        paymentFlow = currentIntent.getBooleanExtra("paymentMethod", false);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.pageview", null);
        analyticsEvent.addValue("merchant.pagename", "One Time Passcode");
        analyticsTracker.tracker.trackState(analyticsEvent);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One typed character, such as "4", enables the button; clearing the field disables it
        // again.
        continueButton.setEnabled(s.length() > 0);
    }

    @Override
    public Otp getViewModel() {

        // Copies the stored Otp and overrides only the recipient type and the typed passcode;
        // unboxing emailOtp requires onViewCreated to have run.
        Otp.Builder otpBuilder = new Otp.Builder(otp);
        String recipientHint = emailOtp ? "email" : "phone";
        otpBuilder.recipientType = recipientHint;
        otpBuilder.passcode = passcodeField.getText().toString();

        return otpBuilder.build();
    }

    @Override
    public void switchOTPReceiver() {
        // Unboxes emailOtp, so it must already be set by onViewCreated.
        emailOtp = !emailOtp;
    }

    @Override
    public void switchTextViews() {
        if (emailOtp) {
            changeRecipientView.setText(resourceProvider.getString(R.string.otp_text_me));
            resendView.setText(resourceProvider.getString(R.string.otp_email_me_again));
        } else {
            changeRecipientView.setText(resourceProvider.getString(R.string.otp_email_me));
            resendView.setText(resourceProvider.getString(R.string.otp_text_me_again));
        }
    }

    @Override
    public void updateMaskedTextView(String maskedRecipient) {
        // Stored so a later onViewCreated can rebuild the same subtitle.
        this.lastMaskedRecipient = maskedRecipient;
        String emailOrText = resourceProvider.getString(emailOtp ? R.string.otp_subtitle_emailed : R.string.otp_subtitle_texted);

        subtitleView.setText(resourceProvider.getFormattedString(R.string.otp_subtitle_text, emailOrText, maskedRecipient));
    }



    @Override
    public void navigateToCardSelector(List<PaymentCard> cards, String cardSrcId) {
        CheckoutWithTokenViewModel.Builder checkoutWithTokenViewModelBuilder = new CheckoutWithTokenViewModel.Builder();
        checkoutWithTokenViewModelBuilder.checkoutId = AppConfig.getInstance().session.checkoutId;
        checkoutWithTokenViewModelBuilder.merchantName = otp.merchantName;
        checkoutWithTokenViewModelBuilder.cards = cards;
        checkoutWithTokenViewModelBuilder.walletId = otp.walletId;
        checkoutWithTokenViewModelBuilder.userId = otp.userId;
        checkoutWithTokenViewModelBuilder.accessToken = otp.accessToken;
        checkoutWithTokenViewModelBuilder.currencyCode = otp.currencyCode;
        checkoutWithTokenViewModelBuilder.totalAmount = otp.totalAmount;
        checkoutWithTokenViewModelBuilder.cartId = otp.cartId;
        checkoutWithTokenViewModelBuilder.callbackUrl = otp.callbackUrl;

        checkoutWithTokenViewModelBuilder.cardSourceId = cardSrcId;
        // Outside the add-card flow no card is preselected, even if cardId was set.
        checkoutWithTokenViewModelBuilder.selectedCardId = isAddCardFlow() ? cardId : null;

        CheckoutWithTokenFragment fragment = CheckoutWithTokenFragment.newInstance(checkoutWithTokenViewModelBuilder.build());
        // No back-stack entry, so Back from the card selector does not return to this passcode
        // screen.
        commitTransaction(getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment));
    }

    @Override
    public void navigateToAddCard(List<PaymentCard> cards, String cardSrcId) {

        this.cards = cards;
        pendingAccountNumber = cardSrcId;
        // Clears any pending checkout on the shared session before the add-card screen opens.
        AppConfig.getInstance().session.pendingCheckout = null;
        AppConfig.getInstance().session.hasPendingCheckout = false;
        Fragment fragment = AddCardFragment.newInstanceWithToken(otp.accessToken, otp.userId);
        // Request code 100 is the case onActivityResult handles for this screen's result.
        fragment.setTargetFragment(this, 100);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment).addToBackStack(AddCardFragment.class.getSimpleName());
        commitTransaction(fragmentTransaction);
    }

    @Override
    public boolean isAddCardFlow() {
        // Relies on arguments being present, which both factory methods ensure.
        return getArguments().getBoolean("IS_ADD_CARD_FLOW", false);
    }

    @Override
    public void navigateToNext(Otp dataModel) {
        // Nothing.
    }

    @Override
    public boolean isAddPaymentFlow() {
        return paymentFlow;
    }

    @Override
    public void onClick(View view) {
        if (R.id.button_continue == view.getId()) {
            OtpPresenter otpPresenter = presenter;
            // The presenter keeps the built Otp, and the validation request below reads passcode,
            // userId, accessToken and walletId from that same object.
            otpPresenter.otp = otpPresenter.view.getViewModel();
            otpPresenter.view.showProgress();
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.siteclick", null);
            analyticsEvent.addValue("merchant.action.name", "OTP Submit");
            analyticsEvent.addValue("merchant.action.type", "One Time Passcode");
            analyticsTracker.tracker.track(analyticsEvent);
            OtpService otpService = otpPresenter.otpService;
            Otp submittedOtp = otpPresenter.otp;
            OtpValidationRequest.Builder requestBuilder = new OtpValidationRequest.Builder();
            requestBuilder.passcode = submittedOtp.passcode;
            requestBuilder.checkoutId = AppConfig.getInstance().session.checkoutId;
            requestBuilder.userId = submittedOtp.userId;
            requestBuilder.accessToken = submittedOtp.accessToken;
            requestBuilder.walletId = submittedOtp.walletId;
            // The session id goes outside the request; ValidateOtpCallback receives the result for
            // the presenter.
            otpService.validateOtp(new OtpValidationRequest(requestBuilder, (byte) 0), otpPresenter.otp.sessionId,
                    new OtpPresenter.ValidateOtpCallback(otpPresenter));
        } else if (R.id.otp_resend_passcode == view.getId()) {
            // Resend clears the old inline error and typed code, then asks again for the same
            // recipient type.
            passcodeLayout.setError(null);
            passcodeField.getText().clear();
            presenter.requestOtp(false);
        } else if (R.id.otp_change_recipient == view.getId()) {
            // emailOtp is flipped before the request, so getViewModel afterwards reports the new
            // recipient type.
            switchOTPReceiver();
            passcodeField.getText().clear();
            presenter.requestOtp(true);
        }

    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public void showError(String error) {

        String title = resourceProvider.getString(R.string.error_dialog_title);
        // The listener here is a plain ErrorDialogListener, so the dialog only reports the error
        // and leaves this screen in place.
        ErrorDialogFragment.ErrorDialogBuilder errorDialogBuilder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        errorDialogBuilder.title = title;
        errorDialogBuilder.message = error;
        ErrorDialogListener listener = new ErrorDialogListener();
        errorDialogBuilder.listener = listener;
        errorDialogBuilder.positiveButtonText = resourceProvider.getString(R.string.add_card_error_dialog_okay);
        errorDialogBuilder.build().show();
    }

    @Override
    public void showErrorAndNavigateToSignIn(String error) {

        ErrorDialogFragment.ErrorDialogBuilder errorDialogBuilder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        errorDialogBuilder.title = resourceProvider.getString(R.string.error_dialog_title);
        errorDialogBuilder.message = error;
        // Unlike showError, confirming pops the back stack and leaves this passcode screen.
        ErrorDialogListener listener = new ErrorDialogListener() {
            @Override
            public void onDismiss() {}


            @Override
            public void onConfirm() {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            }
        };
        errorDialogBuilder.listener = listener;
        errorDialogBuilder.build().show();
    }

    @Override
    public void showInlineError() {
        // getView() is null once the view is destroyed, and then the error is dropped.
        if (getView() != null) {
            TextInputLayout inputLayout = (TextInputLayout) getView().findViewById(R.id.textInputLayout_passcode);
            inputLayout.setError(resourceProvider.getString(R.string.otp_code_invalid_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent called) {
        super.onActivityResult(requestCode, resultCode, called);
        switch (requestCode) {
            case 100:
                // For example, with two saved cards a successful add makes three, the new one
                // built from the CARD_* extras with false as its last argument, and
                // pendingAccountNumber from navigateToAddCard becomes the card source id.
                if (Activity.RESULT_OK == resultCode) {
                    if (cards == null) {
                        cards = new ArrayList<>();
                    }
                    String accountId = called.getStringExtra("CARD_ACCOUNT_NUMBER");
                    cardId = called.getStringExtra("CARD_ID");
                    String cardName = called.getStringExtra("CARD_NAME");
                    String brandCode = called.getStringExtra("CARD_BRAND_CODE");
                    PaymentCard.NetworkDetails networkDetails = new PaymentCard.NetworkDetails(cardName, brandCode);
                    PaymentCard paymentCard = new PaymentCard(cardId, accountId, networkDetails, false);
                    cards.add(paymentCard);
                    navigateToCardSelector(cards, pendingAccountNumber);
                } else if (Activity.RESULT_CANCELED == resultCode) {
                    // Cancelling pops the back stack only in the add-card flow; otherwise the user
                    // stays where they are.
                    if (getArguments().getBoolean("IS_ADD_CARD_FLOW", false)) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.popBackStack();
                    }
                }
        }
    }
}
