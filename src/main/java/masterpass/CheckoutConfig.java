package masterpass;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylatix.mp.checkout.NetworkType;

import validation.Requirements;

import java.util.List;
import java.util.Locale;

@Deprecated
public final class CheckoutConfig {

    /**
     * The fields are set once from the Builder and are never changed.
     */
    private final Context context;
    private final Locale locale;
    private final List<NetworkType> networkTypes;
    private final String merchantId;
    private final String clientId;
    private final boolean sandbox;
    private final String callbackUrl;
    private final String storeId;
    /**
     * Return the list of NetworkTypes that are supported for the checkout.
     *
     * @return List<NetworkType> - the network types.
     */
    public List<NetworkType> getNetworkTypes() {
        return networkTypes;
    }


    /**
     * Return the URL for the checkout callback.
     *
     * @return String - the callback URL.
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * Return the {@link Context} of the checkout request.
     *
     * @return Context - the context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Return the Merchant ID.
     *
     * @return String - The merchant ID.
     */
    public String getMerchantId() {
        return merchantId;
    }


    /**
     * Return the {@link Locale} of the checkout.
     *
     * @return Locale - the locale.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * networkTypes is stored by reference, so later changes to that list show up here.
     */
    private CheckoutConfig(final Builder builder) {
        this.context = builder.context;
        this.locale = builder.locale;
        this.merchantId = builder.merchantId;
        this.clientId = builder.clientId;
        this.sandbox = builder.sandbox;
        this.callbackUrl = builder.callbackUrl;
        this.storeId = builder.storeId;
        this.networkTypes = builder.networkTypes;
    }


    /**
     * This Builder class is used to create Configuration Objects.
     */
    public final static class Builder {

        private Context context;
        private Locale locale;
        private String merchantId;
        private String clientId;
        /**
         * This defaults to false, so the production environment is used unless setSandbox is
         * called.
         */
        private boolean sandbox;
        private String callbackUrl;
        private String storeId;
        private List<NetworkType> networkTypes;



        /**
         * Creates and returns the CheckoutConfig.
         *
         * @return CheckoutConfig - the Configuration.
         */
        public CheckoutConfig build() {
            // Only context, locale and merchantId are required. networkTypes, callbackUrl and
            // clientId may stay null.
            Requirements.requireNonNull("Value cannot be null!", context);
            Requirements.requireNonNull("Value cannot be null!", locale);
            Requirements.requireNonNull("Value cannot be null!", merchantId);

            return new CheckoutConfig(this);
        }
        /**
         * Set the network types which are supported for the checkout.
         *
         * @param networkTypes List<NetworkType> - the network types.
         * @return Builder - this builder
         */
        public Builder setNetworkTypes(List<NetworkType> networkTypes) {
            this.networkTypes = networkTypes;
            return this;
        }
        /**
         * Set the callback url.
         *
         * @param callbackUrl String - the callback URL
         * @return Builder - this builder
         */
        public Builder setCallbackUrl(@NonNull String callbackUrl) {
            // @NonNull is not enforced at runtime, and build does not check this value.
            this.callbackUrl = callbackUrl;
            return this;
        }
        /**
         * Set the Context; its application context is stored.
         *
         * @param context Context - the context
         * @return Builder - this builder
         */
        public Builder setContext(Context context) {
            // Only the application context is kept, so a shorter-lived Context passed in is not
            // held. A null context throws NullPointerException here instead of in build.
            this.context = context.getApplicationContext();
            return this;
        }
        /**
         * Set the Merchant ID.
         *
         * @param merchantId String - the merchant ID
         * @return Builder - this builder
         */
        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        /**
         * Define if the sandbox or the production environment is used.
         *
         * @param sandbox boolean - TRUE for sandbox, FALSE for production environment
         * @return Builder - this builder
         */
        public Builder setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }
        /**
         * Set the locale.
         *
         * @param locale Locale - the locale
         * @return Builder - this builder
         */
        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }
        /**
         * Set the Client ID.
         *
         * @param clientId String - the client ID
         * @return Builder - this builder
         */
        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

    }

}
