package app.elnelor

import android.accounts.AccountsException
import redbox.extensions.isAuthError
import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.model.AdditionalInfo
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.sdk.networking.model.graphql.purchase.TitleQuote
import com.apollographql.apollo3.api.Error
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Wraps the GraphQL checkout calls for title quotes and orders, and turns every response or thrown
 * exception into a Result. Callers therefore get Success, Error or AccountError instead of raw
 * Apollo errors. The client comes from Koin because the class implements KoinComponent.
 */
class ElneLorManager : KoinComponent {

    enum class PromoState {
        PROMO_APPLIED,
        PROMO_REMOVED,
        PROMO_NOT_USED,
    }

    /**
     * Resolved lazily from the Koin container on first access, so Koin must be started before any
     * suspend method here runs.
     */
    private val api: GraphQlClient by inject()

    /**
     * Reads the server's "code" entry from the error's extensions map, not from Error.message; it
     * yields null when the error, the extensions or the entry is missing, or when the entry is not
     * a String.
     */
    private fun getErrorCode(apiError: Error?): String? =
        apiError?.extensions?.get("code") as? String

    /**
     * Reads the "message" entry from extensions, which can differ from Error.message; it is only
     * used as the text of the fallback Error.
     */
    private fun getErrorMessage(apiError: Error?): String? =
        apiError?.extensions?.get("message") as? String

    /**
     * Compares while ignoring case, so an extension code "promo_code" matches
     * KEY_ERROR_CODE_PROMO_CODE. A null or missing code gives false rather than throwing.
     */
    private fun hasErrorCode(apiError: Error?, code: String): Boolean =
        getErrorCode(apiError)?.equals(code, ignoreCase = true) == true

    /**
     * Shared by both quote methods. Because matching is by whole-string equality, the code
     * branches cannot overlap; only the auth check must come first, so that an auth error carrying
     * any code still becomes AccountError. A null apiError fails every check and falls to the
     * generic "Error calculating order".
     */
    private fun <T> mapErrorResult(apiError: Error?): Result<T> = when {
        apiError != null && apiError.isAuthError() -> Result.AccountError(
            Fault(message = apiError.message, cause = AccountsException(KEY_AUTH_NOT_AUTHORIZED))
        )

        hasErrorCode(apiError, KEY_ERROR_CODE_INVALID_PROMO_CODE_FOR_TITLE_WITH_REPLACEMENT_PROMO) -> {
            val additionalInfoMap =
                apiError?.extensions?.get("additionalInfo") as? HashMap<*, *>
            Result.Error(
                error = Fault(
                    code = Fault.ErrorType.InvalidPromoCodeForTitleWithReplacementPromo.value,
                    message = getErrorCode(apiError),
                    additionalInfo = AdditionalInfo(
                        replacementPromoCode = additionalInfoMap?.get("ReplacementPromoCode")?.toString(),
                        fixedValue = additionalInfoMap?.get("FixedValue")?.toString()?.toDoubleOrNull(),
                        percentOff = additionalInfoMap?.get("PercentOff")?.toString()
                            ?.toDoubleOrNull()
                    )
                )
            )
        }

        hasErrorCode(apiError, KEY_ERROR_CODE_INVALID_PROMO_CODE_FOR_TITLE) -> Result.Error(
            error = Fault(
                code = Fault.ErrorType.InvalidPromoCodeForTitle.value,
                message = getErrorCode(apiError)
            )
        )

        hasErrorCode(apiError, KEY_ERROR_CODE_PROMO_CODE) -> Result.Error(
            error = Fault(
                code = Fault.ErrorType.InvalidPromoCode.value,
                message = getErrorCode(apiError)
            )
        )

        hasErrorCode(apiError, KEY_ERROR_CODE_PRODUCT_OWNED) -> Result.Error(
            error = Fault(
                code = Fault.ErrorType.ProductOwned.value,
                message = getErrorCode(apiError)
            )
        )

        // WALLET_EMPTY and MISSING_CREDIT_CARD both collapse into the single InvalidWallet type,
        // so callers cannot tell them apart.
        apiError != null && (hasErrorCode(apiError, KEY_ERROR_CODE_WALLET_EMPTY) || hasErrorCode(apiError, KEY_ERROR_CODE_MISSING_CREDIT_CARD)) -> Result.Error(
            Fault(
                code = Fault.ErrorType.InvalidWallet.value,
                message = getErrorCode(apiError)
            )
        )

        else -> Result.Error(error = Fault(message = getErrorMessage(apiError) ?: "Error calculating order"))
    }

