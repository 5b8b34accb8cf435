/*
 * Static entry point that turns a CheckoutConfig and a CheckoutSession into a submission to the
 * shared Sdk. initialize must run first. It maps the configured network names to CardNetwork
 * values and wraps them in an adapter with the locale, callback URL and merchant id. It then
 * initializes the Sdk singleton, keeps only a weak reference to the context and calls the
 * listener's onDone. checkout connects to AppContainer and returns its button at once with pending
 * set. When onReady fires, the session's request is converted by buildRequest and submitted, and
 * the session is stored as the callback.
 */
package com.sylatix.mp.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatix.commerce.Mastercard;
import com.sylatix.commerce.Visa;

import core.AppContainer;
import core.CardNetwork;
import core.CheckoutPromoCodeAutoStoreAdapter;
import core.Lifecycle;
import core.PerksAnalytics;
import core.Sdk;

import masterpass.CheckoutButton;
import masterpass.CheckoutConfig;
import masterpass.CheckoutListener;
import masterpass.CheckoutRequest;
import masterpass.CheckoutSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main entry point of Native Checkout SDK
 * <br/>
 * <b>DEPRECATED</b>
 */
@Deprecated
public final class CheckoutManager {

    /**
     * Set only by initialize. submitRequest dereferences it, so an onReady that fires when
     * initialize has never run throws a NullPointerException.
     */
    private static volatile Sdk sdk;
    /**
     * Weak, so holding the config's context here does not keep it from being garbage collected.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Session of the most recently submitted checkout. It is null until the first submitRequest
     * and is replaced on each one.
     */
    private static CheckoutSession callback;
    /**
     * True from a checkout call until its onReady runs; a second checkout before then simply sets
     * it true again.
     */
    private static boolean pending;

    /**
     * Initialize Native Checkout SDK with the required config and get a listener 
     * to notify the integration app when the sdk was configured.
     *
     * @param config A {@link CheckoutConfig} configuration 
     * @param listener A {@link CheckoutListener} used to notify when the SDK was configured
     */
    public static void initialize(@NonNull final CheckoutConfig config, final CheckoutListener listener){
        Set<CardNetwork> cardNetworks = toCardNetworks(config.getNetworkTypes());
        final CheckoutPromoCodeAutoStoreAdapter adapter = new CheckoutPromoCodeAutoStoreAdapter(config.getLocale(),config.getCallbackUrl(),config.getMerchantId(),cardNetworks);

        sdk = Sdk.getInstance();
        sdk.init(config.getContext(), adapter);

        contextRef = new WeakReference<>(config.getContext());

        // Called directly on the same thread once Sdk.init returns.
        listener.onDone();
    }
    
    /**
     * Checkout flow. 
     * Return a {@link CheckoutButton} view to make the checkout call.
     *
     * @param requestCode not used
     * @param session A {@link CheckoutSession} that provides the checkout request and receives the checkout events.
     * @return CheckoutButton
     */
    @SuppressWarnings("unused")
    public static CheckoutButton checkout(int requestCode,final CheckoutSession session) {

        AppContainer container = AppContainer.getInstance();
        // Set before connect. If connect calls onReady before returning, pending is already false
        // by the time the button is returned.
        pending = true;
        CheckoutButton button = container.connect(new Lifecycle.Listener() {

            @Override
            public void onReady() {
                pending = false;
                // The request is read from the session only when onReady fires, not when checkout
                // is called.
                CheckoutRequest request = session.getRequest();
                submitRequest(request, session);
            }
        });

        return button;
    }

    /**
     * Same as {@link #checkout(int, CheckoutSession)} with a request code of -1.
     * @param session A {@link CheckoutSession} that provides the checkout request and receives the checkout events.
     * @return CheckoutButton
     */
    public static CheckoutButton checkoutWithCallback(final CheckoutSession session) {

        // checkout ignores requestCode, so -1 has no effect on the flow.
        return checkout(-1, session);
    }

    public static CheckoutSession getCallback() {
        return callback;
    }

    private static void submitRequest(CheckoutRequest request, CheckoutSession callback) {

        // Stored before the submit, so the session can already be reached through getCallback when
        // sdk.submit is called.
        CheckoutManager.callback = callback;

        sdk.submit(buildRequest(request));
    }

    public static boolean isPending() {
        return pending;
    }

