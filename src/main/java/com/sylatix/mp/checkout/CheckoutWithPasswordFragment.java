/*
 * Runs the checkout screen where a signed-in wallet user picks a payment card and confirms it with
 * a password or a fingerprint, acting as the view for CheckoutWithPasswordPresenter. onCreateView
 * builds the presenter, reads fingerprint readiness and registration, and decides whether the
 * password flow or the fingerprint flow is shown. configureVerifyViews then lays out the matching
 * controls, and restartFragment can rerun it later to switch modes without recreating the
 * fragment. Clicks and dialog buttons are forwarded to the presenter. The presenter calls back
 * through the view interface to render cards, show dialogs, open sign-in, legal-document or
 * step-up screens, and finally report the finished checkout and close the activity. passwordFlow,
 * cardsAvailable and the fingerprint flags are state shared by these callbacks.
 */
package com.sylatix.mp.checkout;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mc.utils.DeviceFingerprintInfoProviderImpl;
import com.sylatix.mp.checkout.merchant.R;

import java.security.PrivateKey;
import java.util.List;

/**
 * Serves as the presenter's view, as the click listener for the continue, sign-out,
 * forgot-password and info views, and as the card selection listener handed to CardAdapter.
 */
public final class CheckoutWithPasswordFragment extends BaseMvpFragment<PasswordViewModel> implements View.OnClickListener, CheckoutWithPasswordView, CardAdapter.CardSelectionListener {
    static final String TAG = CheckoutWithPasswordFragment.class.getSimpleName();
    /**
     * Request code set on the step-up fragment as its target request code; onActivityResult only
     * acts on results that carry it.
     */
    private static final int REQUEST_CODE_STEP_UP = 901;
    /**
     * Argument key read in onActivityCreated. When true, a step-up failure is reported to the
     * presenter once and the flag is then reset.
     */
    private static final String IS_STEPUP_FAILURE_FLOW = "IS_STEPUP_FAILURE_FLOW";
    /**
     * Latest card list supplied by the presenter. The add-card link checks its size against the
     * twenty-card limit.
     */
    List<PaymentCard> paymentCards;
    private TextInputLayout passwordLayout;
    /**
     * The default password flow true, meaning user has not registered for fingerPrint verification
     */
    boolean passwordFlow = true;
    /**
     * Whether the password field may offer the fingerprint icon. Only configureVerifyViews changes
     * it, and only in the password flow.
     */
    private boolean fingerprintAllowed = true;
    CheckoutWithPasswordPresenter presenter;
    /**
     * This is a flag to indicate if we have cards available for authentication or not
     * If cards are available, then this would be true
     * If no cards available, it will update to false.
     */
    boolean cardsAvailable;
    EditText passwordEditText;
    Button continueButton;
    private TextView forgotPasswordView;
    private FingerprintChecker fingerprintChecker;
    private SwitchCompat expressCheckoutSwitch;
    private SwitchCompat fingerprintSwitch;
    private TextView addCardView;
    private CardAdapter cardAdapter;
    private View emptyCardView;
    private RecyclerView cardRecyclerView;
    private LocalizedStrings stringProvider;
    /**
     * Becomes true when the user confirms the updated legal documents dialog, and is passed to the
     * presenter through getViewModel.
     */
    private boolean acceptedLegalDocs;
    ErrorDialogFragment legalDocsDialog;
    private List<LegalDocument> legalDocs;
    /**
     * Set when the user opens a legal document link from the dialog. onResume reopens the dialog
     * on return and then clears the flag.
     */
    boolean legalDocsUpdatePending;
    View rootView;
    /**
     * Shared by the no-cards and no-supported-cards dialogs, so at most one of them is shown per
     * fragment instance.
     */
    private boolean noCardsDialogShown;
    /**
     * Fingerprint registration state from the presenter. restartFragment overwrites it when modes
     * are switched.
     */
    private boolean fingerprintRegistered;
    /**
     * Whether FingerprintRegistry holds an entry for the current user. It is only looked up when
     * the device is ready and fingerprint is enabled; otherwise it stays false.
     */
    private boolean fingerprintAvailable;
    /**
     * Cached result of the device readiness check made in onCreateView, so configureVerifyViews
     * does not repeat it.
     */
    private boolean deviceReadyForFingerprint;
    /**
     * The keyboard listener installed by the last onResume. It is kept so the next resume can
     * remove it before adding a new one, instead of stacking listeners on the view tree.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private static TextView findTextView(@NonNull View view, int id) {
        return view.findViewById(id);
    }

    /**
     * The flag is stored in the arguments rather than a field so that it survives fragment
     * recreation until onActivityCreated consumes it.
     */
    static CheckoutWithPasswordFragment newInstance(boolean isStepUpFailureFlow) {
        final CheckoutWithPasswordFragment fragment = new CheckoutWithPasswordFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(IS_STEPUP_FAILURE_FLOW, isStepUpFailureFlow);
        fragment.setArguments(bundle);

        return fragment;
    }

