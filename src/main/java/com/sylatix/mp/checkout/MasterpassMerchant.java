package com.sylatix.mp.checkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Masterpass Merchant has methods which can be used to perform wallet initialisation, default card selection, checkout
 * initialization(default checkout), start specific wallet application for checkout and resetting the masterpass.
 * <p>
 * Usage:
 * <p>
 * Wallet Initialization: call {@link #initialize(MasterpassMerchantConfiguration, MasterpassInitCallback)}
 * </p>
 * <p>
 * Default Card Selection: call {@link #getMasterpassButton(MasterpassCheckoutCallback)} or
 * {@link #getMasterpassButton(int, MasterpassCheckoutCallback)}
 * </p>
 * <p>
 * Default checkout initialization: call {@link #masterpassCheckout(MasterpassCheckoutCallback)}
 * </p>
 * <p>
 * Specific Wallet Checkout: call {@link #specificWalletCheckout(String, MasterpassCheckoutCallback)} to check out
 * a different wallet application for that checkout.
 * </p>
 * <p>
 * Resetting Wallet: call {@link #resetDefaultWallet()} resets the saved wallet.
 * </p>
 **/
public final class MasterpassMerchant {
    /**
     * Throwing, instead of only being private, also blocks creation through reflection. All
     * members are static and work on MasterPassSdk's singleton state.
     */
    private MasterpassMerchant() {
        throw new IllegalArgumentException("Cannot instantiate this class!");
    }

    /**
     * Opens the wallet selector to add a payment method. If payment methods are not available,
     * the callback receives an error.
     *
     * @param paymentMethodCallback Callback to receive result
     */
    public static void addMasterpassPaymentMethod(PaymentMethodCallback paymentMethodCallback) {
        // The callback is stored before the availability check because the failure branch reads it
        // back through the singleton. The tracking event fires on both branches.
        MasterPassSdk.getInstance().paymentMethodCallback = paymentMethodCallback;
        MasterPassSdk sdk = MasterPassSdk.getInstance();
        Analytics analytics = Analytics.getInstance();
        AnalyticsEvent event = new AnalyticsEvent("wallet.paymentMethodInitiated", null);
        analytics.tracker.track(event);
        if (CardUtils.isWalletAvailable()) {
            Intent intent = new Intent(MasterPassSdk.getInstance().session.configuration.getContext(), WalletSelectorActivity.class);
            // setFlags replaces all flags and addFlags ORs more in, so these two calls must keep
            // this order or the first flags are lost.
            intent.setFlags(4194304);
            // putStringArrayListExtra needs an ArrayList, so this cast throws ClassCastException
            // if installedWalletPackages holds another List type.
            intent.putStringArrayListExtra("installedWalletPackages",
                    (ArrayList<String>) MasterPassSdk.getInstance().session.installedWalletPackages);
            intent.addFlags(805306368);
            intent.putExtra("paymentMethod", true);
            MasterPassSdk.getInstance().session.configuration.getContext().startActivity(intent);
            return;
        }
        MasterpassError error = new MasterpassError(126, "Payment Methods not available");
        // The analytics session is ended before the merchant's onFailure runs.
        Analytics.getInstance().endSession();
        sdk.paymentMethodCallback.onFailure(error);
    }

    /**
     * @return all the available wallets that masterpass supports
     */
    public static List<Wallet> getInstalledWalletApps() {
        Analytics analytics = Analytics.getInstance();
        AnalyticsEvent event = new AnalyticsEvent("merchant.android.sdk.getInstalledWalletApps", null);
        analytics.tracker.track(event);
        return MasterPassSdk.getInstance().getInstalledWallets();
    }

    /**
     * Returns {@link MasterpassButton View} that can be added to the layout to launch wallet application on click.
     *
     * @param walletSelectCallback Callback to receive a value of selected wallet
     * @return {@link MasterpassButton View}
     * @throws IllegalStateException if Masterpass is not initialized
     */
    public static MasterpassButton getMasterpassButton(MasterpassCheckoutCallback walletSelectCallback) {
        // -1 is the wallet id used when the merchant names none. masterpassCheckout later reads
        // this value from the session.
        return getMasterpassButton(-1, walletSelectCallback);
    }

    /**
     * Returns {@link MasterpassButton View} that can be added to the layout to launch wallet application on click.
     *
     * @param walletId             Wallet ID
     * @param walletSelectCallback Callback to receive a value of selected wallet
     * @return {@link MasterpassButton View}
     * @throws IllegalStateException if Masterpass is not initialized
     */
    public static MasterpassButton getMasterpassButton(int walletId, MasterpassCheckoutCallback walletSelectCallback) {
        Analytics analytics = Analytics.getInstance();
        AnalyticsEvent event = new AnalyticsEvent("merchant.android.sdk.getMasterpassButton", null);
        analytics.tracker.track(event);

        // The callback is replaced and the event tracked before the initialization check, so even
        // a call that throws overwrites the earlier callback.
        MasterPassSdk.getInstance().checkoutCallback = walletSelectCallback;
        MasterPassSdk sdk = MasterPassSdk.getInstance();
        if (!sdk.initialized) {
            throw new IllegalStateException("SDK is not initialized");
        }
        sdk.selectWallet(walletId);
        Session session = sdk.session;
        // Stored so that masterpassCheckout() starts with the same wallet this button selected.
        session.walletId = walletId;
        return new MasterpassButton(session.configuration.getContext(), new MasterPassSdk.ButtonClickListener(sdk, walletId));
    }

    /**
     * Initializes the SDK, loads the environment configuration, the default card schema and the certificates.
     *
     * @param merchantConfig merchant configuration to register SDK for user. Ex. {@link MasterpassMerchantConfiguration.Builder}
     * @param initCallback   Call back used to identify the status of initialization.
     */
    public static void initialize(@NonNull MasterpassMerchantConfiguration merchantConfig, MasterpassInitCallback initCallback) {
        // This runs first because the steps below read the configuration from the singleton
        // session.
        MasterPassSdk.init(merchantConfig, initCallback);

        // environment configuration
        MasterPassSdk sdk = MasterPassSdk.getInstance();
        NetworkManager networkManager = sdk.networkManager;
        String environment = sdk.session.configuration.getEnvironment();
        MasterPassSdk.ConfigCallback configCallback = new MasterPassSdk.ConfigCallback(sdk);
        // Results of the config and schema requests go to ConfigCallback and CardSchemaCallback;
        // nothing is returned here.
        String switchBaseUrl = NetworkManager.getSwitchBaseUrl(environment);
        ApiRequest.Builder configRequestBuilder = new ApiRequest.Builder();
        configRequestBuilder.method = "GET";
        // The environment is compared case-insensitively. Only PRODUCTION reads config.json, and
        // every other value reads environments_config.json.
        configRequestBuilder.url = switchBaseUrl
                + ("PRODUCTION".equalsIgnoreCase(environment) ? "/masterpass-switch/mobilecheckout/config.json"
                : "/masterpass-switch/mobilecheckout/environments_config.json");
        ApiRequest configRequest = configRequestBuilder.build();
        networkManager.client.execute(EnvironmentConfig.class, configRequest, true, configCallback);

        // default card schema
        MasterPassSdk schemaSdk = MasterPassSdk.getInstance();
        NetworkManager schemaNetworkManager = schemaSdk.networkManager;
        String schemaEnvironment = schemaSdk.session.configuration.getEnvironment();
        MasterPassSdk.CardSchemaCallback cardSchemaCallback = new MasterPassSdk.CardSchemaCallback(schemaSdk);
        ApiRequest.Builder schemaRequestBuilder = new ApiRequest.Builder();
        schemaRequestBuilder.method = "GET";
        schemaRequestBuilder.url = NetworkManager.getSwitchBaseUrl(schemaEnvironment)
                + "/masterpass-switch/mobilecheckout/common/default-card-schema.json";
        ApiRequest schemaRequest = schemaRequestBuilder.build();
        schemaNetworkManager.client.execute(CardSchema.class, schemaRequest, true, cardSchemaCallback);

        // bundled certificate
        MasterPassSdk certSdk = MasterPassSdk.getInstance();
        try {
            String assetName = CertificateLoader.getCertificateAssetName(certSdk.session.configuration.getEnvironment());
            X509Certificate certificate = CertificateLoader.loadFromAssets(
                    MasterPassSdk.getInstance().session.configuration.getContext(), assetName);
            // checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
            // both CertificateException, so an out-of-date bundled certificate lands in the second
            // catch. Success is reported only for a loaded, currently valid certificate.
            certificate.checkValidity();
            certSdk.session.masterpassPublicKey = certificate.getPublicKey();
            certSdk.certificateLoaded = true;
            certSdk.notifyInitStatus("success");
        } catch (IOException e) {
            Log.e(MasterPassSdk.TAG, "Error retrieving certificate from asset\n" + e.getMessage());
            // Read failures and validity failures report the same code. Neither catch returns, so
            // the wallet certificate step still runs afterwards.
            certSdk.notifyInitError(105, "Initialization failed");
        } catch (CertificateException e) {
            Log.e(MasterPassSdk.TAG, "Bundled certificate is not valid\n" + e.getMessage());
            certSdk.notifyInitError(105, "Initialization failed");
        }

        // wallet certificate: use the stored one if valid, otherwise download it
        if (PreferenceStore.get("KEY_WALLET_CERT") != null) {
            try {
                X509Certificate certificate = CertificateUtils.parseCertificate(PreferenceStore.get("KEY_WALLET_CERT"));
                certificate.checkValidity();
                certSdk.session.walletPublicKey = certificate.getPublicKey();
                certSdk.walletCertificateLoaded = true;
                return;
            } catch (CertificateException e) {
                Log.e(MasterPassSdk.TAG, e.getMessage() + "\n downloading the wallet certificate");
            }
        }
        JSONObject requestJson = new JSONObject();
        try {
            // With a string key and value this put does not throw in practice. The catch only
            // logs, which would leave an empty JSON body.
            requestJson.put("walletId", "101");
        } catch (JSONException e) {
            Log.e(MasterPassSdk.TAG, e.getMessage());
        }
        NetworkManager certNetworkManager = certSdk.networkManager;
        String requestBody = requestJson.toString();
        NewServiceCallback certificateCallback = new MasterPassSdk.WalletCertificateCallback(certSdk);
        String certificateUrl = NetworkManager.getWalletApiBaseUrl(MasterPassSdk.getInstance().session.configuration.getEnvironment())
                + "/convergedmobile/mobileclientapi/walletapi/public/v6/2/0/mex/getcertificate";
        try {
            ApiRequestBody body = new ApiRequestBody(requestBody, "application/json");
            ApiRequest.Builder certificateRequestBuilder = new ApiRequest.Builder();
            certificateRequestBuilder.method = "POST";
            certificateRequestBuilder.body = body;
            certificateRequestBuilder.url = certificateUrl;
            ApiRequest certificateRequest = certificateRequestBuilder.build();
            certNetworkManager.client.executeWithError(CertificateResponse.class, ErrorResponse.class,
                    certificateRequest, certificateCallback);
        } catch (UnsupportedEncodingException e) {
            Log.e("downloadCertificate", e.getLocalizedMessage(), e);
            // An encoding failure goes through the same callback as a failed download, so the
            // caller sees a single error path.
            certificateCallback.onFail(new MasterpassError(104, "Request was unable to be made"));
        }
    }

    /**
     * Launches wallet application to perform checkout/shopping cart operation with the current wallet id.
     *
     * @param checkoutCallback callback that will receive errors and success.
     */
    @SuppressLint("WrongConstant")
    public static void masterpassCheckout(MasterpassCheckoutCallback checkoutCallback) {
        // The callback and checkoutInProgress are set before the checkout starts.
        Analytics.getInstance().startSession();
        // walletId is whatever was stored last: getMasterpassButton() stores its argument,
        // pairing() stores 0 or 1, and web payment-method checkout stores -1.
        MasterPassSdk.getInstance().selectWallet(MasterPassSdk.getInstance().session.walletId);
        MasterPassSdk.getInstance().checkoutCallback = checkoutCallback;
        MasterPassSdk.getInstance().session.checkoutInProgress = true;

        MasterPassSdk.getInstance().startDefaultCheckout(MasterPassSdk.getInstance().session.walletId);
    }

    /**
     * Starts pairing (or pairing and checkout) through web checkout.
     * Requires express checkout to be enabled in the merchant configuration.
     *
     * @param preferWallet    If true, wallet id 1 is used, otherwise 0
     * @param pairingListener Status of the operation/result of the request.
     * @throws IllegalStateException if express checkout is not enabled
     */
    public static void pairing(boolean preferWallet, MasterpassCheckoutCallback pairingListener) {
        // The analytics session starts before the check, so a disabled configuration throws with a
        // session already open.
        Analytics.getInstance().startSession();
        if (!MasterPassSdk.getInstance().session.configuration.isExpressCheckoutEnabled())
            throw new IllegalStateException("Express checkout must be enabled in merchant configuration to perform pairing OR paring and checkout");

        MasterPassSdk.getInstance().checkoutCallback = pairingListener;
        MasterPassSdk.getInstance().session.checkoutInProgress = true;

        MasterPassSdk.getInstance().session.walletId = preferWallet ? 1 : 0;
        MasterPassSdk.getInstance().startCheckout("WEB_CHECKOUT", null, null);
    }

    /**
     * Starts checkout with the payment method of the given id: through the installed wallet application,
     * through the named wallet when supported, or through web checkout otherwise.
     *
     * @param paymentMethodId Identifier of the payment method
     * @param callback        Callback listener that receives the result
     */
    public static void paymentMethodCheckout(String paymentMethodId, MasterpassCheckoutCallback callback) {
        MasterPassSdk thiss = MasterPassSdk.getInstance();

        WalletInfo wallet = null;
        // The first wallet whose id equals paymentMethodId wins. paymentMethodId must match an
        // entry of session.wallets, because the code below reads the match's fields.
        for (WalletInfo walletInfo : MasterPassSdk.getInstance().session.wallets) {
            if (walletInfo.id.equals(paymentMethodId)) {
                wallet = walletInfo;
                break;
            }
        }
        boolean isInstalled = InstalledWalletLoader.isInstalled(MasterPassSdk.getInstance().session.configuration.getContext(), wallet.packageName);

        MasterPassSdk.getInstance().checkoutCallback = callback;
        // The order of preference is the installed app, then the wallet by name when it is
        // supported and wallets are available, then web checkout.
        if (isInstalled) {
            MasterPassSdk.checkoutWithPackage(wallet.packageName);
        } else if (wallet.id != null && CardUtils.isSupported(wallet.id) && CardUtils.isWalletAvailable()) {
            MasterPassSdk.checkoutWithWalletName(wallet.id);
        } else {
            String walletName = wallet.walletName;
            MasterPassSdk.getInstance().checkoutCallback = thiss.checkoutCallback;
            Bundle bundle = new Bundle();
            // A wallet with a null name is sent as "masterpass".
            bundle.putString("walletName", walletName == null ? "masterpass" : walletName);
            bundle.putBoolean("isProgrammaticWebCheckout", true);
            MasterPassSdk.getInstance().session.walletId = -1;
            MasterPassSdk.getInstance().startCheckout("WEB_CHECKOUT", null, bundle);
        }
    }

    /**
     * Resets default wallet preference.
     */
    public static void resetDefaultWallet() {
        MasterPassSdk.getInstance().walletStore.clear();
    }

    /**
     * Sets user details to Masterpass SDK.
     *
     * @param userDetails user details to be considered for authentication
     */
    public static void setUserDetails(UserSetup userDetails) {
        MasterPassSdk.getInstance().session.userDetails = userDetails;
    }

    /**
     * Launches a wallet application to perform checkout/shopping cart operation.
     *
     * @param walletPackageName Package name of an installed wallet application.
     * @param callback          Callback that will receive errors and wallet status.
     */
    public static void specificWalletCheckout(String walletPackageName, MasterpassCheckoutCallback callback) {
        Analytics.getInstance().startSession();

        MasterPassSdk.getInstance().checkoutCallback = callback;
        MasterPassSdk.getInstance().session.checkoutInProgress = true;

        Bundle bundle = new Bundle();
        // The package name is passed on as given; whether it is installed is not tested here.
        bundle.putString("walletPackageName", walletPackageName);
        MasterPassSdk.getInstance().startCheckout("SPECIFIC_WALLET_CHECKOUT", null, bundle);
    }
}
