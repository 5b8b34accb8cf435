/*
 * Defines an Exception that carries a numeric error code, an optional subcode and optional extra
 * info alongside the usual message and cause. The nested enums give names to known code, subcode
 * and message values, but nothing in the class ties them to its fields. By default code is
 * ErrorType.Unknown's value, 0, and subcode is 0. toString reports all four main fields.
 */
package com.lanvarel.android.sdk.model

/**
 * Represents an API fault
 *
 * @property code error code
 * @property message error message
 * @property subcode error subcode
 * @property cause the original exception
 * @property additionalInfo additional information about the fault
 */
class Fault(
    var code: Int? = ErrorType.Unknown.value,
    message: String? = null,
    var subcode: Int? = 0,
    cause: Throwable? = null,
    val additionalInfo: AdditionalInfo? = null,
) : Exception(message, cause) {

    /**
     * The codes are not contiguous, and code holds the raw Int. For example, Fault(code =
     * ErrorType.SessionExpired.value) stores 109, and checking a Fault against a case means
     * comparing code with that case's value.
     */
    enum class ErrorType(val value: Int) {
        Unknown(0),
        NetworkError(1),
        DrmError(3),
        UnderMaintenance(22),
        InvalidRequest(27),

        SessionExpired(109),
        AssociationLimitViolation(811),

        ViewProductContentNotInitialized(954),
        ContentAccessLimitExceeded(1001),
        ContentNotAvailable(1004),
        ContentTimeLimitExceeded(1005),
        ConcurrencyLimitExceeded(1050),

        InvalidPromoCode(2000),
        InvalidWallet(2001),
        SubmitOrderError(2002),
        ProductOwned(2003),
        InvalidPromoCodeForTitle(2004), // Promo Code applied is not valid for the title
        InvalidPromoCodeForTitleWithReplacementPromo(
            2005,
        ),
        MaxOrdersReached(2006),
        InvalidGoogleQuoteId(2007),
        PricingPlanNotEligibleForPerksRedemption(2008),
        RemoteServiceFailed(2009),
        MissingPricingPlan(2010),
        ;
    }

    /**
     * These values live in a separate range from ErrorType. They can only be matched against
     * subcode through value, as subcode is a plain Int.
     */
    enum class SubCodeType(val value: Int) {
        ContentNotAvailableMediaNotFound(100403),
        ContentNotAvailableSegmentationExcludedPricingPlan(100406),
        ContentNotAvailableSegmentationExcludedChannel(100407),
    }

    /**
     * These constants carry no numeric value, so only their names identify them.
     */
    enum class FaultErrorMessage {
        PROMO_CODE_EXPIRED,
        PROMO_CODE_ALREADY_REDEEMED,
        PROMO_CODE_ALREADY_REDEEMED_CUSTOMER,
        PHYSICAL_ONLY_PROMO_CODE,
        INVALID_PROMO_CODE_MEDIA_FORMAT,
        INVALID_PROMO_CODE_TRANSACTION_TYPE,
        INVALID_PROMO_CODE_FOR_PRODUCT_TYPE,
        INVALID_PROMO_CODE_FOR_PRICE,
        NO_PERKS_INFO,
        CANNOT_COMBINE_PROMO_CODES,
    }

    /**
     * Replaces Throwable's default text. A Fault built with all defaults prints "Code 0, Subcode
     * 0, message: null, throwable: null".
     */
    override fun toString(): String {
        return "Code $code, Subcode $subcode, message: $message, throwable: $cause"
    }
}
