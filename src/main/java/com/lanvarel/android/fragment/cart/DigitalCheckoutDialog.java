/*
 * Shows a full-screen checkout dialog for one digital purchase and keeps it in step with the cart
 * held in the static DialogBundle. The caller stores the product details and cart through
 * setCheckoutData, the dialog binds its views in onViewCreated, and refreshViews redraws
 * everything from the bundle on each onResume and after each cart update. Changing the card,
 * removing a promo code and applying one (through PromoApplyListener and PromoApplyCallback) each
 * call CartService.updateCart, store the returned cart with DialogBundle.putCart and call
 * refreshViews again. Pay now disables the controls, fades the button and, after 750 ms, submits
 * the stored cart through CheckoutCallback.
 */
package com.lanvarel.android.fragment.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.firebase.FBConfig;
import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.model.account.CreditCard;
import com.lanvarel.android.model.cart.BaseCard;
import com.lanvarel.android.model.cart.EPaymentType;
import com.lanvarel.android.model.digital.ElneLorFormat;
import com.lanvarel.android.model.digital.ElneLorType;
import com.lanvarel.android.model.product.ProductFormat;
import com.lanvarel.android.model.response.csg.DigitalCart;
import com.lanvarel.android.model.response.csg.SubmitResponse;
import com.lanvarel.android.model.response.csg.UpdateResponse;
import com.lanvarel.android.service.ProductService;
import com.lanvarel.android.service.CartService;
import com.lanvarel.android.service.util.ServiceCallback;
import com.lanvarel.android.util.DialogHelper;
import com.lanvarel.android.util.ErrorLogger;
import com.lanvarel.android.util.LinkSpan;
import com.lanvarel.android.util.UiUtils;

import app.common.base.tracking.catalog.CatalogRepository;
import app.common.base.tracking.events.TrackingEvents;
import app.common.base.tracking.tracker.AnalyticsTracker;
import app.common.base.ui.BaseDialogFragment;
import app.common.base.ui.payment.PaymentChangeListener;
import app.common.base.analytics.Analytics;

import di.core.locator.ServiceLocator;

import java.math.BigDecimal;

import kotlin.Lazy;

public class DigitalCheckoutDialog extends BaseDialogFragment {

    /**
     * The two Lazy services are resolved only when getValue is first called, so creating the
     * dialog does not build them.
     */
    final ProductService productService = ServiceLocator.get(ProductService.class);
    Lazy<CatalogRepository> catalogRepository = ServiceLocator.inject(CatalogRepository.class);
    Lazy<AnalyticsTracker> analyticsTracker = ServiceLocator.inject(AnalyticsTracker.class);

    /**
     * Runs when the payment dialog reports a new instrument; it refetches the cart with that
     * instrument and redraws the views.
     */
    private final PaymentChangeListener cardChangeListener = new PaymentChangeListener() {
        @Override
        public void onPaymentChanged(EPaymentType paymentType, BaseCard<?> paymentInstrument) {
            // Once the fragment is detached or being removed, getActivity and getString can no
            // longer be relied on, so the change is dropped.
            if(isDetached() || isRemoving()) {
                return;
            }

            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.digitalCheckoutUpdateProgressDialogMessage));
            DialogHelper.getInstance().show(progressDialog);

            // Only a CreditCard carries a payment instrument id; any other card type leaves the id
            // null, so the spinner is simply dismissed and the cart is not changed.
            Integer paymentInstrumentId = null;
            if(paymentInstrument.getData() instanceof CreditCard) {
                CreditCard creditCard = (CreditCard) paymentInstrument.getData();
                if(creditCard != null) {
                    paymentInstrumentId = creditCard.getPaymentInstrumentId();
                }
            }

