/*
 * Holds a cart response that Gson fills from JSON: money amounts as currency strings, line items,
 * the chosen payment source, loyalty and promotion flags, and any server errors. Most methods are
 * read-only queries that walk the items or test which payment field is set. A few change payment
 * state: adjustCartObjectBeforeCheckout, setCard and the clear methods. The payment queries check
 * masterpassPayload before visaPayload, then the gift card, then card. Amounts become BigDecimal
 * values through getBigDecimals, and error classification is passed on to CartErrorsContainer.
 */
package com.lanvarel.android.model.cart;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.config.ServiceConfig;

import com.lanvarel.android.fragment.store.repository.StoreRepository;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.account.CreditCard;
import com.lanvarel.android.model.account.GiftCard;
import com.lanvarel.android.model.product.Rating;
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail;
import com.lanvarel.android.singletons.SharedPreferencesManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.koin.java.KoinJavaComponent;

public class Cart extends BaseModel {

    /**
     * Gives the cart's currency strings as BigDecimal values. The only implementation is the
     * anonymous one from getBigDecimals, which reads the current field values on each call.
     */
    public interface BigDecimals {
        BigDecimal getDiscount();
        BigDecimal getGrandTotal();
        BigDecimal getSubTotal();
        BigDecimal getTax();
    }

    /**
     * Money fields such as discount, grandTotal, subTotal and tax hold text with a leading
     * currency sign, which getBigDecimals strips before parsing.
     */
    @SerializedName("discount")         private String discount;
    @SerializedName("grandTotal")       private String grandTotal;
    @SerializedName("gcAtMax")          private boolean gcAtMax;
    @SerializedName("useGiftCard")      private boolean useGiftCard;
    @SerializedName("gcAdded")          private boolean gcAdded;
    /**
     * numberOfCreditsUsed subtracts numCreditsRemaining from this value.
     */
    @SerializedName("numCredits")       private int numCredits;
    @SerializedName("numCreditsRemaining") private int numCreditsRemaining;
    @SerializedName("gc")               private GiftCard gc;
    @SerializedName("transactionId")    private long transactionId;
    @SerializedName("gcIsVir")          private boolean gcIsVir;
    @SerializedName("authText")         private String authText;
    @SerializedName("subTotal")         private String subTotal;
    @SerializedName("card")             private CreditCard card;
    @SerializedName("tax")              private String tax;
    @SerializedName("pickupBy")         private String pickupBy;
    @SerializedName("mnp")              private String mnp;
    @SerializedName("onlinePromotionDiscount") private String onlinePromotionDiscount;
    @SerializedName("discountCount")    private int discountCount;
    @SerializedName("creditExpMsg")     private String creditExpMsg;
    @SerializedName("gcKiosk")          private boolean gcKiosk;
    @SerializedName("visaPayload")      private VisaPayload visaPayload;
    @SerializedName("masterpassPayload") private MasterpassPayload masterpassPayload;
    @SerializedName("applyCredit")      private boolean applyCredit;
    @SerializedName("containsDigitalCode") private boolean containsDigitalCode;
    @SerializedName("containsOnlyDigitalCode") private boolean containsOnlyDigitalCode;
    @SerializedName("hideTaxLine")      private boolean hideTaxLine;
    @SerializedName("blurayNRDays")     private String blurayNRDays;
    @SerializedName("dvdNRDays")        private String dvdNRDays;
    @SerializedName("creditsAvailable") private boolean creditsAvailable;
    @SerializedName("maxItemDsc")       private String maxItemDsc;
    @SerializedName("mdvMsg")           private String mdvMsg;
    @SerializedName("gcBalance")        private String gcBalance;
    @SerializedName("discountedAmount") private String discountedAmount;
    @SerializedName("gcCanCover")       private boolean gcCanCover;
    @SerializedName("items")            private List<CartItem> items;
    @SerializedName("promoCode")        private String promoCode;
    @SerializedName("devId")            private String devId;
    @SerializedName("mktRule")          private String mktRule;
    @SerializedName("canCheckout")      private boolean canCheckout;
    @SerializedName("cartId")           private String cartId;
    @SerializedName("taxText")          private String taxText;
    @SerializedName("validPromoCode")   private boolean validPromoCode;
    @SerializedName("serviceFee")       private String serviceFee;
    @SerializedName("discountedSubTotal") private String discountedSubTotal;
    @SerializedName("rentedTitles")     private List<String> rentedTitles;
    @SerializedName("applyOnlinePromoCode") private boolean applyOnlinePromoCode;
    @SerializedName("mnpQs")            private String mnpQs;
    @SerializedName("authPromptRequired") private boolean authPromptRequired;
    @SerializedName("authPromptAccepted") private boolean authPromptAccepted;
    @SerializedName("AnyTMDiscountApplied") private boolean anyTMDiscountApplied;
    @SerializedName("applyMnp")         private boolean applyMnp;
    @SerializedName("punchCardOptIn")   private Boolean punchCardOptIn;
    /**
     * A null container means the cart has no errors; both hasNoErrors and hasErrors rely on that.
     */
    @SerializedName("errors")           private CartErrorsContainer errorsContainer;
    @SerializedName("IsQuickReserve") private boolean isQuickReserve;
    @SerializedName("loyAnyDiscountApplied") private boolean loyaltyPointsAnyDiscountApplied;
    @SerializedName("loyDiscountedAmount") private String loyaltyPointsDiscountedAmount;
    @SerializedName("loyPtsBalance") private int loyaltyPointsBalance;
    @SerializedName("loyHasError") private boolean loyaltyPointsHasError;
    @SerializedName("UserOptedInCartPromotionRuleID") private int userOptedInCartPromotionRuleID;
    private String promoLabel;
    /**
     * Transient, so Gson neither reads nor writes it; Koin fills it in the field initializer each
     * time a Cart is constructed.
     */
    private transient SharedPreferencesManager sharedPreferencesManager = KoinJavaComponent.get(SharedPreferencesManager.class);
    private transient StoreRepository storeRepository = KoinJavaComponent.get(StoreRepository.class);
    private boolean promoFallbackTriggered;
    @SerializedName("SuggestedInCartPromotionRuleID") private String suggestedInCartPromotionRuleID;