    private static void hideExpressCheckoutLayout(@NonNull View view) {
        view.findViewById(R.id.express_checkout_layout).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is requested first, then the presenter's shared flow state is reset before any
        // step-up failure is reported.
        presenter.loadData();
        CheckoutWithPasswordPresenter.resetFlow();
        // newInstance always sets the arguments. This branch therefore only depends on the stored
        // flag.
        if (getArguments().getBoolean(IS_STEPUP_FAILURE_FLOW, false)) {
            presenter.onStepUpFailed();
            // Writing false back means a later recreation, which restores the same arguments, does
            // not report the failure a second time.
            getArguments().putBoolean(IS_STEPUP_FAILURE_FLOW, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's active request, callback and pending legal docs along with the
        // fragment, so they are not kept after it is destroyed. There is none if no view was made.
        if (presenter != null) {
            presenter.activeRequest = null;
            presenter.pendingLegalDocs = null;
            presenter.activeCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the step-up request are handled. RESULT_OK records the success and
        // completes checkout with the presenter's transaction id, resource URL and pairing id. A
        // result code of 501 reports failure. Any other code leaves the screen as it is.
        if (requestCode == REQUEST_CODE_STEP_UP) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onStepUpSuccess();
                presenter.view.checkoutCompleted(presenter.transactionId, presenter.resourceUrl, presenter.pairingId);
            } else if (resultCode == 501) {
                presenter.onStepUpFailed();
            }
        }
    }

    @Override
    public void scrollRecyclerViewTo0Position() {
        cardRecyclerView.scrollToPosition(0);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is built once per instance, with this fragment passed as its view, once
        // the fragment is attached, so getContext() is available.
        if (presenter == null) {
            // The presenter's collaborators are built here. The card repository uses the merchant
            // context from AppConfig, and the error mapper uses the activity context derived from
            // getContext().
            LookupRepository lookupRepository = new LookupRepository(new JsonSerializer());
            ActivityContext activityContext = ActivityUtil.getActivityContextOf(getContext());
            ErrorMapper errorMapper = new ErrorMapper(activityContext);
            CardRepository cardRepository = new CardRepository(AppConfig.getInstance().config.merchantInfo.getContext());
            presenter = new CheckoutWithPasswordPresenter(this, AppConfig.getInstance().config.paymentRequest,
                    lookupRepository, cardRepository, errorMapper);
        }
        // Reset on every view creation. The no-cards dialogs set it to false, which stops the
        // password watcher from enabling continue.
        cardsAvailable = true;

        // Fingerprint state is only gathered on a ready device. Otherwise
        // deviceReadyForFingerprint, fingerprintRegistered and fingerprintAvailable all stay
        // false, which forces the password flow.
        if (isDeviceReadyForFpAuthentication()) {
            deviceReadyForFingerprint = true;
            fingerprintRegistered = presenter.isFingerprintRegistered();

            if (presenter.isFingerprintEnabled()) {
                fingerprintAvailable = FingerprintRegistry.isRegistered(presenter.getUserId());
            }
        }

        rootView = inflater.inflate(R.layout.fragment_verify_password_checkout, container, false);

        // The fingerprint flow is chosen only when fingerprint is registered and enabled but not
        // found in the registry. For example, registered=true, enabled=true, available=false gives
        // false (fingerprint flow). registered=true, enabled=true, available=true gives the
        // password flow, with the fingerprint switch later pre-checked.
        passwordFlow = !fingerprintRegistered || !presenter.isFingerprintEnabled() || fingerprintAvailable;

        cardRecyclerView = rootView.findViewById(R.id.card_selection_view);
        TextView signOutView = rootView.findViewById(R.id.textview_sign_out);

        addCardView = (TextView) rootView.findViewById(R.id.add_card_text_view);
        continueButton = (Button) rootView.findViewById(R.id.button_continue);
        stringProvider = LocalizedStrings.getInstance();
        emptyCardView = rootView.findViewById(R.id.empty_card_view);

        passwordLayout = rootView.findViewById(R.id.textInputLayout_masterpassPassword);
        forgotPasswordView = (TextView) rootView.findViewById(R.id.textView_forgotPassword);
        passwordEditText = (EditText) rootView.findViewById(R.id.editText_password);
        expressCheckoutSwitch = rootView.findViewById(R.id.expressCheckoutSwitch);
        fingerprintSwitch = rootView.findViewById(R.id.fingerprint_switch);

        forgotPasswordView.setOnClickListener(this);
        signOutView.setText(stringProvider.getString(R.string.text_SignOut));
        // Builds the sign-in-required sentence around the add-card phrase, then colours only that
        // phrase with the accent colour and makes it clickable.
        SpannableString addCardText = new SpannableString(stringProvider.getString(R.string.text_add_card_sign_in_required,
                stringProvider.getString(R.string.add_card_text)));
        LinkSpanHelper.setSpanColor(addCardText,
                stringProvider.getString(R.string.add_card_text),
                ContextCompat.getColor(getActivity(),
                        R.color.color_accent));
        LinkSpanHelper.setSpanClick(addCardText,
                stringProvider.getString(R.string.add_card_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // With twenty or more cards, a limit dialog is shown instead of starting
                        // add-card. A null list, before renderPaymentCards has run, goes straight
                        // to the presenter.
                        if (paymentCards != null && paymentCards.size() >= 20) {
                            ErrorDialogFragment.ErrorDialogBuilder builder =
                                    new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
                            builder.title = LocalizedStrings.getInstance().getString(R.string.max_card_limit_dialog_title);
                            builder.message = LocalizedStrings.getInstance().getString(R.string.max_card_limit_dialog_message);
                            builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_okay);
                            builder.listener = new DefaultErrorDialogListener();
                            builder.build().show();
                        } else {
                            presenter.onAddCard();
                        }
                    }
                });
        addCardView.setText(addCardText);
        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it, the add-card
        // phrase would not react.
        addCardView.setMovementMethod(LinkMovementMethod.getInstance());
        continueButton.setText(stringProvider.getString(R.string.buttonTitle_verifyPassword));
        continueButton.setOnClickListener(this);

