package masterpass;

import androidx.annotation.NonNull;

import com.sylatix.mp.checkout.Amount;
import com.sylatix.mp.checkout.NetworkType;
import com.sylatix.mp.checkout.Tokenization;

import validation.Requirements;

import java.util.List;
import java.util.Map;

/**
 * <p>Data model for the checkout - describes the checkout settings</p>
 */
@Deprecated
public class CheckoutRequest {

    /**
     * The fields are set once from the Builder. Fields without a setter keep the Builder defaults:
     * null, false or 0.
     */
    private final List<NetworkType> allowedNetworkTypes;
    private final Amount amount;
    private final String cartId;
    private final Tokenization tokenization;
    private final boolean shippingRequired;
    private String merchantName;
    private String merchantLocale;
    private String merchantUserId;
    private String checkoutId;
    private boolean suppress3Ds;
    private Map<String, Object> extensionPoint;
    private String shippingProfileId;
    private String callBackUrl;

    private boolean allowEditing;
    private int timeout;

    public Amount getAmount() {
        return amount;
    }

    public String getCartId() {
        return cartId;
    }

    public String getShippingProfileId() {
        return shippingProfileId;
    }

    public Tokenization getTokenization() {
        return tokenization;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isAllowEditing() {
        return allowEditing;
    }

    public boolean isShippingRequired() {
        return shippingRequired;
    }

    public boolean isSuppress3Ds() {
        return suppress3Ds;
    }

    @Override
    public String toString() {
        // tokenization, allowEditing and timeout are not included in this string.
        return "MasterpassCheckoutRequest{" +
                "amount=" + amount +
                ", cartId='" + cartId + '\'' +
                ", allowedNetworkTypes=" + allowedNetworkTypes +
                ", isShippingRequired=" + shippingRequired +
                ", merchantName='" + merchantName + '\'' +
                ", merchantLocale='" + merchantLocale + '\'' +
                ", merchantUserId='" + merchantUserId + '\'' +
                ", checkoutId='" + checkoutId + '\'' +
                ", suppress3Ds=" + suppress3Ds +
                ", extensionPoint=" + extensionPoint +
                ", shippingProfileId='" + shippingProfileId + '\'' +
                ", callBackUrl='" + callBackUrl + '\'' +
                '}';
    }

    /**
     * The list and the map are stored by reference, so changes made to those objects after build
     * show up here.
     */
    private CheckoutRequest(final Builder builder) {
        merchantName = builder.merchantName;
        amount = builder.amount;
        tokenization = builder.tokenization;
        cartId = builder.cartId;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        shippingRequired = builder.shippingRequired;
        merchantLocale = builder.merchantLocale;
        merchantUserId = builder.merchantUserId;
        extensionPoint = builder.extensionPoint;
        checkoutId = builder.checkoutId;
        suppress3Ds = builder.suppress3Ds;
        shippingProfileId = builder.shippingProfileId;
        callBackUrl = builder.callBackUrl;

        allowEditing = builder.allowEditing;
        timeout = builder.timeout;
    }

    /**
     * This Builder class is used to create Checkout Request Objects
     */
    public static final class Builder {
        private List<NetworkType> allowedNetworkTypes;
        private Amount amount;
        private String cartId;
        private Tokenization tokenization;
        private boolean shippingRequired;
        private String merchantName;
        private String merchantLocale;
        private String merchantUserId;
        private String checkoutId;
        private boolean suppress3Ds;
        private Map<String, Object> extensionPoint;
        private String shippingProfileId;
        private String callBackUrl;

        private boolean allowEditing;
        private int timeout;

        /**
         * Build the Payment Request
         *
         * @return the concrete {@link CheckoutRequest}
         */
        public CheckoutRequest build() {
            // Only amount, cartId and checkoutId are required, along with the list passed to
            // validateList. Every other field may stay null, false or 0.
            Requirements.validateList(allowedNetworkTypes);
            Requirements.requireNonNull("Value cannot be null!", amount);
            Requirements.requireNonNull("Value cannot be null!", cartId);
            Requirements.requireNonNull("Value cannot be null!", checkoutId);
            Requirements.validateList(allowedNetworkTypes);

            return new CheckoutRequest(this);
        }

        /**
         * Make the shipping address mandatory for a Checkout
         *
         * @param shippingRequired - TRUE if it is mandatory, otherwise FALSE
         * @return this builder
         */
        public Builder setShippingRequired(boolean shippingRequired) {
            // Each setter overwrites any earlier value and returns this so calls can be chained.
            this.shippingRequired = shippingRequired;
            return this;
        }

        /**
         * The allowed payment types.
         *
         * @param allowedNetworkTypes - list of all allowed {@link NetworkType}.
         * @return this builder
         */
        public Builder setAllowedNetworkTypes(@NonNull List<NetworkType> allowedNetworkTypes) {
            // @NonNull is not enforced here, and nothing is checked until build.
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        /**
         * Set the {@link Amount}
         *
         * @param amount - the amount
         * @return this builder
         */
        public Builder setAmount(Amount amount) {
            // A null amount is accepted here but rejected by build.
            this.amount = amount;
            return this;
        }

        /**
         * Set the cart id
         *
         * @param cartId - the id of your cart
         * @return this builder
         */
        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        /**
         * Set the checkout id
         *
         * @param checkoutId - the speficic id of this checkout
         * @return this builder
         */
        public Builder setCheckoutId(String checkoutId) {
            // A null checkoutId is accepted here but rejected by build.
            this.checkoutId = checkoutId;
            return this;
        }

        /**
         * Set the merchant name
         *
         * @param merchantName - set the name of the merchant
         * @return this builder
         */
        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        /**
         * Tokenization is optional because build does not check it.
         */
        public Builder setTokenization(Tokenization tokenization) {
            this.tokenization = tokenization;
            return this;
        }
    }
}