            if(null != paymentInstrumentId) {
                ServiceCallback<UpdateResponse> updateCallback = new ServiceCallback<UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateResponse response) {
                        progressDialog.dismiss();
                        // updateDialog was set by changeCardListener before this listener could
                        // fire, so it is closed on success and on failure alike.
                        updateDialog.dismiss();
                        DialogBundle.putCart(response.getCart());
                        refreshViews();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        progressDialog.dismiss();
                        updateDialog.dismiss();
                        if(isVisible()) {
                            UiUtils.showError(getContext(), creditCardLine, throwable);
                        }
                    }
                };

                // The current coupon code is passed back with the new instrument, so switching
                // cards keeps the promo that was applied.
                DigitalCart cart = DialogBundle.getCart();
                if(null != cart) {
                    CartService.INSTANCE.updateCart(paymentInstrumentId, cart.getCouponCode(), updateCallback);
                } else {
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        }
    };

    private final View.OnClickListener closeListener = view -> dismiss();

    private final View.OnClickListener changeCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guests cannot pick a stored card, so the tap is ignored when nobody is signed in.
            if (!getAccountManager().isLoggedIn()) {
                return;
            }
            updateDialog = PaymentDialogFactory.newInstance(cardChangeListener);
            updateDialog.setCancelable(true);
            DialogHelper.getInstance().showDialogFragment(updateDialog);
        }
    };

    private final View.OnClickListener applyPromoListener = view -> showPromoDialog();

    /**
     * Starts checkout: the controls are disabled first so a second tap or a card or promo change
     * cannot overlap with the submit.
     */
    private final View.OnClickListener payNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setActionsEnabled(false);

            DigitalCart cart = DialogBundle.getCart();
            if(null != cart) {
                // An adult title needs the age box ticked; the check is made here as well as
                // through adultCheckListener, and this path returns with a message before any
                // animation starts.
                if(cart.hasAdultContent() && !adultConfirmCheckBox.isChecked()) {
                    UiUtils.showMessage(getContext(), creditCardLine, Gravity.TOP, getString(R.string.dialogDigitalCheckoutVerifyAgeFail));
                    return;
                }

                final Animation fadeout = AnimationUtils.loadAnimation(getContext(),R.anim.pay_now_anim_fade_out);
                lottieAnimationView.setImageAssetsFolder("images");
                payNowButton.startAnimation(fadeout);

                // The 750 ms delay lets the fade-out on the button play before it is swapped for
                // the progress bar and the cart is sent.
                final Handler mHandler = new Handler();
                mHandler.postDelayed(() -> {
                    payNowButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Inside the lambda, this still refers to the enclosing anonymous click
                    // listener, so CheckoutCallback receives the listener rather than the dialog.
                    CheckoutCallback checkoutCallback = new CheckoutCallback(this);
                    // The cart is read again rather than reusing the earlier value, because it may
                    // have been replaced in the bundle during the 750 ms wait.
                    if(DigitalCheckoutDialog.DialogBundle.getCart() != null) {
                        CartService.INSTANCE.submitCart(DigitalCheckoutDialog.DialogBundle.getCart(), checkoutCallback);
                    }
                }, 750);
            }
        }
    };

    /**
     * Clears the promo by updating the cart with a null coupon code and the instrument already on
     * the cart.
     */
    private final View.OnClickListener removePromoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isDetached() || isRemoving()) {
                return;
            }

            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.digitalCheckoutUpdateProgressDialogMessage));
            DialogHelper.getInstance().show(progressDialog);

            DigitalCart cart = DialogBundle.getCart();
            if(null != cart) {
                CartService.INSTANCE.updateCart(cart.getPaymentInstrumentId(), null, new ServiceCallback<UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateResponse response) {
                        // The new cart is stored before refreshViews, because refreshViews reads
                        // only the bundle and not the response.
                        DialogBundle.putCart(response.getCart());
                        refreshViews();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorLogger.log(this, throwable.getMessage(), throwable);
                        progressDialog.dismiss();
                        if(isVisible()) {
                            UiUtils.showError(getContext(), removePromoButton, throwable);
                        }
                    }
                });
            }
        }
    };

    /**
     * Ties Pay now to the age box: ticking it enables the button and unticking it disables it
     * again.
     */
    private final CompoundButton.OnCheckedChangeListener adultCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            payNowButton.setEnabled(isChecked);
        }
    };

    /**
     * Holds the checkout data under fixed keys in one static Bundle, so every instance of the
     * dialog and the promo classes in this package read and write the same values.
     */
    static final class DialogBundle {
        private static final String DigitalCart = "digitalCart";
        private static final String ImageUrl = "imageUrl";
        private static final String ProductGroupId = "productGroupId";
        private static final String ProductTitle = "productTitle";
        private static final String PurchaseType = "elneLorType";
        private static final String PurchaseFormat = "elneLorFormat";

        /**
         * The constructor installs this same object as each dialog's arguments, so later writes
         * through putAll or putCart show up in getArguments without being attached again.
         */
        private static final Bundle bundle = new Bundle();

        private DialogBundle() {}

        private static void attachTo(DigitalCheckoutDialog dialog) {
            dialog.setArguments(bundle);
        }

        /**
         * Each getter returns a default when its key is missing: null for the cart, an empty
         * string for text, 0 for the group id and None for both enums.
         */
        static DigitalCart getCart() {
            return bundle.containsKey(DigitalCart) ? (DigitalCart) bundle.getSerializable(DigitalCart) : null;
        }

        /**
         * A key stored with a null value is still returned as null here, which is why refreshViews
         * checks for null as well as empty.
         */
        private static String getImageUrl() {
            return bundle.containsKey(ImageUrl) ? bundle.getString(ImageUrl) : "";
        }

        static int getProductGroupId() {
            return bundle.containsKey(ProductGroupId) ? bundle.getInt(ProductGroupId) : 0;
        }

        static ElneLorFormat getPurchaseFormat() {
            return bundle.containsKey(PurchaseFormat) ? (ElneLorFormat) bundle.getSerializable(PurchaseFormat) : ElneLorFormat.None;
        }

        static String getProductTitle() {
            return bundle.containsKey(ProductTitle) ? bundle.getString(ProductTitle) : "";
        }

        static ElneLorType getPurchaseType() {
            return bundle.containsKey(PurchaseType) ? (ElneLorType) bundle.getSerializable(PurchaseType) : ElneLorType.None;
        }

        /**
         * Overwrites every key at once, including the cart, so data from an earlier checkout does
         * not mix with the new one.
         */
        private static void putAll(int productGroupId, String productTitle, String imageUrl, ElneLorType purchaseType, ElneLorFormat purchaseFormat, DigitalCart cart) {
            bundle.putInt(ProductGroupId, productGroupId);
            bundle.putString(ProductTitle, productTitle);
            bundle.putString(ImageUrl, imageUrl);
            bundle.putSerializable(PurchaseType, purchaseType);
            bundle.putSerializable(PurchaseFormat, purchaseFormat);
            bundle.putSerializable(DigitalCart, cart);
        }

        static void putCart(DigitalCart cart) {
            bundle.putSerializable(DigitalCart, cart);
        }
    }

    private ImageView thumbnail;
    private TextView changeCardText;

    private TextView productTitleText;
    private TextView originalSubtotalText;
    private LinearLayout promoLayout;
    private TextView promoCodeText;
    private TextView promoDiscountText;
    private TextView subtotalText;
    private TextView taxText;
    private TextView totalText;
    private TextView purchaseFormatText;
    /**
     * Fields without private are package-visible so other classes in this package, such as
     * CheckoutCallback, can reach them.
     */
    Button payNowButton;
    private CheckBox adultConfirmCheckBox;
    private TextView applyPromoText;
    private TextView rentalDisclaimerText;
    private ImageView removePromoButton;

    private ViewGroup perksLayout;
    private ImageView perksStar;
    private TextView perksDealText;
    private TextView perksPointsText;
    TextView creditCardLine;
    ImageView headerCloseButton;

    /**
     * Holds the payment dialog opened by changeCardListener so cardChangeListener's callbacks can
     * close it.
     */
    private BaseDialogFragment updateDialog = null;

    ProgressBar progressBar;
    LottieAnimationView lottieAnimationView;
    /**
     * Elapsed-time mark of the last promo dialog that was opened, used by showPromoDialog to
     * ignore taps that come too close together.
     */
    private long lastClickTime = 0L;


    /**
     * Attaching the shared bundle here means setCheckoutData may be called before or after
     * construction and the dialog sees the data either way.
     */
    public DigitalCheckoutDialog() {
        DialogBundle.attachTo(this);
    }

    /**
     * Opens the promo entry dialog; for example, after a dialog opens at 1000 ms of elapsed time,
     * a tap at 1250 ms (difference 250) is ignored and a tap at 1400 ms (difference 400) opens
     * another.
     */
    private void showPromoDialog() {
        Context context = getContext();
        // Ignores repeated taps within 300 ms
        if (context == null || SystemClock.elapsedRealtime() - lastClickTime <= 300) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        PromoDialog promoDialog = new PromoDialog(context);
        // The listener gets both dialogs so that its callback can update the checkout view and
        // close or annotate the promo dialog.
        promoDialog.setPromoListener(new PromoApplyListener(this, promoDialog));
        DialogHelper.getInstance().show(promoDialog);
    }

    private void trackPageView() {
        // The arguments are the shared bundle set in the constructor; if they are missing the page
        // view is not reported.
        if (getArguments() == null) {
            return;
        }
        Analytics.ContextDataBuilder builder = new Analytics.ContextDataBuilder("Digital Checkout", "Digital Checkout");

        builder.put("rbox.scView", "1");
        builder.put("rbox.scCheckout", "1");

        DigitalCart cart = DialogBundle.getCart();
        // The products entry is the product number with a leading semicolon, e.g. product number
        // 123 gives ";123", and an empty string when there is no cart.
        String product = null == cart ? "" : ";" + cart.getProductNumber();
        builder.put("&&products", product);

        Analytics.trackState("Digital Checkout: Shopping Cart 2", builder.build());
        analyticsTracker.getValue().trackScreen("Digital Checkout: Shopping Cart 2");
    }

    /**
     * Redraws every view from DialogBundle and the signed-in account; it dereferences the bound
     * views, so it must only run after onViewCreated.
     */
    final void refreshViews() {
        productTitleText.setText(DialogBundle.getProductTitle());
        String url = DialogBundle.getImageUrl();
        // With no image URL, no thumbnail is loaded and a Catalog screen event is tracked instead.
        if (url == null|| url.isEmpty() ) {
            catalogRepository.getValue().track(new TrackingEvents.ScreenEvent("Catalog"), 1);
        } else {
            UiUtils.loadImage(getContext(), url, thumbnail);
        }

        DigitalCart cart = DialogBundle.getCart();
        if(null != cart) {
            originalSubtotalText.setVisibility(cart.getOriginalSubtotalVisibility());
            originalSubtotalText.setText(UiUtils.formatPrice(cart.getOriginalSubtotal()));
            subtotalText.setText(UiUtils.formatPrice(cart.getSubtotal()));

            // The label joins the format enum's text with the localized buy or rent word; only
            // Rent selects the rent string and any other type shows buy.
            int purchaseType = R.string.digitalCheckoutPurchaseBuy;
            if(DigitalCheckoutDialog.DialogBundle.getPurchaseType() == ElneLorType.Rent) {
                purchaseType = R.string.digitalCheckoutPurchaseRent;
            }
            purchaseFormatText.setText(String.format("%s %s", DigitalCheckoutDialog.DialogBundle.getPurchaseFormat(), getString(purchaseType)));

            taxText.setText(UiUtils.formatPrice(cart.getTax()));
            totalText.setText(UiUtils.formatPrice(cart.getTotal()));
            payNowButton.setText(String.format(getString(R.string.pay_now), UiUtils.formatPrice(cart.getTotal())));

            if(cart.getHasCoupon()) {
                promoCodeText.setText(getString(R.string.digitalCheckoutPromo, cart.getCouponCode()));
                // The discount is negated so it is shown as a deduction from the subtotal.
                promoDiscountText.setText(UiUtils.formatPrice(-cart.getDiscount()));
                promoLayout.setVisibility(View.VISIBLE);
                applyPromoText.setVisibility(View.GONE);
            } else {
                promoLayout.setVisibility(View.GONE);
                applyPromoText.setVisibility(View.VISIBLE);
            }

            rentalDisclaimerText.setVisibility(DigitalCheckoutDialog.DialogBundle.getPurchaseType() == ElneLorType.Rent ? View.VISIBLE : View.GONE);

            payNowButton.setText(String.format(getString(R.string.pay_now), UiUtils.formatPrice(cart.getTotal())));
            // For adult content the box is shown and Pay now is left as it is until the box is
            // ticked; otherwise the button is enabled at once.
            if(cart.hasAdultContent()) {
                adultConfirmCheckBox.setVisibility(View.VISIBLE);
                adultConfirmCheckBox.setOnCheckedChangeListener(adultCheckListener);
            } else {
                payNowButton.setEnabled(true);
            }

            // Perks and the card line need an account, so guests keep whatever the layout shows by
            // default.
            if (getAccountManager().isLoggedIn()) {

                Account account = getAccountManager().getAccount();

                // With no perks data the perks layout is left untouched; a member with no loyalty
                // tier has it hidden.
                if (account.perks() != null){
                    if (account.perks().hasNoLoyaltyTier()){
                        perksLayout.setVisibility(View.GONE);
                    }
                    else {
                        perksLayout.setVisibility(View.VISIBLE);
                        if (cart.hasPerksPoints()){
                            // The switch has no default case, so a tier outside these four keeps
                            // the star image that was set before.
                            switch (account.perks().getPerksTier()){
                                case PERKS_MEMBER:
                                    perksStar.setImageResource(R.drawable.ic_icon_myredbox_member);
                                    break;
                                case STAR:
                                    perksStar.setImageResource(R.drawable.ic_icon_myredbox_star);
                                    break;
                                case LEGEND:
                                    perksStar.setImageResource(R.drawable.ic_icon_myredbox_legend);
                                    break;
                                case SUPERSTAR:
                                    perksStar.setImageResource(R.drawable.ic_icon_myredbox_superstar);
                                    break;
                            }
                            perksStar.setVisibility(View.VISIBLE);
                            perksPointsText.setVisibility(View.VISIBLE);
                            perksPointsText.setText(getString(R.string.perks_points_string, cart.getPerksPoints()));
                            perksDealText.setVisibility(View.GONE);
                        }
                        else{
                            perksStar.setVisibility(View.GONE);
                            perksPointsText.setVisibility(View.GONE);
                            perksDealText.setVisibility(View.VISIBLE);
                            perksDealText.setText(getString(R.string.no_points_great_deal));
                        }
                    }
                }
                // The card is looked up among the account's digital cards by the cart's instrument
                // id; if none matches, the card line keeps its previous text.
                CreditCard card = account.creditCards().digital().findByPaymentInstrumentId(cart.getPaymentInstrumentId());
                if (null != card){
                    creditCardLine.setText(card.uiDisplayText());
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_digital_checkout, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is resized on every resume, and refreshViews then redraws the data in case
        // the cart changed while the dialog was hidden.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        refreshViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        thumbnail = view.findViewById(R.id.digitalCheckoutDialogThumbnail);

        // Neither a tap outside nor the back key closes the dialog, so it can only be left through
        // the close button.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        applyPromoText = view.findViewById(R.id.digitalCheckoutDialogApplyPromo);
        applyPromoText.setOnClickListener(applyPromoListener);

        creditCardLine = view.findViewById(R.id.digitalCheckoutDialogCreditCardLine);
        productTitleText = view.findViewById(R.id.digitalCheckoutDialogProductTitle);
        originalSubtotalText = view.findViewById(R.id.digitalCheckoutDialogOriginalSubtotal);
        // The strike-through flag is added to the existing paint flags so the original subtotal
        // reads as a crossed-out price beside the discounted one.
        originalSubtotalText.setPaintFlags(originalSubtotalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        subtotalText = view.findViewById(R.id.digitalCheckoutDialogSubtotal);
        purchaseFormatText = view.findViewById(R.id.digitalCheckoutDialogFormatPurchaseType);
        taxText = view.findViewById(R.id.digitalCheckoutDialogTax);
        totalText = view.findViewById(R.id.digitalCheckoutDialogTotal);
        removePromoButton = view.findViewById(R.id.digital_checkout_remove_promo_btn);
        promoDiscountText = view.findViewById(R.id.digital_checkout_promo_discount);
        promoCodeText = view.findViewById(R.id.digital_checkout_promo_code);
        promoLayout = view.findViewById(R.id.digital_checkout_promo_layout);
        progressBar = view.findViewById(R.id.digital_pay_now_progress_bar);
        lottieAnimationView = view.findViewById(R.id.lottie_anim);

        rentalDisclaimerText = view.findViewById(R.id.rental_disclaimer);

        adultConfirmCheckBox = view.findViewById(R.id.digitalCheckoutDialogConfirmAdult);
        payNowButton = view.findViewById(R.id.digitalCheckoutDialogPayNow);
        perksLayout = view.findViewById(R.id.perksPointsLayout);
        perksStar = view.findViewById(R.id.perksStar);
        perksDealText = view.findViewById(R.id.perksDealText);
        perksPointsText = view.findViewById(R.id.perksPointsText);

        headerCloseButton = view.findViewById(R.id.digitalCheckoutDialogTopHeaderClose);
        headerCloseButton.setOnClickListener(closeListener);

        changeCardText = view.findViewById(R.id.digitalCheckoutDialogChangeCreditCard);
        changeCardText.setOnClickListener(changeCardListener);

        payNowButton.setOnClickListener(payNowListener);
        removePromoButton.setOnClickListener(removePromoListener);

        // The sweepstakes notice is shown and linked only when the remote config enables it;
        // otherwise the view keeps its layout visibility.
        if(FBConfig.getValues().getSweepstakesConfig().isEnabled()) {
            TextView sweepstakesText = view.findViewById(R.id.txtSweepstakes);
            sweepstakesText.setVisibility(View.VISIBLE);

            setupSweepstakesText(sweepstakesText);
        }

        // The page view is sent once per view creation, not on each resume.
        trackPageView();
    }

    /**
     * Turns the four user actions on or off together; payNowListener turns them off before
     * submitting.
     */
    final void setActionsEnabled(boolean enabled) {
        headerCloseButton.setEnabled(enabled);
        payNowButton.setEnabled(enabled);
        changeCardText.setEnabled(enabled);
        applyPromoText.setEnabled(enabled);
    }

    /**
     * Reports a completed order to the catalog repository and to Analytics, using the response for
     * order number, type and price and the cart for the product id.
     */
    final void trackPurchase(SubmitResponse purchaseResponse, @NonNull DigitalCart cart) {
        long orderNumber = purchaseResponse.orderNumber();
        String orderType = purchaseResponse.buyType();
        String productFormat = ProductFormat.DIGITAL.getDisplayName();
        // The subtotal becomes a BigDecimal so the revenue event can use toPlainString, which
        // writes the amount without exponent notation.
        BigDecimal itemPrice = new BigDecimal(purchaseResponse.subTotalAmount());
        String productId = Integer.toString(cart.getProductId());
        String productTitle = DialogBundle.getProductTitle();
        catalogRepository.getValue().track(new TrackingEvents.PurchaseEvent(productId, productTitle, orderNumber, productFormat, orderType, itemPrice, null), 1, 3);
        catalogRepository.getValue().track(new TrackingEvents.LabelEvent(UiUtils.getTrackingLabel()), 1, 3);
        catalogRepository.getValue().track(new TrackingEvents.ValueEvent(1, UiUtils.getTrackingValue()), 1, 3);

        catalogRepository.getValue().track(new TrackingEvents.RevenueEvent(1, itemPrice.toPlainString(), null, null, null, orderNumber), 2);

        Analytics.trackPurchase(purchaseResponse);
    }

    /**
     * Replaces all stored checkout data in one call; it should be called before the dialog is
     * shown, since refreshViews reads it on resume.
     */
    public void setCheckoutData(int productGroupId, String productTitle, String imageUrl, ElneLorType purchaseType, ElneLorFormat purchaseFormat, DigitalCart digitalCart) {
        DialogBundle.putAll(productGroupId, productTitle, imageUrl, purchaseType, purchaseFormat, digitalCart);
    }

    /**
     * Colours the official rules text and its web address inside the legal text and makes both
     * open the rules page when tapped.
     */
    private void setupSweepstakesText(TextView textView) {
        if (getContext() == null) return;

        String legalText = getContext().getString(R.string.sweepstakes_legal_text);
        String officialRulesText = getContext().getString(R.string.official_rules);
        String officialRulesLink = "https://www.tv.example/odwatchandwin";

        SpannableString spannableString = new SpannableString(legalText);

        // The legal string must contain the rules text, since indexOf returns -1 for a missing
        // substring and setSpan does not accept a negative start.
        int officialRulesTextIndex = legalText.indexOf(officialRulesText);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_e42045)),
                officialRulesTextIndex, officialRulesTextIndex + officialRulesText.length(), 0);
        spannableString.setSpan(new LinkSpan(() -> UiUtils.openWebPage(officialRulesText, officialRulesLink, true), false),
                officialRulesTextIndex, officialRulesTextIndex + officialRulesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int officialRulesLinkTextIndex = legalText.indexOf(officialRulesLink.replace("https://", ""));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_e42045)),
                officialRulesLinkTextIndex, officialRulesLinkTextIndex + officialRulesLink.length() - "https://".length(), 0);
        spannableString.setSpan(new LinkSpan(() -> UiUtils.openWebPage(officialRulesText, officialRulesLink, true), false),
                officialRulesLinkTextIndex, officialRulesLinkTextIndex + officialRulesLink.length() - "https://".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);

        // A LinkMovementMethod is needed for the LinkSpan taps to reach their handlers; it is set
        // only when a different one is in place.
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
