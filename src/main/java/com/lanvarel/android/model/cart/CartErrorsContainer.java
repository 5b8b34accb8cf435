/*
 * Holds the error section of a cart response: structured errors in errs and display text in msgs.
 * The messages are joined for display. The cart's overall error type comes only from the first
 * structured error, whose category and code CartError maps onto ErrorType. Cart reaches all of
 * this through its errorsContainer field and uses the package-private hasNoErrors for its
 * null-safe checks.
 */
package com.lanvarel.android.model.cart;

import com.lanvarel.android.model.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CartErrorsContainer extends BaseModel {

    @SerializedName("errs")
    private List<CartError> errs;
    @SerializedName("msgs")
    private List<String> msgs;


    /**
     * Joins the messages with a newline between each pair and none at the end, then swaps the
     * markup for the trademark sign. For example, ["A", "B<sup>TM</sup>"] becomes "A\nB™". It
     * expects msgs to be present, since it loops over the list directly.
     */
    public CharSequence getConcatenatedErrorMessage() {
        StringBuilder errors = new StringBuilder();
        for (String message : msgs) {
            if (errors.length() != 0) {
                errors.append("\n");
            }
            errors.append(message);
        }

        String errorString = errors.toString();

        // Replace the <sup>TM</sup> markup with the trademark symbol.
        if (errorString.contains("<sup>TM</sup>")) {
            errorString = errorString.replace("<sup>TM</sup>", "\u2122");
        }

        return errorString;
    }

    /**
     * Only the first structured error decides the type; a null or empty list yields Unhandled.
     */
    public CartError.ErrorType getErrorType() {
        if (errs == null) {
            return CartError.ErrorType.Unhandled;
        } else {
            if(errs.isEmpty()){
                return CartError.ErrorType.Unhandled;
            }

            return errs.get(0).getErrorType();
        }
    }

    /**
     * Looks only at errs, so a response carrying messages but no structured errors counts as
     * error-free.
     */
    boolean hasNoErrors() {
        return errs == null || errs.isEmpty();
    }

    /**
     * One server error: cat is its category, err its specific code, and items a list of strings.
     */
    public static class CartError extends BaseModel {
        @SerializedName("cat")private String cat;
        @SerializedName("err")private String err;
        @SerializedName("items")private List<String> items;

        /**
         * Unhandled is the fallback for any category, or code within a category, that has no
         * mapping.
         */
        public enum ErrorType {
            CardDeclined,
            CVVMismatch,
            HiveStandard,
            InventoryNotAvailable,
            KioskOffline,
            PurchaseOnlyCart,
            RXGX,
            TSPCart,
            Unhandled,
            InvalidCVV,
            CardBlacklisted
        }

        ErrorType getErrorType() {
            // The category is matched first, and for some categories the code then refines the
            // result. For example, cat "BillingError" with err "Declined" gives CardDeclined,
            // while the same category with an unlisted code gives Unhandled. Switching on a String
            // requires cat to be non-null.
            switch (cat) {
                case Categories.CARD_ERROR:
                    // The constant comes first in the equals call, so a null err yields Unhandled
                    // here rather than failing.
                    if (Errors.INVALID_CVV.equals(err)) {
                        return ErrorType.InvalidCVV;
                    }
                    return ErrorType.Unhandled;
                case Categories.CARD_INTEGRITY_ERROR:
                    return ErrorType.CardBlacklisted;
                case Categories.BILLING_ERROR:
                    // This inner switch matches only two codes; any other code falls through to
                    // the Unhandled return below.
                    switch (err) {
                        case Errors.DECLINED:
                            return ErrorType.CardDeclined;
                        case Errors.CVVMISMATCH:
                            return ErrorType.CVVMismatch;
                    }
                    return ErrorType.Unhandled;
                case Categories.INVENTORY:
                    if (Errors.INVENTORY_NOT_AVAILABLE.equals(err)) {
                        return ErrorType.InventoryNotAvailable;
                    }
                    return ErrorType.Unhandled;
                case Categories.KIOSK:
                    if (Errors.KIOSK_OFFLINE.equals(err)) {
                        return ErrorType.KioskOffline;
                    }
                    return ErrorType.Unhandled;
                case Categories.HIVE_ONLINE_PROMOTION_TSP_ERROR:
                    return ErrorType.TSPCart;
                case Categories.HIVE_ONLINE_PROMOTION_RXGX_ERROR:
                    return ErrorType.RXGX;
                // All eleven of these promotion-related categories share one type, whatever their
                // err code.
                case Categories.HIVE_ONLINE_PROMOTION_NOT_FOUND_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_NOT_VALID_AT_KIOSK_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_TYPE_INVALID_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_DATE_INVALID_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_MAX_INVALID_ATTEMPTS_REACHED_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_INVALID_REDEMPTION_CHANNEL_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_GAME_ONLY_ON_NON_GAME_CART_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_CARD_MISSING_ERROR:
                case Categories.HIVE_ONLINE_PROMOTION_ALREADY_USED_ERROR:
                case Categories.HIVE_REDBOX_PLUS_PROMOTION_ERROR:
                case Categories.HIVE_MNP_ONLY_CART_ERROR:
                    return ErrorType.HiveStandard;
                case Categories.HIVE_PURCHASE_ONLY_CART_ERROR:
                    return ErrorType.PurchaseOnlyCart;
                default:
                    return ErrorType.Unhandled;
            }
        }

        /**
         * Case labels in a String switch must be compile-time constants, which these static final
         * literals are. Each value must equal the server's cat text exactly, including case.
         */
        private class Categories{
            static final String CARD_ERROR = "CardError";
            static final String CARD_INTEGRITY_ERROR = "CardIntegrityError";
            static final String BILLING_ERROR = "BillingError";
            static final String INVENTORY = "InventoryError";
            static final String KIOSK = "KioskError";
            static final String HIVE_ONLINE_PROMOTION_NOT_FOUND_ERROR = "HiveOnlinePromotionNotFound";
            static final String HIVE_ONLINE_PROMOTION_NOT_VALID_AT_KIOSK_ERROR = "HiveOnlinePromotionNotValidAtKiosk";
            static final String HIVE_ONLINE_PROMOTION_TYPE_INVALID_ERROR = "HiveOnlinePromotionTypeInvalid";
            static final String HIVE_ONLINE_PROMOTION_DATE_INVALID_ERROR = "HiveOnlinePromotionDateInvalid";
            static final String HIVE_ONLINE_PROMOTION_MAX_INVALID_ATTEMPTS_REACHED_ERROR = "HiveOnlinePromotionMaxInvalidAttemptReached";
            static final String HIVE_ONLINE_PROMOTION_TSP_ERROR = "HiveOnlinePromotionTspError";
            static final String HIVE_ONLINE_PROMOTION_RXGX_ERROR = "HiveOnlinePromotionRxGxError";
            static final String HIVE_ONLINE_PROMOTION_ALREADY_USED_ERROR = "HiveOnlinePromotionAlreadyUsed";
            static final String HIVE_ONLINE_PROMOTION_INVALID_REDEMPTION_CHANNEL_ERROR = "HiveOnlinePromotionInvalidRedemptionChannel";
            static final String HIVE_ONLINE_PROMOTION_CARD_MISSING_ERROR = "HiveOnlinePromotionCardMissing";
            static final String HIVE_ONLINE_PROMOTION_GAME_ONLY_ON_NON_GAME_CART_ERROR = "HiveOnlinePromotionGameOnlyPromotionUsedOnNonGameCart";
            static final String HIVE_REDBOX_PLUS_PROMOTION_ERROR = "HiveRedboxPlusPromotionError";
            static final String HIVE_MNP_ONLY_CART_ERROR = "HiveMnpOnlyCartError";
            static final String HIVE_PURCHASE_ONLY_CART_ERROR = "HivePurchaseOnlyCartError";
        }

        /**
         * Codes compared against err, and only within the category branches that check them, so
         * the same text under another category has no effect.
         */
        private class Errors {
            static final String INVALID_CVV = "CardInvalidCVV";
            static final String CVVMISMATCH = "CVVMismatch";
            static final String DECLINED = "Declined";
            static final String INVENTORY_NOT_AVAILABLE = "InventoryNotAvailable";
            static final String KIOSK_OFFLINE = "KioskOfflineError";
        }
    }
}