    /**
     * Set in the constructor and compared against the current clock by isExpired.
     */
    private long createdTime;
    /**
     * Null, empty and the exact text "$0.00" count as no amount, so "$1.50" passes while "$0.00"
     * does not.
     */
    private static boolean isValidAmount(String amount){
        return !TextUtils.isEmpty(amount) && !amount.equals("$0.00");
    }

    public Cart(){
        super();
        // Stamping the time here makes the age count from when the object is built, including when
        // Gson builds it through this no-arg constructor.
        createdTime = System.currentTimeMillis();
    }

    // A cart is considered expired 25 minutes after it was created.
    public boolean isExpired(){
        // The limit is 25 × 60 × 1000 = 1,500,000 ms, so a cart built 1,500,001 ms ago reports
        // expired.
        if( (System.currentTimeMillis() - createdTime) > (25 * 60 * 1000L) ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Wraps a wallet payload in a new CreditCard and replaces card with it, so checkout sees a
     * single card. visaPayload is checked before masterpassPayload here. With neither payload set,
     * card stays as it is, and the payload fields are left set either way.
     */
    public void adjustCartObjectBeforeCheckout(){

        if(visaPayload != null){
            CreditCard creditCard = new CreditCard();
            creditCard.setVisaPayload(visaPayload);
            card = creditCard;
        }else if(masterpassPayload != null){
            CreditCard creditCard = new CreditCard();
            creditCard.setMasterPassPayload(masterpassPayload);
            card = creditCard;
        }
    }


    public boolean isApplyOnlinePromoCode() {
        return applyOnlinePromoCode;
    }


    public boolean hasItems(){
        return items != null && !items.isEmpty();
    }

    /**
     * Only null counts as no code; an empty string still returns true.
     */
    public boolean hasPromoCode() {

        return promoCode != null;

    }


    /**
     * A null list gives false, but an empty list gives true because the loop never runs. The first
     * item that cannot check out ends the scan.
     */
    public boolean allItemsCanCheckout() {
        if (items == null) {
            return false;
        } else {
            for (CartItem item : items) {
                if (item.cannotCheckout()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Adds accrual points only for items that can check out. getLoyaltyPoints, by contrast, sums
     * every item.
     */
    public int cartItemsEarnedPoints() {
        int itemsEarnedPoints = 0;
        if (items != null) {
            for (CartItem item : items) {
                if (item.getCanCheckout()) {
                    itemsEarnedPoints += item.loyaltyAccrualPoints();
                }
            }
        }
        return itemsEarnedPoints;
    }


    public boolean anyItemHasLoyaltyAccrualPoints() {
        if (items == null) {
            return false;
        } else {
            for (CartItem item : items) {
                if (item.loyaltyAccrualPoints() > 0) {
                    return  true;
                }
            }
            return false;
        }
    }


    /**
     * Checks each item's rating against every restricted age-group rating, ignoring case, and
     * returns true on the first match. An item whose rating matches none of them, or is null, is
     * skipped.
     */
    public boolean anyItemRequiresAgeVerification() {
        if (items == null) {
            return false;
        } else {
            for (CartItem item : items) {
                for (Rating rating: Rating.Companion.getRestrictedAgeGroupRatings()) {
                    if(rating.getMpa().equalsIgnoreCase(item.getRating())){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public boolean isValidPromoCode() {
        return validPromoCode;
    }


    public boolean isApplyCredit(){
        return applyCredit;
    }

    public boolean useGiftCard(){
        return useGiftCard;
    }

    /**
     * Returns a new list in item order, empty when items is null, so callers never get null.
     */
    public List<Integer> getProductRefs() {
        List<Integer> productRefs = new ArrayList<>();
        if (items != null) {
            for (CartItem item : items) {
                productRefs.add(item.getProductRef());
            }
        }

        return productRefs;
    }


    public long getTransactionId() {
        return transactionId;
    }
    public String getDiscountedAmount() {
        return discountedAmount;
    }


    public String getPromoCode() {
        return promoCode;
    }

    /**
     * Any one payment field being non-null is enough. This checks the gc object, while
     * hasNoPaymentMethod checks the useGiftCard flag instead.
     */
    public boolean hasAPaymentMethod() {
        return masterpassPayload != null || visaPayload != null || gc != null || card != null;
    }

    public boolean canCheckout() { return canCheckout; }


    /**
     * Exact opposite of hasErrors: a missing container or an empty error list both count as no
     * errors.
     */
    public boolean hasNoErrors() {
        return errorsContainer == null || errorsContainer.hasNoErrors();
    }

    public boolean hasErrors() {
        return errorsContainer != null && !errorsContainer.hasNoErrors();
    }

    public boolean hasNoItems() {
        return items == null || items.isEmpty();
    }

    public int getLoyaltyPoints() {
        int points = 0;
        if (items != null) {
            for (CartItem item : items) {
                points += item.loyaltyAccrualPoints();
            }
        }
        return points;
    }


    public boolean isLoyaltyRedemptionPointsAvailable() {
        if (items != null) {
            for (CartItem item : items) {
                if (item.loyaltyRedemptionPoints() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Builds a new list on each call with only the items that carry redemption points; it is
     * empty, never null, when items is null.
     */
    public List<CartItem> getLoyaltyRedemptionPointItems() {
        List<CartItem> redemptionPointItems = new ArrayList<>();
        if (items != null) {
            for (CartItem item : items) {
                if (item.loyaltyRedemptionPoints() > 0) {
                    redemptionPointItems.add(item);
                }
            }

        }
        return redemptionPointItems;
    }

    public int getItemCount(){
        return items == null ? 0 : items.size();
    }

    public String getServiceFee(){
        return serviceFee;
    }

    public boolean hasValidSvcFeeAmount(){
        return isValidAmount(serviceFee);
    }

    public boolean hasValidDiscountAmount(){
        return isValidAmount(discountedAmount);
    }

    public void clearMasterpassPayload() {
        masterpassPayload = null;
    }

    public boolean hasMasterpassPayload() {
        return masterpassPayload != null;
    }
    
    /**
     * Uses the same order as getCheckoutPaymentTypeText and falls back to "" when no payment
     * source is set.
     */
    public String pickupCardLastFour() {
        if (masterpassPayload != null) {
            return masterpassPayload.getPartialPaymentInstrument().getLastFourDigits();
        } else if (visaPayload != null) {
            return visaPayload.getPartialPaymentInstrument().getLastFourDigits();
        } else {
            if(useGiftCard){
                // When a gift card is in use, the digits come from the stored account's preferred
                // credit card, not from card.
                return sharedPreferencesManager.getAccountOrNull().creditCards().getPreferred().getLastFour();
            } else if (card != null) {
               return card.getLastFour();
            } else {
               return "";
            }
        }
    }

    public BigDecimals getBigDecimals() {
        return new BigDecimals() {
            private BigDecimal validateAndConvert(String amount) {

                // Drops the first character and parses the rest, so "$12.50" becomes 12.50. Null
                // or empty text becomes zero.
                return new BigDecimal(!TextUtils.isEmpty(amount) ?
                        // Remove the leading $ of the amount.
                        amount.substring(1) : "0");
            }

            @Override
            public BigDecimal getDiscount() {
                return validateAndConvert(discount);
            }

            @Override
            public BigDecimal getGrandTotal() {
                return validateAndConvert(grandTotal);
            }

            @Override
            public BigDecimal getSubTotal() {
                return validateAndConvert(subTotal);
            }

            @Override
            public BigDecimal getTax() {
                return validateAndConvert(tax);
            }
        };
    }

    public boolean hasOnlyOneItem() {
        return items != null && items.size() == 1;
    }

    /**
     * Returns true only when an item's productRef equals the title id read as a decimal int and
     * its buy flag matches isBuy. For example, title id "1234" with isBuy true matches an item
     * with productRef 1234 that is a purchase. A null title, an empty id or a null items list
     * gives false.
     */
    public boolean hasFormatSpecificItem(TitleDetail title, boolean isBuy) {

        if (title == null ||
                TextUtils.isEmpty(title.getRedboxTitleId())) {
            return false;
        } else if(items == null) {
            return false;
        } else {
            for (CartItem item: items) {
                if (item.getProductRef() == Integer.parseInt(title.getRedboxTitleId()) && item.isBuy() == isBuy) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * hasErrors guards the container first, so the type lookup only runs when errors exist. The
     * type is taken from the first error only.
     */
    public boolean hasRXGXErrors() {
        return hasErrors() && errorsContainer.getErrorType() == CartErrorsContainer.CartError.ErrorType.RXGX;
    }

    public boolean hasNonRXGXErrors(){
        return hasErrors() && errorsContainer.getErrorType() != CartErrorsContainer.CartError.ErrorType.RXGX;
    }

    /**
     * True only when a saved card is the sole payment source, no CVV has been entered for it, and
     * it is not already CVV-verified. Wallet payloads and gift cards never require it.
     */
    public boolean paymentNeedsCVVVerification() {
        return masterpassPayload == null && visaPayload == null && gc == null
                    && card != null && TextUtils.isEmpty(card.getCvv()) && !card.isCvvVerified();
    }

    public boolean showTaxLine() {
        return !hideTaxLine;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getCartId() {
        return cartId;
    }

    public CreditCard getCard() {
        return card;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTax() {
        return tax;
    }

    public void clearPaymentMethod() {
        masterpassPayload = null;
        visaPayload = null;
        gc = null;
        card = null;
    }

    /**
     * Uses the useGiftCard flag rather than gc, so this is not a strict opposite of
     * hasAPaymentMethod.
     */
    public boolean hasNoPaymentMethod() {
        return masterpassPayload == null &&
                visaPayload == null &&
                useGiftCard == false &&
                card ==  null;
    }

    public int numberOfCreditsUsed() {
        // With numCredits 5 and numCreditsRemaining 2, three credits are reported used.
        return numCredits - numCreditsRemaining;
    }


    public int getDiscountCount() {
        return discountCount;
    }

    public String[] trackingProductReferences() {
        // The array is sized by getItemCount, so a null items list gives an empty array. The local
        // name hides the field, which is why the loop reads this.items.
        String[] items = new String[getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(this.items.get(i).getProductRef());
        }

        return items;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public CartErrorsContainer getErrors() {
        return errorsContainer;
    }

    /**
     * After this call, hasNoErrors is true and getConcatenatedErrorMessage returns "".
     */
    public void clearErrors() {
        if (errorsContainer != null) {
            errorsContainer = null;
        }
    }

    /**
     * Wallet payloads are formatted with the configured card-detail pattern, using the card brand
     * and last four digits. A gift card shows the account's primary gift-card line only when an
     * account is stored. Otherwise the method falls back to the card's own display text, then to
     * "".
     */
    public String getCheckoutPaymentTypeText() {
        if (this.masterpassPayload != null) {
            return String.format(ServiceConfig.getCardDetailText(), masterpassPayload.getPartialPaymentInstrument().getPaymentType().getCardBrand(), masterpassPayload.getPartialPaymentInstrument().getLastFourDigits());
        } else if (this.visaPayload != null) {
            return String.format(ServiceConfig.getCardDetailText(), visaPayload.getPartialPaymentInstrument().getPaymentType().getCardBrand(), visaPayload.getPartialPaymentInstrument().getLastFourDigits());
        } else if (this.useGiftCard) {
            return sharedPreferencesManager.hasAccount2() ? sharedPreferencesManager.getAccountOrNull().giftCards().primaryGiftCardDisplayLine() : "";
        } else if (this.card != null) {
            return this.card.uiDisplayText();
        }

        return "";
    }

    public boolean isPromoFallbackTriggered() {
        return promoFallbackTriggered;
    }

    public void setCard(CreditCard selectedCard) {
        card = selectedCard;

    }

    public boolean anyLoyaltyPointsOrDiscountApplied() {
        // Requires both the server flag and a non-null discounted amount.
        return loyaltyPointsAnyDiscountApplied && loyaltyPointsDiscountedAmount != null;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public int getLoyaltyPointsBalance() { return this.loyaltyPointsBalance; }

    public boolean getLoyaltyPointsHasError() { return this.loyaltyPointsHasError; }

    public String getLoyaltyPointsDiscountedAmount() {
        return this.loyaltyPointsDiscountedAmount;
    }

    @Nullable
    public CartItem getItemByFormatSpecificId(int formatSpecificId) {
        List<CartItem> items = getItems();
        if (items == null) {
            return null;
        }
        for (CartItem item : items) {
            if (item.getProductRef() == formatSpecificId) {
                return item;
            }
        }
        return null;
    }

    public List<CartItem> getItems() {
        return items;
    }

    /**
     * Returns "" when there is no container; otherwise the messages are joined by
     * CartErrorsContainer.
     */
    public CharSequence getConcatenatedErrorMessage() {
        if (errorsContainer == null) {
            return "";
        }

        return errorsContainer.getConcatenatedErrorMessage();
    }

    public CartErrorsContainer.CartError.ErrorType getErrorType() {
        // Unlike getConcatenatedErrorMessage, this has no null check, so callers should confirm
        // errorsContainer exists, for example with hasErrors.
        return errorsContainer.getErrorType();
    }

    public String getOnlinePromotionDiscount() {
        return onlinePromotionDiscount;
    }

}
