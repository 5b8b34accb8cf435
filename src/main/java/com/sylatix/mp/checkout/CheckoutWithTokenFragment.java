/*
 * Shows the signed-in user's saved payment cards and lets them pick one, add a card, sign out or
 * continue to checkout. The view model arrives through the arguments bundle set in newInstance and
 * is read back in onCreate. Its card list feeds a CardAdapter whose CardListFilter is built from
 * the allowed network types. Clicks are handed to a CheckoutPresenter, which calls back through
 * the CheckoutView methods here. Results of the add-card screen (request 100) and of step-up
 * authentication (request 901) come back through onActivityResult, because this fragment is set as
 * their target. The MasterPassSdk session singleton is shared state that is read and written
 * throughout.
 */
package com.sylatix.mp.checkout;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.mc.utils.DeviceFingerprintInfoProviderImpl;
import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's CheckoutView, as the click listener for the add-card link, sign-out link
 * and continue button, and as the CardAdapter listener.
 */
public final class CheckoutWithTokenFragment extends MvpFragment<CheckoutWithTokenViewModel> implements View.OnClickListener, CheckoutView, CardAdapter.Listener {

    /**
     * Used as the back stack entry name when the add-card screen is pushed.
     */
    private static final String TAG = "CheckoutWithTokenFragment";
    private TextView signOutTextView;
    private TextView titleView;
    private TextView cardSelectionTitleView;
    private TextView cardSelectionInfoView;
    private TextView addCardTextView;
    private TextView expressTitleInfoView;
    private TextView expressCheckoutMessageView;
    private SwitchCompat expressCheckoutSwitch;

    private ImageButton infoButton;
    private List<PaymentCard> paymentCards;
    private Button continueButton;
    private View expressCheckoutLayout;
    private View emptyCardView;
    /**
     * Set once the empty-wallet or all-cards-invalid dialog has been shown by this instance, so
     * rebuilding the view (for example on returning from the back stack) does not show it again.
     */
    private boolean dialogShown;
    /**
     * Replaced by a rebuilt copy after a card is added, so the new list and selected card id are
     * used the next time the adapter is set up.
     */
    private CheckoutWithTokenViewModel viewModel;
    /**
     * Taken from the host activity's intent in onCreate; it picks which request supplies the
     * allowed network types and blocks the fingerprint enrollment offer.
     */
    private boolean paymentAdded = false;

    private CardAdapter adapter;
    private RecyclerView cardSelectionView;

