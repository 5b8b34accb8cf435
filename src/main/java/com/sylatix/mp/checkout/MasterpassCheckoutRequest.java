/*
 * Holds the parameters for one checkout as a read-only object that is created only through the
 * nested Builder. A caller chains Builder setters and then calls build(), which checks the
 * required values and passes the builder to the private constructor. The constructor copies each
 * builder field once. After that, the getters and toString only read the fields, and no method in
 * this class writes them again.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

/**
 * Contains all the parameters required to invoke the Masterpass application.
 */
public class MasterpassCheckoutRequest {

    /**
     * These final fields and the non-final ones below are assigned only in the private
     * constructor, so a built request never changes its own fields.
     */
    private final Amount amount;
    private final Tokenization tokenization;
    private final String cartId;
    private final List<NetworkType> allowedNetworkTypes;
    private final boolean shippingRequired;
    private final List<CheckoutSummaryItem> checkoutSummaryItems;
    private final List<ShippingSummaryItem> shippingSummaryItems;
    private String merchantLocale;
    private HashMap<String, Object> extensionPoint;
    private boolean suppress3Ds;
    private String checkoutId;
    private String merchantName;
    private boolean amountPending;
    private String merchantCheckoutVersion;
    private String merchantCallbackUrl;
    private String pairingRequestToken;
    private boolean acceptRewardProgram;
    private String merchantUserId;
    private String transactionId;


    /**
     * Copies every field by reference, so the lists and the extension map are the same objects the
     * builder and its caller hold. Any later change made to those collections through another
     * reference shows up in this request. Anything never set on the builder arrives here as null
     * or false.
     */
    private MasterpassCheckoutRequest(Builder builder) {
        merchantName = builder.merchantName;
        amount = builder.amount;
        tokenization = builder.tokenization;
        cartId = builder.cartId;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        shippingRequired = builder.shippingRequired;
        checkoutSummaryItems = builder.checkoutSummaryItems;
        shippingSummaryItems = builder.shippingSummaryItems;
        merchantLocale = builder.merchantLocale;
        merchantUserId = builder.merchantUserId;
        extensionPoint = builder.extensionPoint;
        checkoutId = builder.checkoutId;
        amountPending = builder.amountPending;
        suppress3Ds = builder.suppress3Ds;
        merchantCheckoutVersion = builder.merchantCheckoutVersion;
        merchantCallbackUrl = builder.merchantCallbackUrl;
        pairingRequestToken = builder.pairingRequestToken;
        acceptRewardProgram = builder.acceptRewardProgram;
        transactionId = builder.transactionId;
    }

    /**
     * Returns false unless setAcceptRewardProgram(true) was called on the builder.
     */
    public boolean getAcceptRewardProgram() {
        return acceptRewardProgram;
    }

    /**
     * @return network types accepted by merchant
     */
    public List<NetworkType> getAllowedNetworkTypes() {
        // build() passes this list to both Validate.notNull and Validate.notEmpty before
        // construction, so it is the only list that build() checks.
        return allowedNetworkTypes;
    }

    /**
     * @return total purchase amount
     */
    public Amount getAmount() {
        return amount;
    }