    /**
     * Matching is exact and case-sensitive, and every unrecognized name, including lowercase
     * "visa", maps to MASTER. Duplicates collapse in the set, so [VISA, VISA, X] gives {VISA,
     * MASTER}.
     */
    private static Set<CardNetwork> toCardNetworks(List<NetworkType> networkTypes){

        Set<CardNetwork> cardNetworks= new HashSet();

        for (NetworkType networkType : networkTypes) {
            CardNetwork cardNetwork;
            switch(networkType.getNetworkType()){
                case "VISA":
                    cardNetwork = CardNetwork.VISA;
                    break;
                case "AMEX":
                    cardNetwork = CardNetwork.AMEX;
                    break;
                case "DINERS":
                    cardNetwork = CardNetwork.DINERS;
                    break;
                case "JCB":
                    cardNetwork = CardNetwork.JCB;
                    break;
                case "DISCOVER":
                    cardNetwork = CardNetwork.DISCOVER;
                    break;
                case "MAESTRO":
                    cardNetwork = CardNetwork.MAESTRO;
                    break;
                default:
                    cardNetwork = CardNetwork.MASTER;
                    break;
            }
            cardNetworks.add(cardNetwork);
        }
        return cardNetworks;
    }

    /**
     * Uses a fixed divisor of 100 for every currency: a total of 1999 gives 19.99.
     */
    private static double toMajorUnits(Amount amount) {
        return amount.getTotal() / 100.0;
    }

    /**
     * Copies the request into a PerksAnalytics. shippingNotRequired is the negation of
     * isShippingRequired. With no Tokenization, both the unpredictable number and the crypto
     * options are null.
     */
    private static PerksAnalytics buildRequest(CheckoutRequest request) {
        Amount amount = request.getAmount();
        PerksAnalytics.Builder builder = new PerksAnalytics.Builder()
                .setTotal(toMajorUnits(amount))
                .setCurrencyCode(amount.getCurrencyCode())
                .setCartId(request.getCartId())
                .setAllowEditing(request.isAllowEditing())
                .setShippingProfileId(request.getShippingProfileId())
                .setSuppress3Ds(request.isSuppress3Ds())
                .setShippingNotRequired(!request.isShippingRequired())
                .setTimeout(request.getTimeout())
                .setUnpredictableNumber(request.getTokenization() != null ? request.getTokenization().getUnpredictableNumber() : null)
                .setCryptoOptions(buildCryptoOptions(request.getTokenization()));

        return builder.build();
    }

    @SuppressWarnings("deprecation")
    private static Set<com.sylatix.commerce.CryptoOptions> buildCryptoOptions(Tokenization tokenization) {
        Set<com.sylatix.commerce.CryptoOptions> cryptoOptionsSet = null;
        if (tokenization != null && tokenization.getCryptoOptions() != null) {
            cryptoOptionsSet = new HashSet<>();
            addMastercardOptions(tokenization.getCryptoOptions(), cryptoOptionsSet);
            addVisaOptions(tokenization.getCryptoOptions(), cryptoOptionsSet);
        }
        return cryptoOptionsSet;
    }

    @SuppressWarnings("deprecation")
    private static void addMastercardOptions(CryptoOptions cryptoOptions, Set<com.sylatix.commerce.CryptoOptions> cryptoOptionsSet) {
        if (cryptoOptions.getMastercard() == null) {
            return;
        }

        List<Mastercard.MastercardFormat> mcFormatsEnum = new ArrayList<>(EnumSet.allOf(Mastercard.MastercardFormat.class));

        Set<Mastercard.MastercardFormat> mastercardFormats = new HashSet<>();
        // Each string is compared case-insensitively with the toString of every enum constant.
        // Unmatched strings are dropped silently and duplicates collapse in the set.
        for (String format : cryptoOptions.getMastercard().getFormats()) {
            for (Mastercard.MastercardFormat mcFormat : mcFormatsEnum) {
                if (format.equalsIgnoreCase(mcFormat.toString())) {
                    mastercardFormats.add(mcFormat);
                }
            }
        }

        // When no string matched, no Mastercard entry is added, so a list holding only unknown
        // formats adds nothing to cryptoOptionsSet.
        if (!mastercardFormats.isEmpty()) {
            cryptoOptionsSet.add(new Mastercard(mastercardFormats));
        }
    }

    @SuppressWarnings("deprecation")
    private static void addVisaOptions(CryptoOptions cryptoOptions, Set<com.sylatix.commerce.CryptoOptions> cryptoOptionsSet) {
        if (cryptoOptions.getVisa() == null) {
            return;
        }

        List<Visa.VisaFormat> formatsEnum = new ArrayList<>(EnumSet.allOf(Visa.VisaFormat.class));

        Set<Visa.VisaFormat> formats = new HashSet<>();
        for (String format : cryptoOptions.getVisa().getFormats()) {
            for (Visa.VisaFormat visaFormat : formatsEnum) {
                if (format.equalsIgnoreCase(visaFormat.toString())) {
                    formats.add(visaFormat);
                }
            }
        }

        if (!formats.isEmpty()) {
            cryptoOptionsSet.add(new Visa(formats));
        }
    }
}