    /**
     * The view model goes into the arguments bundle rather than a field so that it is still there
     * when the system recreates the fragment; onCreate reads it back under the same key.
     */
    static CheckoutWithTokenFragment newInstance(final CheckoutWithTokenViewModel viewModel) {
        final CheckoutWithTokenFragment fragment = new CheckoutWithTokenFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("CHECKOUT_WITH_TOKEN_KEY", viewModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built during field initialization, so the MasterPassSdk session must already hold its
     * merchant configuration and checkout request whenever the fragment is constructed, including
     * when the system recreates it.
     */
    CheckoutPresenter presenter = new CheckoutPresenter(this,
            new JsonMapper(new JsonSerializer()),
            new CardRepository(MasterPassSdk.getInstance().session.merchantConfiguration.getContext()),
            new ErrorMapper(ActivityUtil.getInstance(MasterPassSdk.getInstance().session.merchantConfiguration.getContext())),
            MasterPassSdk.getInstance().session.checkoutRequest,
            new DeviceFingerprintHelper(new DeviceFingerprintInfoProviderImpl(),
                    MasterPassSdk.getInstance().session.merchantConfiguration.getContext()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached, because the flag is read from the host activity's
        // intent.
        paymentAdded = getActivity().getIntent().getBooleanExtra("paymentMethod", false);
        if (getArguments() != null) {
            // Without arguments or a view model, paymentCards stays null and onViewCreated takes
            // the empty-wallet path, which never calls setupAdapter.
            viewModel = getArguments().getParcelable("CHECKOUT_WITH_TOKEN_KEY");
            if (viewModel != null) {
                paymentCards = viewModel.paymentCards;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_with_token, container, false);
        cardSelectionView = v.findViewById(R.id.card_selection_view);
        titleView = v.findViewById(R.id.title);
        cardSelectionInfoView = v.findViewById(R.id.card_selection_info);
        cardSelectionTitleView = v.findViewById(R.id.cardSelectionTitle);
        signOutTextView = v.findViewById(R.id.textview_sign_out);
        addCardTextView = v.findViewById(R.id.add_card_text_view);
        expressCheckoutLayout = v.findViewById(R.id.express_checkout_layout);
        expressTitleInfoView = v.findViewById(R.id.express_title_info);
        expressCheckoutMessageView = v.findViewById(R.id.express_checkout_message);
        expressCheckoutSwitch = v.findViewById(R.id.expressCheckoutSwitch);
        infoButton = v.findViewById(R.id.infoBtn);
        continueButton = v.findViewById(R.id.button_continue);
        emptyCardView = v.findViewById(R.id.empty_card_view);
        addCardTextView.setOnClickListener(this);
        signOutTextView.setOnClickListener(this);
        ViewGroup mainContainer =  v.findViewById(R.id.token_checkout_main_container);
        // Animates size changes of the container's children; getLayoutTransition() returns null
        // unless the layout gives this container a LayoutTransition.
        mainContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signOutTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_SignOut));
        titleView.setText(LocalizedStrings.getInstance().getString(R.string.select_card_title));
        cardSelectionInfoView.setText(LocalizedStrings.getInstance().getString(R.string.select_card_info));
        cardSelectionTitleView.setText(LocalizedStrings.getInstance().getString(R.string.card_selection_title));
        InputLayoutUtils.setLinkText(addCardTextView, LocalizedStrings.getInstance().getString(R.string.add_card_text));
        expressTitleInfoView.setText(LocalizedStrings.getInstance().getString(R.string.express_checkout));
        expressCheckoutMessageView.setText(LocalizedStrings.getInstance().getString(R.string.register_new_wallet_card_express_checkout_text));
        continueButton.setText(LocalizedStrings.getInstance().getString(R.string.textHint_button_continue));

        // When express checkout is off, its layout, switch and info button are all hidden;
        // otherwise the switch starts from the stored selection.
        if(!MasterPassSdk.getInstance().session.merchantConfiguration.isExpressCheckoutEnabled()) {
            expressCheckoutLayout.setVisibility(View.GONE);
            expressCheckoutSwitch.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
        }
        else {
            expressCheckoutSwitch.setChecked(CardUtils.isExpressCheckoutSelected());
        }

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "vanillaDialog");
                builder.title = LocalizedStrings.getInstance().getString(R.string.express_checkout_title);
                builder.message = LocalizedStrings.getInstance().getString(R.string.express_checkout_info);
                builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.button_done);
                builder.listener = new ErrorDialogListener();
                builder.build().show();
            }
        });
        // Uses the application context, so the layout manager holds no reference to the activity.
        final LinearLayoutManager cardSelectionLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        cardSelectionView.setLayoutManager(cardSelectionLayoutManager);
        cardSelectionView.setItemAnimator(new CardItemAnimator(new AccelerateDecelerateInterpolator()));
        // 200 ms add and remove animations; isTransitionRunning reports whether this animator is
        // still running.
        cardSelectionView.getItemAnimator().setAddDuration(200);
        cardSelectionView.getItemAnimator().setRemoveDuration(200);
        continueButton.setOnClickListener(this);

        // A null list counts as empty: the add-card link and empty view are shown and the list is
        // hidden.
        if (paymentCards == null || paymentCards.isEmpty()) {
            showAddCard();
            emptyCardView.setVisibility(View.VISIBLE);
            cardSelectionView.setVisibility(View.GONE);
            // A null savedInstanceState keeps the dialog from reappearing after a configuration
            // change, and dialogShown keeps it from reappearing when this same instance rebuilds
            // its view.
            if (savedInstanceState == null && !dialogShown) {
                dialogShown = true;
                DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "vanillaDialog");
                builder.title = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_dialog_title);
                builder.message = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_dialog_message);
                builder.negativeButtonText = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_cancel);
                builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_add_card_button);
                builder.listener = new ErrorDialogListener() {
                    @Override
                    public void onNegative() {

                        // Cancelling leaves checkout by finishing the host activity, but only if
                        // it is still attached and not already finishing.
                        final Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onPositive() {
                        final Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            // Goes straight to the presenter, skipping the 20-card limit check
                            // that the add-card link applies.
                            presenter.onAddCardClicked();
                        }

                    }
                };
                builder.build().show();
            }
        }
        else {
            // The adapter must exist before the filter can be asked whether every card is invalid.
            setupAdapter();
            if(!adapter.cardListFilter.areAllCardsInvalid()) {
                emptyCardView.setVisibility(View.GONE);
                cardSelectionView.setVisibility(View.VISIBLE);
            } else {
                // When all cards are invalid, the visibility of the empty view and of the list is
                // left as inflated from the layout.
                if (savedInstanceState == null && !dialogShown) {
                    dialogShown = true;
                    DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "vanillaDialog");
                    builder.title = LocalizedStrings.getInstance().getString(R.string.invalid_card_dialog_title);
                    builder.message = LocalizedStrings.getInstance().getString(R.string.invalid_card_dialog_message);
                    builder.negativeButtonText = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_cancel);
                    builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.no_card_in_wallet_add_card_button);
                    builder.listener = new ErrorDialogListener() {
                        @Override
                        public void onNegative() {
                            final Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onPositive() {
                            final Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                presenter.onAddCardClicked();
                            }
                        }
                    };
                    builder.build().show();
                }
            }

        }

        // Static call made after each view setup, whichever branch was taken.
        CheckoutPresenter.onViewReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, since another screen may have changed the window's input mode
        // or the action bar title.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(LocalizedStrings.getInstance().getString(R.string.select_payment_card_title));
        }
        // Continue stays disabled when there is no adapter (an empty wallet) or when every card is
        // invalid.
        continueButton.setEnabled(adapter != null && !adapter.cardListFilter.areAllCardsInvalid());
        KeyboardUtils.refreshButtonState(continueButton);
    }
    /**
     * Needs paymentCards and viewModel to be non-null; it is called from onViewCreated for a
     * non-empty list and from onActivityResult once a card has been appended. A payment-method-add
     * flow filters by the payment method request's networks, and any other flow by the checkout
     * request's.
     */
    private void setupAdapter() {
        final CardListFilter cardListFilter = isPaymentAdded() ?
                new CardListFilter(paymentCards,
                        MasterPassSdk.getInstance().session.paymentMethodRequest.getAllowedNetworkTypes()) :
                new CardListFilter(paymentCards,
                        MasterPassSdk.getInstance().session.checkoutRequest.getAllowedNetworkTypes());
        adapter = new CardAdapter(getContext(), paymentCards, this, cardListFilter);
        // Stable ids let the RecyclerView keep item identity across the notifyDataSetChanged calls
        // below.
        adapter.setHasStableIds(true);
        cardSelectionView.setAdapter(adapter);

        // Preselect the card remembered by the view model, if any
        if (viewModel.selectedCardId != null) {
            final String selectedCardId = viewModel.selectedCardId;
            PaymentCard selectedCard = null;
            // A linear search by id, e.g. selectedCardId "c2" with cards c1, c2 picks the second;
            // with no match selectedCard stays null and null is passed to the adapter.
            for (PaymentCard card : paymentCards) {
                if (selectedCardId.equals(card.getId())) {
                    selectedCard = card;
                    break;
                }
            }

            adapter.setSelectedCard(selectedCard);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.add_card_text_view) {
            // The limit is 20: with 20 or more cards a limit dialog is shown, with 19 the add-card
            // flow starts.
            if (paymentCards != null && paymentCards.size() >= 20) {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "vanillaDialog");
                builder.title = LocalizedStrings.getInstance().getString(R.string.max_card_limit_dialog_title);
                builder.message = LocalizedStrings.getInstance().getString(R.string.max_card_limit_dialog_message);
                builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.add_card_error_dialog_okay);
                builder.listener = new ErrorDialogListener();
                builder.build().show();
            } else {
                presenter.onAddCardClicked();
            }
        } else if (view.getId() == R.id.button_continue) {
            // The button is made non-clickable at once so a second tap cannot start another
            // checkout; it is made clickable again only when enrollment is cancelled.
            presenter.view.setCheckoutButtonClickable(false);
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            AnalyticsEvent event = new AnalyticsEvent("merchant.siteclick", null);
            event.addValue("merchant.action.name", "Select Payment");
            event.addValue("merchant.action.type", "Select Payment");
            analyticsManager.tracker.track(event);
            // Offer fingerprint enrollment once, unless express checkout is enabled
            if (presenter.biometricChecker.isAvailable()
                    && !presenter.view.hasUserSelectedAuthenticationPreference()
                    && !presenter.view.isPaymentAdded()
                    && !MasterPassSdk.getInstance().session.merchantConfiguration.isExpressCheckoutEnabled()) {
                presenter.view.showDialogToEnrollFingerPrint();
                return;
            }
            presenter.proceedToCheckout();
        } else if (view.getId() == R.id.textview_sign_out) {
            // Signs the current user out, then builds sign-in details for wallet "101" and hands
            // them to navigateToSignIn, which adds the registration amounts.
            MasterPassSdk.getInstance().signOut(((CheckoutWithTokenViewModel) presenter.view.getViewModel()).userId);
            CheckoutView checkoutView = presenter.view;
            SignIn.Builder builder = new SignIn.Builder();
            builder.walletLogo = CardUtils.getWalletLogo("101");
            builder.locale = MasterPassSdk.getInstance().session.locale;
            builder.userName = ((CheckoutWithTokenViewModel) presenter.view.getViewModel()).userName;
            builder.walletId = "101";
            builder.walletUrl = null;
            builder.walletName = "MasterCard";
            builder.walletInfo = CardUtils.getWalletInfo("101");
            checkoutView.navigateToSignIn(builder.build());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the code set as target on the add-card fragment; the returned Intent must
        // be non-null and carry the card extras.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            if (paymentCards == null) {
                // A null list means the wallet was empty, so one is created here to hold the first
                // card.
                paymentCards = new ArrayList<>();
            }

            final String cardNumber = data.getStringExtra("CARD_ACCOUNT_NUMBER");
            final String cardId = data.getStringExtra("CARD_ID");
            final String cardName = data.getStringExtra("CARD_NAME");
            final String cardBrandCode = data.getStringExtra("CARD_BRAND_CODE");
            final PaymentCard.NetworkDetails networkDetails = new PaymentCard.NetworkDetails(cardName, cardBrandCode);
            final PaymentCard card = new PaymentCard(cardId, cardNumber, networkDetails, false);
            // The new card is appended to the same list that the adapter and the view model use.
            paymentCards.add(card);

            // The adapter is still null when the wallet started empty, so it is created here now
            // that the list has one card.
            if (adapter == null) {
                setupAdapter();
            }

            adapter.setSelectedCard(card);
            adapter.notifyDataSetChanged();
            // The view model is rebuilt with the grown list and the new card's id, so a later
            // setupAdapter preselects this card.
            CheckoutWithTokenViewModel.Builder builder = new CheckoutWithTokenViewModel.Builder(viewModel);
            builder.paymentCards = paymentCards;
            builder.selectedCardId = card.getId();
            viewModel = builder.build();
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.completeStepUp();
                presenter.view.checkoutCompleted(presenter.transactionId, presenter.checkoutResourceUrl,
                        presenter.pairingTransactionId);
            } else if (resultCode == 501) {
                ((BackStackHost) getActivity()).clearBackStack();
                showPasswordFragment(true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ((BackStackHost) getActivity()).clearBackStack();
                showPasswordFragment(false);
            }
        }
    }

    /**
     * A replace without addToBackStack, so going back does not return to the screen being
     * replaced.
     */
    private void showPasswordFragment(final boolean shouldPassAuthCardData) {
        CheckoutWithPasswordFragment passwordFragment = CheckoutWithPasswordFragment.newInstance(shouldPassAuthCardData);

        commitTransaction(getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, passwordFragment));
    }

    @Override
    public void showProgress() {
        // Shows the shared progress dialog through this fragment's manager; hideProgress dismisses
        // it.
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public void navigateToNext(CheckoutWithTokenViewModel viewModel) {
        // Ends checkout by finishing the host activity; the passed view model is not used.
        getActivity().finish();
    }

    @Override
    public void navigateToAddCard() {
        CheckoutWithTokenViewModel viewModel = this.viewModel;
        // Targets this fragment with request code 100 so the new card comes back to
        // onActivityResult, and pushes onto the back stack under TAG so going back returns here.
        Fragment addCardFragment = AddCardFragment.newInstanceWithToken(viewModel.accessToken, viewModel.userId);
        addCardFragment.setTargetFragment(this, 100);
        commitTransaction(getActivity().
                getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, addCardFragment)
                .addToBackStack(TAG));
    }

    @Override
    public void navigateToSignIn(SignIn signIn) {
        ((BackStackHost) getActivity()).clearBackStack();
        // The registration bundle must be in the activity's intent; its amount, currency and
        // pairing id are copied into the sign-in details.
        MexRegistrationInfo registrationInfo = getActivity().getIntent().getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        SignIn.Builder builder = new SignIn.Builder(signIn);
        builder.merchantToWalletTransferAmount = registrationInfo.merchantToWalletTransferAmount;
        builder.currency = registrationInfo.currency;
        builder.pairingTransactionId = registrationInfo.pairingTransactionId;
        signIn = builder.build();
        commitTransaction(getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, SignInFragment.newInstance(signIn)));
    }

    @Override
    public void navigateToForgotPassword(final String forgotPasswordUrl) {
        // Opens the URL with whatever app handles ACTION_VIEW for it.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(forgotPasswordUrl));
        getContext().startActivity(browserIntent);
    }

    @Override
    public void navigateForStepUpAuthentication(final String url) {
        // Targets request code 901 so the step-up result comes back to onActivityResult, and
        // pushes onto the back stack unnamed.
        final Fragment fragment = StepUp3DSFragment.newInstance(url);
        fragment.setTargetFragment(this, 901);
        commitTransaction(getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null));
    }

    @Override
    public void showAddCard() {
        addCardTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddCard() {
        addCardTextView.setVisibility(View.GONE);
    }

    @Override
    public void invalidCardText() {
        showAddCard();
        // Shows the add-card link and replaces the card list title with the all-cards-invalid
        // text.
        cardSelectionTitleView.setText(LocalizedStrings.getInstance().getString(R.string.all_cards_invalid_text));
    }

    @Override
    public void setCheckoutButtonClickable(final boolean isClickable) {
        // Toggles clickability, not the enabled state that onResume sets.
        continueButton.setClickable(isClickable);
    }

    @Override
    public void showDialogToEnrollFingerPrint() {
        // Both successful enrollment and password fallback continue checkout, and the auth card
        // data is not used here; cancelling only makes continue clickable again.
        FingerPrintEnrollFragment.newInstance(new FingerPrintEnrollFragment.EnrollCallback() {
            @Override
            public void onPasswordFallback() {
                presenter.proceedToCheckout();
            }

            @Override
            public void onEnrolled(String authCardData) {
                presenter.proceedToCheckout();
            }

            @Override
            public void onCancel() {
                setCheckoutButtonClickable(true);
            }
        }).show(getFragmentManager(), FingerPrintEnrollFragment.class.getSimpleName());
    }

    @Override
    public void checkoutCompleted(final String checkoutId, final String checkoutResourceUrl, final String pairingTransactionId) {
        // The session's biometric key and authentication preference flag are cleared before the
        // result is reported, so they do not carry over into a later checkout.
        MasterPassSdk.getInstance().session.biometricPublicKey = null;
        MasterPassSdk.getInstance().session.authenticationPreferenceSelected = false;
        Bundle bundle = new Bundle();
        bundle.putString("TransactionId", checkoutId);
        bundle.putString("CheckoutResourceUrl", checkoutResourceUrl);
        bundle.putString("PairingTransactionId", pairingTransactionId);
        // The transaction id, resource URL and pairing id go to the SDK's checkout callback before
        // the activity finishes.
        MasterPassSdk.getInstance().checkoutCallback.onCheckoutComplete(bundle);
        getActivity().finish();
    }

    @Override
    public boolean isPaymentAdded() {
        return paymentAdded;
    }

    @Override
    public boolean hasUserSelectedAuthenticationPreference() {
        return MasterPassSdk.getInstance().session.authenticationPreferenceSelected;
    }

    @Override
    public void showSessionExpiredAndNavigateUserBack(final String errorMessage) {
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "mexErrorDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.error_dialog_title);
        builder.message = errorMessage;
        // Confirming clears the host's back stack; dismissing does nothing.
        builder.listener = new ErrorDialogListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                ((BackStackHost) getActivity()).clearBackStack();
            }
        };
        builder.build().show();
    }

    @Override
    public void showError(final String errorMessage) {
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "mexErrorDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.error_dialog_title);
        builder.message = LocalizedStrings.getInstance().getString(R.string.error_dialog_message);
        builder.listener = new ErrorDialogListener();
        builder.build().show();
    }

    @Override
    public void showResetPassword() {
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext(), "vanillaDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.error_dialog_account_locked);
        builder.message = LocalizedStrings.getInstance().getString(R.string.error_auth_account_locked);
        builder.negativeButtonText = LocalizedStrings.getInstance().getString(R.string.dialog_button_back);
        builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.dialog_button_reset_password);
        builder.listener = new DialogBuilder.Listener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                AnalyticsManager.getInstance().trackResetPassword();
                // Loads the stored wallet config from the card repository and parses it to get the
                // forgot-password URL.
                WalletConfig walletConfig = presenter.jsonMapper.toWalletConfig(presenter.cardRepository.getWalletConfig());
                presenter.view.navigateToForgotPassword(walletConfig.forgotPasswordUrl);
            }
        };
        builder.build()
                .show();
    }

    /**
     * Each call returns a new copy: the adapter's current selection when an adapter exists, and
     * always the express checkout switch state as biometricEnabled.
     */
    @Override
    public CheckoutWithTokenViewModel getViewModel() {
        CheckoutWithTokenViewModel.Builder builder;
        if (adapter != null) {
            builder = new CheckoutWithTokenViewModel.Builder(viewModel);
            builder.selectedCard = adapter.selectedCard;
        } else {
            builder = new CheckoutWithTokenViewModel.Builder(viewModel);
        }
        builder.biometricEnabled = expressCheckoutSwitch.isChecked();
        return builder.build();
    }

    @Override
    public boolean isTransitionRunning() {
        // True only while the list's item animator exists and is running an add or remove
        // animation.
        return cardSelectionView.getItemAnimator() != null && cardSelectionView.getItemAnimator().isRunning();
    }

    @Override
    public void scrollRecyclerViewTo0Position() {
        cardSelectionView.scrollToPosition(0);
    }


    @Override
    public String getPublicKeyForBiometricOptIn() {
        // Reads the key stored in the session; checkoutCompleted clears it.
        return MasterPassSdk.getInstance().session.biometricPublicKey;
    }
}
