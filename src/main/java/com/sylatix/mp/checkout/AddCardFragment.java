/*
 * Reuses the inherited wallet lookup form to add a card, with the input fields and string provider
 * coming from WalletLookupFragment. A secure token and wallet ID from the arguments are added to
 * the view model. Pressing continue builds card details and a payment request and sends it through
 * the presenter's interactor, adding the checkout amount unless the intent's paymentMethod flag is
 * true. A failure is handed to the presenter's navigateForStepUp. When the step-up screen returns
 * OK on request code 901, the presenter's stored card selection is processed and sent to the
 * target fragment.
 */
package com.sylatix.mp.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylatix.mp.checkout.merchant.R;

public final class AddCardFragment extends WalletLookupFragment implements CardView<LookupData> {
    private static final String LOG_TAG = "AddCardFragment";
    /**
     * Set once a card is reported to the target fragment, and onDestroy reads it to decide whether
     * to send a cancel.
     */
    private boolean cardSelected;
    /**
     * Read from the activity intent in onCreate. When true, the payment request carries no amount,
     * transaction ID or cart ID.
     */
    private boolean paymentMethod = false;
    private AddCardPresenter presenter;
    private String secureToken;
    private String walletId;

    static AddCardFragment newInstanceWithToken(String secureToken, String walletId) {
        AddCardFragment addCardFragment = new AddCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SECURE_TOKEN", secureToken);
        bundle.putString("WALLET_ID", walletId);
        addCardFragment.setArguments(bundle);
        return addCardFragment;
    }

    @Override
    public final LookupData getViewModel() {
        // Starts from the lookup form's view model and adds the token and wallet ID read from the
        // arguments.
        LookupData.LookupDataBuilder builder = new LookupData.LookupDataBuilder(super.getViewModel());
        builder.secureToken = this.secureToken;
        builder.walletId = this.walletId;
        return builder.build();
    }

    @Override
    public final boolean isPaymentMethod() {
        return this.paymentMethod;
    }