    /**
     * @return shopping cart identifier, defined and provided by merchant
     */
    public String getCartId() {
        return cartId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    /**
     * Optional, so this may be null because build() does not check it.
     */
    public List<CheckoutSummaryItem> getCheckoutSummaryItems() {
        return checkoutSummaryItems;
    }

    /**
     * Returns the builder's own HashMap instance and not a copy; it is null when setExtensionPoint
     * was never called.
     */
    public HashMap<String, Object> getExtensionPoint() {
        return extensionPoint;
    }

    public String getMerchantCallbackUrl() {
        return merchantCallbackUrl;
    }

    public String getMerchantCheckoutVersion() {
        return merchantCheckoutVersion;
    }

    /**
     * @return locale of merchant (Ex: en_US, en_GB)
     */
    public String getMerchantLocale() {
        return merchantLocale;
    }

    /**
     * @return name of merchant
     */
    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    /**
     * @return pairing request token
     */
    public String getPairingRequestToken() {
        return pairingRequestToken;
    }

    public List<ShippingSummaryItem> getShippingSummaryItems() {
        return shippingSummaryItems;
    }

    /**
     * @return Tokenization settings
     */
    public Tokenization getTokenization() {
        return tokenization;
    }

    /**
     * @return transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns false unless setAmountPending(true) was called.
     */
    public boolean isAmountPending() {
        return amountPending;
    }

    /**
     * @return whether shipping is required
     */
    public boolean isShippingRequired() {
        return shippingRequired;
    }

    @Override
    public String toString() {
        // The string starts with "CheckoutRequest{" and leaves out merchantUserId and
        // transactionId. acceptRewardProgram is wrapped in quotes, so it renders as
        // acceptRewardProgram='true' even though it is a boolean.
        return "CheckoutRequest{" +
                "amount=" + amount +
                ", tokenization=" + tokenization +
                ", cartId='" + cartId + '\'' +
                ", allowedNetworkTypes=" + allowedNetworkTypes +
                ", isShippingRequired=" + shippingRequired +
                ", suppress3Ds=" + suppress3Ds +
                ", checkoutSummaryItems=" + checkoutSummaryItems +
                ", shippingSummaryItems=" + shippingSummaryItems +
                ", merchantName='" + merchantName + '\'' +
                ", merchantLocale='" + merchantLocale + '\'' +
                ", checkoutId='" + checkoutId + '\'' +
                ", amountPending=" + amountPending +
                ", extensionPoint=" + extensionPoint +
                ", merchantCheckoutVersion='" + merchantCheckoutVersion + '\'' +
                ", merchantCallbackUrl='" + merchantCallbackUrl + '\'' +
                ", pairingRequestToken='" + pairingRequestToken + '\'' +
                ", acceptRewardProgram='" + acceptRewardProgram + '\'' +
                '}';
    }

    /**
     * Mutable and not tied to one request: each setter stores its argument without checking it and
     * returns this for chaining, and a repeated call to the same setter overwrites the earlier
     * value. Calling build() twice gives two requests that share the same list and map objects.
     */
    public static final class Builder {
        private String merchantName;
        private Amount amount;
        private Tokenization tokenization;
        private String cartId;
        private List<NetworkType> allowedNetworkTypes;
        private boolean shippingRequired;
        private List<CheckoutSummaryItem> checkoutSummaryItems;
        private String merchantLocale;
        private String checkoutId;
        private HashMap<String, Object> extensionPoint;
        private List<ShippingSummaryItem> shippingSummaryItems;
        private boolean amountPending;
        private String merchantCheckoutVersion;
        private String merchantCallbackUrl;
        private String pairingRequestToken;
        private boolean acceptRewardProgram;
        private String merchantUserId;
        private String transactionId;
        private boolean suppress3Ds;

        /**
         * For example, new
         * Builder().setAmount(a).setCartId("c1").setCheckoutId("k1").setAllowedNetworkTypes(types).build()
         * passes the checks below with every other field left null or false.
         */
        public final MasterpassCheckoutRequest build() {
            // Only these four values go through the null check; merchantName, tokenization,
            // locale, the summary lists and the other strings are optional.
            Validate.notNull(amount, cartId, checkoutId, allowedNetworkTypes);
            // The network type list is checked a second time for its contents, after the null
            // check on the same reference.
            Validate.notEmpty(allowedNetworkTypes);
            // The builder is passed to the constructor, which reads its fields directly.
            MasterpassCheckoutRequest checkoutRequest = new MasterpassCheckoutRequest(this);
            return checkoutRequest;
        }

        /** Sets shipping required parameter
         * @param shippingRequired  whether a shipping address is required */
        public final Builder isShippingRequired(boolean shippingRequired) {
            this.shippingRequired = shippingRequired;
            return this;
        }

        /** Sets "accept reward program" parameter
         * @param acceptRewardProgram whether the reward program is accepted
         * */
        public final Builder setAcceptRewardProgram(boolean acceptRewardProgram) {
            this.acceptRewardProgram = acceptRewardProgram;
            return this;
        }

        /** Sets allowed network types
         * @param allowedNetworkTypes Network Types */
        public final Builder setAllowedNetworkTypes(@NonNull List<NetworkType> allowedNetworkTypes) {
            // @NonNull is only an annotation here and no check runs in this setter; a null is
            // stored and reaches Validate.notNull only when build() is called.
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        /**
         * @param amount Transaction total amount
         */
        public final Builder setAmount(Amount amount) {
            // One of the four values build() requires; if it is left unset, build() hands null to
            // Validate.notNull.
            this.amount = amount;
            return this;
        }

        /** Sets the amount pending flag.
         */
        public final Builder setAmountPending(boolean amountPending) {
            this.amountPending = amountPending;
            return this;
        }

        /** Sets unique identifier, defined and provided by merchant
         * @param cartId Cart ID
         */
        public final Builder setCartId(String cartId) {
            // Required by build(), together with checkoutId.
            this.cartId = cartId;
            return this;
        }

        /** Sets checkout identifier.
         * @param checkoutId Checkout ID.
         */
        public final Builder setCheckoutId(String checkoutId) {
            // Required by build(); the value is stored as given and returned by getCheckoutId.
            this.checkoutId = checkoutId;
            return this;
        }

        /**
         * @param checkoutSummaryItems Item details are optionally specified by merchants using this parameter
         */
        public final Builder setCheckoutSummaryItems(List<CheckoutSummaryItem> checkoutSummaryItems) {
            // The list is kept by reference, so adding items to it after build() also changes what
            // getCheckoutSummaryItems returns.
            this.checkoutSummaryItems = checkoutSummaryItems;
            return this;
        }

        /** Sets extension point
         * @param extensionPoint extension point values
         */
        public final Builder setExtensionPoint(HashMap<String, Object> extensionPoint) {
            // The map is stored by reference, so entries added after build() are visible through
            // getExtensionPoint.
            this.extensionPoint = extensionPoint;
            return this;
        }

        /** Sets merchant callback URL
         */
        public final Builder setMerchantCallbackUrl(String merchantCallbackUrl) {
            this.merchantCallbackUrl = merchantCallbackUrl;
            return this;
        }

        /** Sets merchant checkout version
         */
        public final Builder setMerchantCheckoutVersion(String merchantCheckoutVersion) {
            this.merchantCheckoutVersion = merchantCheckoutVersion;
            return this;
        }

        /**
         * @param merchantLocale Locale of merchant (Ex: en_US, en_GB)
         */
        public final Builder setMerchantLocale(String merchantLocale) {
            // Stored as a plain string with no format check, so a value that does not follow the
            // en_US form is still kept.
            this.merchantLocale = merchantLocale;
            return this;
        }

        /** Sets merchant name
         * @param merchantName Display name of merchant
         */
        public final Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }


        /** Sets merchant user id
         * @param merchantUserId User id
         */
        public final Builder setMerchantUserId(String merchantUserId) {
            // Read back through getMerchantUserId but not included in toString.
            this.merchantUserId = merchantUserId;
            return this;
        }

        /**
         * The token is stored unchanged and read back through getPairingRequestToken.
         */
        public final Builder setPairingRequestToken(String pairingRequestToken) {
            this.pairingRequestToken = pairingRequestToken;
            return this;
        }


        /**
         * @param shippingSummaryItems Shipping address details are optionally specified by merchants using this parameter
         */
        public final Builder setShippingSummaryItems(List<ShippingSummaryItem> shippingSummaryItems) {
            // Kept by reference like the checkout summary list, and not checked by build().
            this.shippingSummaryItems = shippingSummaryItems;
            return this;
        }

        /** Sets the suppress 3DS flag
         */
        public final Builder setSuppress3Ds(boolean suppress3Ds) {
            // The flag is copied into the request, and within this class it is read only by
            // toString.
            this.suppress3Ds = suppress3Ds;
            return this;
        }

        /** Sets tokenization settings
         * @param tokenization Tokenization settings
         */
        public final Builder setTokenization(Tokenization tokenization) {
            // Optional; getTokenization returns null when this setter is never called.
            this.tokenization = tokenization;
            return this;
        }

        /** Sets transaction identifier
         */
        public final Builder setTransactionId(String transactionId) {
            // Stored unchanged and returned by getTransactionId; it does not appear in toString.
            this.transactionId = transactionId;
            return this;
        }


    }
}