    // 'checkout.createTitleQuote' mutation
    suspend fun calculateGooglePlayQuote(
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        titleId: String,
        promoCode: String,
        offerCode: String? = null,
        useWallet: Boolean? = null
    ): Result<CalculateOrderResponse> =
        try {
            // Any exception thrown here or during the Gson conversion below is caught and reported
            // as NetworkError.
            val response = api.calculateGooglePlayQuote(
                productId, purchaseType, quality, titleId, promoCode, offerCode, useWallet
            )
            // Null when data, checkout or createTitleQuote is missing.
            val createTitleQuote = response.data?.checkout?.createTitleQuote

            // Serializes the generated Apollo model to JSON and parses it back as TitleQuote, so
            // fields map by JSON name. A field whose name differs between the two classes silently
            // stays at its default.
            val titleQuote = createTitleQuote?.let { quote ->
                val gson = Gson()
                val json = gson.toJson(quote)
                gson.fromJson(json, TitleQuote::class.java)
            }

            // Success depends only on totals being present, so a response with data but null
            // totals takes the error path even if it carries no GraphQL errors.
            if (titleQuote?.totals != null) {
                Result.Success(
                    data = CalculateOrderResponse(
                        promoCode = productId,
                        purchaseType = purchaseType,
                        quality = quality,
                        redboxTitleId = titleId,
                        totals = titleQuote.totals,
                        perksPoints = titleQuote.perkPoints,
                        quoteId = titleQuote.quoteId
                    )
                )
            } else {
                // Only the first GraphQL error is mapped; if there are none, mapErrorResult(null)
                // returns the generic error.
                val apiError = response.errors?.firstOrNull()
                mapErrorResult(apiError)
            }
        } catch (e: Exception) {
            // Every exception type, parse failures included, is labelled NetworkError.
            Result.Error(
                error = Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e)
            )
        }

    // 'me.titleQuote' query
    suspend fun calculateOrder(
        titleNumber: Long,
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        titleId: String,
        promoCode: String,
        useWallet: Boolean? = null
    ): Result<CalculateOrderResponse> =
        try {
            val response = api.calculateOrderQuote(
                titleNumber, productId, purchaseType, quality, titleId, promoCode, useWallet
            )
            // Same JSON round trip as in calculateGooglePlayQuote, here starting from
            // me.titleQuote.
            val titleQuote = response.data?.me?.titleQuote?.let { quote ->
                val gson = Gson()
                val json = gson.toJson(quote)
                gson.fromJson(json, TitleQuote::class.java)
            }
            // The same totals-present rule decides success; no quoteId is copied here.
            if (titleQuote?.totals != null) {
                Result.Success(
                    data = CalculateOrderResponse(
                        paymentInstrumentId = titleNumber,
                        promoCode = productId,
                        purchaseType = purchaseType,
                        quality = quality,
                        redboxTitleId = titleId,
                        totals = titleQuote.totals,
                        perksPoints = titleQuote.perkPoints
                    )
                )
            } else {
                val apiError = response.errors?.firstOrNull()
                mapErrorResult(apiError)
            }
        } catch (e: Exception) {
            Result.Error(
                error = Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e)
            )
        }

    /**
     * Succeeds only with a non-empty quoteId; an empty string counts as failure, as a null does.
     */
    suspend fun submitFullyDiscountedTitleOrder(productId: String): Result<String> {
        return try {
            val response = api.submitFullyDiscountedTitleOrder(productId)
            val quoteId =
                response.data?.checkout?.submitFullyDiscountedTitleOrder?.quoteId

            if (!quoteId.isNullOrEmpty()) {
                Result.Success(quoteId)
            } else {
                // Uses the top-level Error.message rather than the extension code, and the message
                // is null when no errors came back.
                val errorMessage = response.errors?.firstOrNull()?.message
                Result.Error(
                    error = Fault(
                        code = Fault.ErrorType.InvalidGoogleQuoteId.value,
                        message = errorMessage,
                    )
                )
            }
        } catch (e: Exception) {
            Result.Error(
                error = Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e)
            )
        }
    }

    // 'submitOrder' mutation
    suspend fun submitOrder(
        titleNumber: Long,
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        titleId: String,
        promoCode: String,
        nonce: String?,
        useWallet: Boolean?
    ): Result<String> =
        try {
            // Unlike the quote methods, this one checks the errors list before looking at data.
            val response = api.submitOrder(
                titleNumber,
                productId,
                purchaseType,
                quality,
                titleId,
                promoCode,
                nonce,
                useWallet
            )
            val errors = response.errors
            // Any GraphQL error means failure even if an orderNumber was also returned.
            if (errors.isNullOrEmpty()) {
                val orderNumber = response.data?.checkout?.submitTitleOrder?.orderNumber
                // A missing or empty orderNumber with no errors gives a generic Error with no
                // code.
                if (!orderNumber.isNullOrEmpty()) Result.Success(orderNumber) else Result.Error(
                    error = Fault(message = "Error submitting order")
                )
            } else {
                // Only the first error is inspected, and it is mapped inline rather than through
                // mapErrorResult.
                val apiError = errors.firstOrNull()
                when {
                    // Falls back to "Authentication error." when the error has no message, whereas
                    // mapErrorResult passes a null message through.
                    apiError != null && apiError.isAuthError() -> Result.AccountError(
                        Fault(
                            message = apiError.message ?: "Authentication error.",
                            cause = AccountsException(KEY_AUTH_NOT_AUTHORIZED)
                        )
                    )

                    hasErrorCode(apiError, KEY_SUBMIT_ORDER_ERROR) -> Result.Error(
                        Fault(
                            code = Fault.ErrorType.SubmitOrderError.value,
                            message = getErrorCode(apiError)
                        )
                    )

                    // Here PROMO_CODE yields a Fault without an error type, while in
                    // mapErrorResult it gets InvalidPromoCode.
                    hasErrorCode(apiError, KEY_ERROR_CODE_PROMO_CODE) -> Result.Error(
                        Fault(
                            message = "Error invalid promo code"
                        )
                    )

                    hasErrorCode(apiError, KEY_ERROR_CODE_PRODUCT_OWNED) -> Result.Error(
                        Fault(
                            code = Fault.ErrorType.ProductOwned.value,
                            message = getErrorCode(apiError)
                        )
                    )

                    hasErrorCode(apiError, KEY_ERROR_CODE_MAX_ORDERS_REACHED) -> Result.Error(
                        Fault(
                            code = Fault.ErrorType.MaxOrdersReached.value,
                            message = getErrorCode(apiError)
                        )
                    )

                    else -> Result.Error(error =  Fault(message = getErrorMessage(apiError) ?: "Error submitting order"))
                }
            }
        } catch (e: Exception) {
            // Network and parse exceptions end up as NetworkError, as in the other methods.
            Result.Error(
                error = Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e)
            )
        }

    /**
     * These codes are compared case-insensitively with the extensions "code" entry.
     * KEY_AUTH_NOT_AUTHORIZED is never matched; it is only used as the AccountsException message.
     */
    companion object {
        private const val KEY_AUTH_NOT_AUTHORIZED = "AUTH_NOT_AUTHORIZED"
        private const val KEY_ERROR_CODE_INVALID_PROMO_CODE_FOR_TITLE_WITH_REPLACEMENT_PROMO =
            "INVALID_PROMO_CODE_FOR_TITLE_WITH_REPLACEMENT_PROMO"
        private const val KEY_ERROR_CODE_INVALID_PROMO_CODE_FOR_TITLE = "INVALID_PROMO_CODE_FOR_TITLE"
        private const val KEY_ERROR_CODE_PROMO_CODE = "PROMO_CODE"
        private const val KEY_ERROR_CODE_PRODUCT_OWNED = "PRODUCT_OWNED"
        private const val KEY_ERROR_CODE_WALLET_EMPTY = "WALLET_EMPTY"
        private const val KEY_ERROR_CODE_MISSING_CREDIT_CARD = "MISSING_CREDIT_CARD"
        private const val KEY_SUBMIT_ORDER_ERROR = "SUBMIT_ORDER_ERROR"
        private const val KEY_ERROR_CODE_MAX_ORDERS_REACHED = "MAX_ORDERS_REACHED"
    }
}