    @Override
    public final void navigateForStepUpAuthentication(String str) {
        Fragment stepUpFragment = StepUp3DSFragment.newInstance(str);
        // Request code 901 routes the step-up result back to onActivityResult in this fragment.
        stepUpFragment.setTargetFragment(this, 901);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, stepUpFragment).addToBackStack(StepUp3DSFragment.class.getSimpleName()).commit();
        // Once the step-up screen is pushed, the card fields are cleared and the country is reset
        // to the first entry, so coming back shows an empty form.
        this.cardNumberInput.getText().clear();
        this.expiryInput.getText().clear();
        this.cvcInput.getText().clear();
        this.zipInput.getText().clear();
        this.firstNameInput.getText().clear();
        this.lastNameInput.getText().clear();
        this.countrySpinner.setSelection(0);
    }

    @Override
    public final void navigateToCardSelection(CardSelection cardSelection) {
        // Pops the top back stack entry before reporting the card to the target fragment.
        getActivity().getSupportFragmentManager().popBackStack();
        Intent intent = new Intent(getActivity(), CheckoutWithTokenFragment.class);
        intent.putExtra("CARD_ACCOUNT_NUMBER", cardSelection.card.getMaskedAccountNumber());
        intent.putExtra("CARD_NAME", cardSelection.card.getNetworkDetails().name);
        intent.putExtra("CARD_BRAND_CODE", cardSelection.card.getNetworkDetails().brandCode);
        intent.putExtra("CARD_ID", cardSelection.card.getId());
        // The target fragment receives the card's masked number, name, brand code and ID.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        // Marks the card as reported so onDestroy sends no cancel.
        this.cardSelected = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 901 is handled. OK completes the stored card selection, 501 shows a
        // step-up failure dialog, and any other result does nothing.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                AddCardPresenter addCardPresenter = this.presenter;
                // Uses the card selection the presenter stored earlier and processes it before it
                // is reported.
                addCardPresenter.processCardSelection(addCardPresenter.cardSelection);
                addCardPresenter.view.navigateToCardSelection(addCardPresenter.cardSelection);
            } else if (resultCode == 501) {
                ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
                builder.title = this.stringProvider.getString(R.string.error_dialog_title);
                builder.message = this.stringProvider.getString(R.string.step_up_failed_message);
                builder.errorDialogListener = new ErrorDialogListener();
                builder.build().show();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.button_continue) {
            final AddCardPresenter addCardPresenter = this.presenter;
            // Progress is shown before the request, and the success callback hides it.
            addCardPresenter.view.showProgress();
            LookupInteractor lookupInteractor = addCardPresenter.repository;
            LookupData viewModel = addCardPresenter.view.getViewModel();
            // The cardholder name is the first and last name joined by one space, so first "A" and
            // last "B" give "A B".
            String cardholderName = viewModel.firstName + " " + viewModel.lastName;
            CardDetails cardDetails = new CardDetails(viewModel.cardNumber, viewModel.expiry, viewModel.cvc, viewModel.zip, viewModel.countryCode, viewModel.region, cardholderName);
            PaymentRequest paymentRequest;
            if (!addCardPresenter.view.isPaymentMethod()) {
                MasterpassCheckoutRequest checkoutRequest = AppConfig.getInstance().settings.checkoutRequest;
                // The total is divided by 100, so it is held in minor units: a total of 1999
                // becomes 19.99 in the request's currency.
                double total = checkoutRequest.getAmount().getTotal() / 100.0d;
                PaymentAmount amount = new PaymentAmount(checkoutRequest.getAmount().getCurrencyCode(), total);
                paymentRequest = new PaymentRequest(cardDetails, AppConfig.getInstance().settings.merchantName, viewModel.billingName, viewModel.walletId, viewModel.shopperId, amount, viewModel.transactionId, checkoutRequest.getCartId());
            } else {
                // In payment-method mode the amount, transaction ID and cart ID are passed as
                // null.
                paymentRequest = new PaymentRequest(cardDetails, AppConfig.getInstance().settings.merchantName, viewModel.billingName, viewModel.walletId, viewModel.shopperId, null, null, null);
            }
            lookupInteractor.createPayment(paymentRequest, new LookupInteractor.ResponseCallback() {
                @Override
                public final void onFailure(Errors errors) {
                    // The errors go to the presenter's step-up handling with the flag false, and
                    // progress is not hidden here.
                    addCardPresenter.navigateForStepUp(errors, false);
                }

                @Override
                public final void onSuccess(Object obj) {
                    addCardPresenter.view.hideProgress();
                    addCardPresenter.view.showDuplicateCardErrorDialog();
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created here, so onClick and onActivityResult depend on onCreate having
        // run first.
        this.presenter = new AddCardPresenter(this, new LookupRepository(new JsonSerializer()), new CardRepository(AppConfig.getInstance().settings.contextHolder.getContext()), new ErrorMapper(ActivityUtil.wrap(getActivity())));
        if (getArguments() != null) {
            this.secureToken = getArguments().getString("SECURE_TOKEN");
            this.walletId = getArguments().getString("WALLET_ID");
        }
        // Defaults to false when the intent has no paymentMethod extra.
        this.paymentMethod = getActivity().getIntent().getBooleanExtra("paymentMethod", false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sent when leaving without a reported card. A target fragment must have been set.
        if (!this.cardSelected) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitles(R.string.add_card_fragment_title, R.string.add_card_fragment_subtitle, R.string.add_card_button_text);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.pageview", null);
        analyticsEvent.addValue("merchant.pagename", "Add Card");
        analyticsTracker.tracker.trackState(analyticsEvent);
    }

    @Override
    public final void showDuplicateCardErrorDialog() {
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = this.stringProvider.getString(R.string.duplicate_card_dialog_title);
        builder.message = this.stringProvider.getString(R.string.duplicate_card_dialog_message);
        builder.buttonText = this.stringProvider.getString(R.string.add_card_error_dialog_okay);
        builder.errorDialogListener = new ErrorDialogListener();
        builder.build().show();
    }

    @Override
    public final void showErrorAndNavigateToSignIn(String message) {
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = this.stringProvider.getString(R.string.error_dialog_title);
        builder.message = message;
        // Going back from this dialog clears the host's back stack, so the host activity must
        // implement BackStackHost or the cast fails.
        builder.errorDialogListener = new ErrorDialogListener() {
            @Override
            public final void onDismiss() {
                String tag = AddCardFragment.LOG_TAG;
            }

            @Override
            public final void onNavigateBack() {
                ((BackStackHost) AddCardFragment.this.getActivity()).clearBackStack();
            }
        };
        builder.build().show();
    }

    @Override
    public final void showErrorWithReasonCode(String message) {
        showErrorDialog(message);
    }
}