        signOutView.setOnClickListener(this);

        findTextView(rootView, R.id.title).setText(stringProvider.getString(R.string.textTitle_verifyPassword));
        findTextView(rootView, R.id.card_selection_info).setText(
                stringProvider.getString(R.string.textSubtitle_verifyPassword));

        findTextView(rootView, R.id.cardSelectionTitle)
                .setText(stringProvider.getString(R.string.card_selection_title));

        // Runs after every field above has been looked up, because configureVerifyViews reads
        // those fields directly.
        configureVerifyViews(rootView, passwordFlow, fingerprintAllowed);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pan mode moves the window instead of resizing it when the keyboard opens. This is
        // applied on each resume because other screens may change the mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final ActionBar compatActionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        if (compatActionBar != null) {
            compatActionBar.setTitle(stringProvider.getString(
                    R.string.textTitle_verifyPassword_actionBar));
        }
        // Returning from a legal document reopens the update dialog. Otherwise, any resume in the
        // password flow clears the field, so a password is never carried over after leaving the
        // screen.
        if (legalDocsUpdatePending) {
            showUpdatedLegalDocDialog(legalDocs);
            legalDocsUpdatePending = false;
        } else if (passwordFlow && passwordEditText.getText() != null) {
            clearPasswordText();
        }

        // The keyboard listener and the field's click handler are only installed while this
        // fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            if (keyboardListener != null) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
            final KeyboardVisibilityListener layoutListener =
                    new KeyboardVisibilityListener(rootView);
            keyboardListener = layoutListener;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            passwordEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the keypad is not yet showing, tapping the field scrolls the
                    // confirmation scroll view back to the top.
                    if (!layoutListener.isKeypadVisible) {
                        rootView.findViewById(R.id.scroll_view_payment_confirmation).scrollTo(0, 0);
                    }
                }
            });
        }

    }

    /**
     * Stores the refreshed cards and clears the password. The dialog's OK button reloads data
     * through showVanillaDialog.
     */
    @Override
    public void showCardDeleted(String message, List<PaymentCard> cards) {
        paymentCards = cards;
        clearPasswordText();
        showVanillaDialog(
                stringProvider.getString(R.string.error_dialog_card_deleted), message);
    }

    /**
     * Same sequence as showCardDeleted, with the expired-card title.
     */
    @Override
    public void showCardExpired(String message, List<PaymentCard> cards) {
        paymentCards = cards;
        clearPasswordText();
        showVanillaDialog(
                stringProvider.getString(R.string.error_dialog_card_expired), message);
    }

    /**
     * The registration info comes from the activity intent extra, which navigateToSignIn may have
     * updated. The card id is null when no adapter exists or nothing is selected. The password and
     * express checkout are only sent in the password flow. enrollFingerprint is true in the
     * fingerprint flow, or in the password flow when the switch is on.
     */
    @Override
    public PasswordViewModel getViewModel() {
        final MexRegistrationInfo registrationInfo = getActivity().getIntent().getParcelableExtra(
                "REGISTRATION_BUNDLE_EXTRA");
        String cardId = null;
        if (cardAdapter != null) {
            PaymentCard selectedCard = cardAdapter.selectedCard;
            if (selectedCard != null) {
                cardId = selectedCard.getId();
            }
        }

        return new PasswordViewModel(
                AppConfig.getInstance().session.getUserId(),
                passwordFlow ? passwordEditText.getText().toString() : null,
                cardId,
                AppConfig.getInstance().config.merchantInfo.getLocale().toString(),
                registrationInfo,
                acceptedLegalDocs,
                passwordFlow && expressCheckoutSwitch.isChecked(),
                !passwordFlow || fingerprintSwitch.isChecked());
    }

    @Override
    public void invalidCardText() {
        //noop
    }

    /**
     * The field is only touched in the password flow, where it is shown.
     */
    public void disablePasswordEditText() {
        if (passwordFlow) {
            passwordEditText.setEnabled(false);
        }
    }

    public void showAlerts(String cardId) {
        Toast.makeText(getContext(), cardId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void renderPaymentCards(List<PaymentCard> paymentCards) {
        this.paymentCards = paymentCards;
        emptyCardView.setVisibility(View.GONE);
        NetworkFilter adapter;
        if (isPaymentMethodFlow()) {
            adapter = new NetworkFilter(this.paymentCards, AppConfig.getInstance().config.cardSelection.getAllowedNetworkTypes());
        } else {
            adapter = new NetworkFilter(this.paymentCards, AppConfig.getInstance().config.paymentRequest.getAllowedNetworkTypes());
        }
        cardAdapter = new CardAdapter(getContext(), paymentCards, this,
                adapter);
        cardAdapter.setHasStableIds(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        cardRecyclerView.setLayoutManager(layoutManager);
        cardRecyclerView.setAdapter(cardAdapter);
        cardRecyclerView.setItemAnimator(new CardItemAnimator(new AccelerateDecelerateInterpolator()));

        // SECOND_IN_MILLIS / 5 gives 200 ms for both the add and remove animations.
        cardRecyclerView.getItemAnimator().setAddDuration(DateUtils.SECOND_IN_MILLIS / 5);
        cardRecyclerView.getItemAnimator().setRemoveDuration(DateUtils.SECOND_IN_MILLIS / 5);

        cardRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCardsInWalletDialog() {
        // Marks that no cards exist, so typing a password cannot enable continue. The add-card
        // link, empty view and dialog are then shown in place of the card list.
        cardsAvailable = false;
        //disable the password
        disablePasswordEditText();
        // showAddCard also records the add-card tracking event and opens the keyboard.
        showAddCard();
        emptyCardView.setVisibility(View.VISIBLE);
        cardRecyclerView.setVisibility(View.GONE);
        if (!noCardsDialogShown) {
            noCardsDialogShown = true;
            //show no cards dialog
            ErrorDialogFragment.ErrorDialogBuilder builder =
                    new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
            builder.title = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_dialog_title);
            builder.message = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_dialog_message);
            builder.secondaryButton = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_cancel);
            builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_add_card_button);
            builder.listener = new DefaultErrorDialogListener() {
                @Override
                public void onConfirm() {
                    // The dialog's primary button starts the add-card flow. The secondary button
                    // only closes it.
                    presenter.onAddCard();
                }
            };
            builder.build().show();
        }
    }

    @Override
    public void showNoSupportedCardsDialog() {
        // Cards exist but none are supported, so continue is disabled directly and the card list
        // is left visible.
        cardsAvailable = false;
        //disable Continue as we don't have cards
        continueButton.setEnabled(false);
        //disable the password
        disablePasswordEditText();
        if (!noCardsDialogShown) {
            noCardsDialogShown = true;
            //show no cards dialog
            ErrorDialogFragment.ErrorDialogBuilder builder =
                    new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
            builder.title = LocalizedStrings.getInstance().getString(R.string.invalid_card_dialog_title);
            builder.message = LocalizedStrings.getInstance().getString(R.string.invalid_card_dialog_message);
            builder.secondaryButton = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_cancel);
            builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_add_card_button);
            builder.listener = new DefaultErrorDialogListener() {
                @Override
                public void onConfirm() {
                    presenter.onAddCard();
                }
            };
            builder.build().show();
        }
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void showResetPassword() {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = stringProvider.getString(R.string.error_dialog_account_locked);
        builder.message = LocalizedStrings.getInstance().getString(R.string.error_auth_account_locked);
        builder.secondaryButton = stringProvider.getString(R.string.dialog_button_back);
        builder.primaryButton = stringProvider.getString(R.string.dialog_button_reset_password);
        builder.listener = new ErrorDialogFragment.ErrorDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                presenter.onForgotPassword();
            }
        };
        builder.build().show();
    }

    @Override
    public void checkoutCompleted(String transactionId, String checkoutResourceUrl, String pairingId) {
        // The pending transaction and in-progress flag are cleared before the listener is told,
        // and the activity closes right after. The bundle keys are what the checkout listener
        // receives.
        AppConfig.getInstance().config.pendingTransaction = null;
        AppConfig.getInstance().config.checkoutInProgress = false;
        Bundle bundle = new Bundle();
        bundle.putString("TransactionId", transactionId);
        bundle.putString("CheckoutResourceUrl", checkoutResourceUrl);
        bundle.putString("PairingTransactionId", pairingId);
        AppConfig.getInstance().checkoutListener.onCheckoutComplete(bundle);
        getActivity().finish();
    }

    @Override
    public void navigateToForgotPassword(String forgotPasswordUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(forgotPasswordUrl));
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToNext(PasswordViewModel viewModel) {
        getActivity().finish();
    }

    @Override
    public void showError(String message) {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = stringProvider.getString(R.string.error_dialog_title);
        builder.message = message;
        builder.listener = new DefaultErrorDialogListener();
        builder.build().show();
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }


    @Override
    public void onClick(View view) {

        // In the password flow, a tap on forgot-password goes to the else branch. Every other case
        // dispatches on the view id.
        if (!passwordFlow || !view.equals(forgotPasswordView)) {

            if (view.getId() == R.id.button_continue) {
                // Continue prefers fingerprint authentication when the device is ready and
                // fingerprint is registered and enabled. Otherwise it offers enrollment when the
                // view model asks for it, and else continues with the password. On a device that
                // fails the readiness check, a fingerprint-flow screen still takes the enrollment
                // branch, because getViewModel reports enrollFingerprint whenever passwordFlow is
                // false.
                if (presenter.view.isDeviceReadyForFpAuthentication() && presenter.isFingerprintRegistered()
                        && presenter.isFingerprintEnabled()) {
                    presenter.view.showDialogToAuthWithFingerPrint();
                } else if (((PasswordViewModel) presenter.view.getViewModel()).enrollFingerprint) {
                    presenter.view.showDialogToEnrollFingerPrint();
                } else {
                    presenter.continueWithPassword();
                }
            } else if (view.getId() == R.id.textview_sign_out) {
                presenter.signOut();
            } else if (view.getId() == R.id.infoBtn) {
                ErrorDialogFragment.ErrorDialogBuilder builder =
                        new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
                builder.title = LocalizedStrings.getInstance().getString(R.string.express_checkout_title);
                builder.message = LocalizedStrings.getInstance().getString(R.string.express_checkout_info);
                builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.button_done);
                builder.listener = new DefaultErrorDialogListener();
                builder.build().show();
            }
        } else {
            presenter.onForgotPassword();
        }
    }

    @Override
    public boolean isFingerPrintAuthFlow() {
        return !passwordFlow;
    }

    @Override
    public boolean isPaymentMethodFlow() {
        // The flow type comes from the activity intent. A missing extra means a normal checkout.
        boolean paymentMethod = getActivity().getIntent().getBooleanExtra("paymentMethod", false);
        return paymentMethod;
    }

    @Override
    public void hideAddCard() {
        addCardView.setVisibility(View.GONE);
        // The keyboard is only hidden when the password field is shown and holds focus.
        if (passwordFlow && passwordEditText.isFocused()) {
            KeyboardUtils.hideKeyboard(addCardView);
        }
    }

    @Override
    public void showAddCard() {
        // Tracks the display through the presenter, then opens the keyboard anchored on the
        // add-card view.
        CheckoutWithPasswordPresenter.trackAddCardShown();
        addCardView.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(addCardView);
    }

    @Override
    public boolean isTransitionRunning() {
        // Checks for a null animator first, so the result is false when no animator is set.
        return cardRecyclerView.getItemAnimator() != null && cardRecyclerView.getItemAnimator().isRunning();
    }

    @Override
    public void navigateToSignIn(final String account) {
        // Rewrites the registration extra in the activity intent with the new account, so later
        // getViewModel calls read the updated info.
        final Intent intent = getActivity().getIntent();
        final MexRegistrationInfo info = intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        final MexRegistrationInfo.MexRegistrationInfoBuilder infoBuilder = new MexRegistrationInfo.MexRegistrationInfoBuilder(info);
        infoBuilder.account = account;
        final MexRegistrationInfo updatedInfo = infoBuilder.build();
        intent.putExtra("REGISTRATION_BUNDLE_EXTRA", updatedInfo);
        PendingIntent.getActivity(getContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The sign-in data combines the account argument with fields from the original
        // registration info. The brand code and name are both derived from the same type code
        // through CardUtils.
        final SignIn.Builder signInBuilder = new SignIn.Builder();
        signInBuilder.brandCode = CardUtils.getCardName("101");
        signInBuilder.account = account;
        signInBuilder.userName = info.userName;
        signInBuilder.walletId = info.walletId;
        signInBuilder.emailAddress = info.emailAddress;
        signInBuilder.typeCode = "101";
        signInBuilder.secret = null;
        signInBuilder.brand = "MasterCard";
        signInBuilder.regionCode = info.regionCode;
        signInBuilder.brandName = CardUtils.getCardTypeName("101");
        final SignIn signIn = signInBuilder.build();

        SignInFragment signInFragment = SignInFragment.newInstance(signIn);
        // Replaces this screen without adding to the back stack, so back does not return here.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction().replace(R.id.content, signInFragment);
        transaction.commit();
    }

    @Override
    public void navigateToSignIn(SignIn signIn) {
        // This add-card sign-in is added to the back stack, unlike the other navigateToSignIn, so
        // back returns to this screen.
        KeyboardUtils.showKeyboard(addCardView);
        SignInFragment fragment = SignInFragment.newAddCardInstance(signIn);
        commitTransaction(
                getFragmentManager().beginTransaction()
                        .replace(R.id.content, fragment)
                        .addToBackStack(SignInFragment.class.getSimpleName()));
    }

    @Override
    public void navigateForStepUpAuthentication(String stepUpContent) {
        // The password is cleared before leaving. The target fragment and request code route the
        // step-up result back to onActivityResult.
        clearPasswordText();
        Fragment fragment = StepUp3DSFragment.newInstance(stepUpContent);
        fragment.setTargetFragment(this, REQUEST_CODE_STEP_UP);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void declineUpdatedLegalDocDialog() {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.tnc_decline_dialog_title);
        builder.secondaryButton = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_accept);
        builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_go_back);
        builder.listener = new DefaultErrorDialogListener() {
            @Override
            public void onConfirm() {
                showUpdatedLegalDocDialog(legalDocs);
            }

            @Override
            public void onCancel() {
                if (presenter.pendingLegalDocs != null) {
                    presenter.pendingLegalDocs = null;
                }
                clearPasswordText();
            }
        };
        builder.build().show();
    }

    @Override
    public void navigateUpdatedLegalDocs(String title, String htmlUriOfTheFile) {
        // Pushed onto the back stack, so pressing back returns here. onResume then reopens the
        // update dialog because the link click set legalDocsUpdatePending.
        TermsAndConditionFragment termsAndConditionFragment = TermsAndConditionFragment
                .newInstance(htmlUriOfTheFile, title);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, termsAndConditionFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showUserIsNotFoundDialog(final String message) {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = stringProvider.getString(R.string.dialog_title_error);
        builder.message = message;
        builder.primaryButton = stringProvider.getString(R.string.checkout_error_dialog_ok);
        // Confirming the not-found message signs the user out through the presenter.
        builder.listener = new DefaultErrorDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                presenter.signOut();
            }
        };
        builder.build().show();
    }

    @Override
    public PaymentCard getSelectedPaymentCard() {
        // Returns the current selection of the adapter built in renderPaymentCards.
        return cardAdapter.selectedCard;
    }

    @Override
    public void showStepUpFailedError() {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = stringProvider.getString(R.string.dialog_title_error);
        builder.message = stringProvider.getString(R.string.step_up_failed_message);
        // Confirming the step-up failure closes the whole activity.
        builder.listener = new DefaultErrorDialogListener() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }
        };
        builder.build().show();
    }

    @Override
    public void showUpdatedLegalDocDialog(List<LegalDocument> legalDocs) {
        this.legalDocs = legalDocs;
        String message = null;
        SpannableString styledMessage = null;
        final String[] privacyDocs = new String[legalDocs.size()];
        if (legalDocs.size() != 1) {
            message = stringProvider.getString(R.string.updated_tnc_and_pp_description,
                    stringProvider.getString(R.string.terms_and_condition_title),
                    stringProvider.getString(R.string.privacy_policy_title));
            styledMessage = new SpannableString(message);
            privacyDocs[0] = stringProvider.getString(R.string.terms_and_condition_title);
            privacyDocs[1] = stringProvider.getString(R.string.privacy_policy_title);
        } else {
            // The type decides the title. Anything other than TERMS_CONDITIONS is shown as the
            // privacy policy.
            if (legalDocs.get(0).type.equals("TERMS_CONDITIONS")) {
                privacyDocs[0] = stringProvider.getString(R.string.terms_and_condition_title);
            } else {
                privacyDocs[0] = stringProvider.getString(R.string.privacy_policy_title);
            }
            message = stringProvider.getString(R.string.updated_the_tnc_or_pp_description, privacyDocs);
        }
        // Each title in the message becomes an accent-coloured link. Link i opens the URL of
        // legalDocs[i], so for two documents the first title opens legalDocs[0] and the second
        // opens legalDocs[1].
        for (int i = 0; i < privacyDocs.length; i++) {
            if (legalDocs.size() == 1) {
                // For a single document, the styled text is created inside the loop, which runs
                // exactly once.
                message = String.format(message, privacyDocs);
                styledMessage = new SpannableString(message);
            }
            LinkSpanHelper.setSpanColor(styledMessage, privacyDocs[i], ContextCompat.getColor(getActivity(),
                    R.color.color_accent));
            final String title = privacyDocs[i];
            final String url = legalDocs.get(i).url;
            LinkSpanHelper.setSpanClick(styledMessage, privacyDocs[i], new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The pending flag is set before navigating, so onResume reopens the dialog
                    // when the user comes back. The stored dialog reference is what lets the span
                    // dismiss it.
                    legalDocsUpdatePending = true;
                    legalDocsDialog.dismiss();
                    presenter.view.navigateUpdatedLegalDocs(title, url);
                }
            });
        }
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.tnc_dialog_title);
        builder.styledMessage = styledMessage;
        builder.secondaryButton = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_cancel);
        builder.primaryButton = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_ok);
        builder.listener = new DefaultErrorDialogListener() {
            @Override
            public void onConfirm() {
                // Acceptance is recorded for getViewModel before the presenter continues.
                acceptedLegalDocs = true;
                presenter.onLegalDocsAccepted();
            }

            @Override
            public void onCancel() {
                presenter.view.declineUpdatedLegalDocDialog();
            }
        };
        // Kept in a field because the link spans need it to dismiss the dialog.
        legalDocsDialog = builder.build();
        legalDocsDialog.show();
    }

    /**
     * Only clears the field in the password flow, where it is in use.
     */
    private void clearPasswordText() {
        if (passwordFlow) {
            passwordEditText.setText("");
        }
    }

    @Override
    public void showDialogToAuthWithFingerPrint() {
        // A successful scan passes the signed data and key to the presenter. Falling back to
        // password sets the auth method to PASSWORD and restarts in the password flow, with the
        // fingerprint icon allowed according to fingerprintOn.
        FingerPrintAuthenticationFragment.newInstance(new FingerPrintAuthenticationFragment.AuthenticationCallback() {
            @Override
            public void onUserAuthenticated(String data, PrivateKey key) {
                presenter.authenticate(data, key);
            }

            @Override
            public void onPasswordFallback(boolean fingerprintOn) {
                presenter.authSession.setAuthMethod("PASSWORD");
                presenter.view.restartFragment(fingerprintOn, false);
            }
        }).show(getFragmentManager(), FingerPrintAuthenticationFragment.class.getSimpleName());
    }

    @Override
    public void showDialogToEnrollFingerPrint() {
        // Enrollment either authenticates with the enrolled data and no key, or falls back to a
        // password check. Cancelling does nothing, which leaves the screen as it is.
        FingerPrintEnrollFragment.newInstance(new FingerPrintEnrollFragment.EnrollCallback() {
            @Override
            public void onPasswordFallback() {
                presenter.continueWithPassword();
            }

            @Override
            public void onEnrolled(String data) {
                presenter.authenticate(data, null);
            }

            @Override
            public void onCancel() {
            }
        }).show(getFragmentManager(), FingerPrintEnrollFragment.class.getSimpleName());
    }

    @Override
    public boolean isDeviceReadyForFpAuthentication() {
        // Readiness is always false below Android M. On M and above, one checker is created lazily
        // and reused for later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fingerprintChecker == null) {
                fingerprintChecker = new FingerprintChecker(new DeviceFingerprintInfoProviderImpl(),
                        AppConfig.getInstance().config.merchantInfo.getContext());
            }
            return fingerprintChecker.isReady();
        }

        return false;
    }

    @Override
    public void restartFragment(boolean fingerprintAllowed, boolean fingerprintOn) {
        this.passwordFlow = !fingerprintOn;
        this.fingerprintRegistered = fingerprintOn;

        configureVerifyViews(getView(), passwordFlow, fingerprintAllowed);
        if (fingerprintOn) {
            presenter.view.showDialogToAuthWithFingerPrint();
        }
    }

    /**
     * Lays out one of two modes. The password flow shows the password field, forgot-password,
     * express checkout or fingerprint switch, and an optional fingerprint icon. The fingerprint
     * flow hides them all and enables continue.
     */
    private void configureVerifyViews(View rootView, boolean passwordFlow, boolean fingerprintAllowed) {
        if (passwordFlow) {
            this.fingerprintAllowed = fingerprintAllowed;
            //Views under password
            findTextView(rootView, R.id.forgotPasswordTitle)
                    .setText(stringProvider.getString(R.string.forgot_password_title));
            // The "Merchant X" placeholder in the fingerprint text is replaced with the configured
            // merchant name.
            findTextView(rootView, R.id.fingerprint_text)
                    .setText(stringProvider.getString(R.string.text_FingerprintCheckout)
                            .replace("Merchant X", AppConfig.getInstance().config.merchantInfo.getMerchantName()));
            findTextView(rootView, R.id.fingerprint_title)
                    .setText(stringProvider.getString(R.string.text_Fingerprint_Title));

            findTextView(rootView, R.id.express_title_info).setText(LocalizedStrings.getInstance()
                    .getString(R.string.express_checkout).toUpperCase());
            findTextView(rootView, R.id.express_checkout_message).setText(LocalizedStrings.getInstance()
                    .getString(R.string.register_new_wallet_card_express_checkout_text));
            // Without express checkout, the fingerprint switch layout may appear instead. This
            // needs a ready device and either fingerprint disabled in the presenter or the user
            // both registered and present in the registry. In that last case the switch starts
            // checked.
            if (!AppConfig.getInstance().config.merchantInfo.isExpressCheckoutEnabled()) {
                hideExpressCheckoutLayout(rootView);
                if (deviceReadyForFingerprint && (!presenter.isFingerprintEnabled() || (fingerprintRegistered && fingerprintAvailable))) {
                    View fingerprintLayout = rootView.findViewById(R.id.fingerprint_layout);
                    fingerprintLayout.setVisibility(View.VISIBLE);

                    if (fingerprintAvailable && fingerprintRegistered) {
                        fingerprintSwitch.setChecked(true);
                    }
                }
            } else {
                // With express checkout enabled, the info button opens the explanation dialog
                // through onClick, and the switch starts at the default from CardUtils.
                rootView.findViewById(R.id.infoBtn).setOnClickListener(this);
                rootView.findViewById(R.id.express_checkout_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.infoBtn).setOnClickListener(this);
                expressCheckoutSwitch.setChecked(CardUtils.isExpressCheckoutDefault());
            }

            LinkSpanHelper.setLabel(passwordLayout, stringProvider.getString(R.string.text_password));
            LinkSpanHelper.setLabel(forgotPasswordView, stringProvider.getString(R.string.text_forgot_password));

            // Continue is disabled whenever the field is empty. It is re-enabled on non-empty text
            // only while cardsAvailable is true.
            passwordEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //Noop
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() == 0) {
                        continueButton.setEnabled(false);
                    } else if (cardsAvailable) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            // In the payment-method flow, the password and forgot-password views are made
            // invisible but keep their space in the layout.
            if (isPaymentMethodFlow()) {
                passwordLayout.setVisibility(View.INVISIBLE);
                forgotPasswordView.setVisibility(View.INVISIBLE);
                continueButton.setEnabled(true);
            }

            View fingerprintLayout = rootView.findViewById(R.id.password_layout);
            fingerprintLayout.setVisibility(View.VISIBLE);
            // The fingerprint icon is offered only when the user is not registered yet,
            // fingerprint is enabled, the device is ready and the caller allows it.
            if (!fingerprintRegistered && presenter.isFingerprintEnabled() && deviceReadyForFingerprint && fingerprintAllowed) {
                passwordEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_fingerprint_small,
                        0);
                passwordEditText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // index of the right-hand compound drawable
                        final int DRAWABLE_RIGHT = 2;

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Touches left of the right-hand icon return false, so normal editing
                            // continues. For example, with the field 1000 wide and an icon 64
                            // wide, only a release at x ≥ 936 switches to fingerprint mode.
                            boolean touchBeforeEdge =
                                    event.getX() < (passwordEditText.getWidth() - passwordEditText.getCompoundDrawables()[DRAWABLE_RIGHT]
                                            .getBounds().width());
                            if (touchBeforeEdge) {
                                return false;
                            }

                            // Switching to fingerprint records the auth method, then restarts with
                            // fingerprint on and the icon disallowed.
                            presenter.authSession.setAuthMethod("FINGERPRINT");
                            presenter.view.restartFragment(false, true);
                            return true;
                        }
                        return false;
                    }
                });

            } else if (!fingerprintAllowed) {
                // When fingerprint is disallowed, the touch handler and the icon are both removed.
                // In other cases they are left as they were.
                passwordEditText.setOnTouchListener(null);
                passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            final ViewGroup vg = (ViewGroup) rootView.findViewById(R.id.verify_password_main_container);
            // CHANGING transitions animate size changes of the container as sections are shown or
            // hidden.
            vg.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            // Continue starts disabled in the password flow. The text watcher enables it once a
            // password is typed.
            continueButton.setEnabled(false);
        } else {
            //fingerprint
            hideExpressCheckoutLayout(rootView);
            rootView.findViewById(R.id.fingerprint_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.password_layout).setVisibility(View.GONE);
            continueButton.setEnabled(true);
        }
    }

    /**
     * Plain OK dialog. Confirming reloads data from the presenter, which refreshes the card list.
     */
    private void showVanillaDialog(String title, String message) {
        ErrorDialogFragment.ErrorDialogBuilder builder =
                new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = title;
        builder.message = message;
        builder.primaryButton = stringProvider.getString(R.string.checkout_error_dialog_ok);
        builder.listener = new DefaultErrorDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                presenter.loadData();
            }
        };
        builder.build().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            hideProgress();
            getActivity().onOptionsItemSelected(item);
        }
        return false;
    }
}
