/*
 * Wraps the GraphQL client's perks calls and turns each response into a Result. A present target
 * field is copied into an SDK model through a Gson round trip and returned as Success. An auth
 * error as the first GraphQL error gives AccountError, any other missing data gives Result.Error,
 * and a thrown exception gives a Result.Error tagged NetworkError. getPerksPointsBalance builds on
 * getPerksInfo, and activateOffer hands back the raw Apollo response unchanged.
 */
package perks2

import android.accounts.AccountsException
import analytics2.AnalyticsTracker
import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.ActivateOfferMutation
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.PerksQuote
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redbox.extensions.hasErrorCode
import redbox.extensions.isAuthError
import com.apollographql.apollo3.api.ApolloResponse

class WelsaBexManager : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so a Koin graph that provides GraphQlClient and
     * AnalyticsTracker must be started before any method here runs.
     */
    private val api: GraphQlClient by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * useCache is passed straight to the client fetch, and it defaults to allowing cached data.
     */
    suspend fun getPerksInfo(useCache: Boolean = true): Result<PerksInfo> {
        return try {
            val response = api.fetchWelsaBexInfo(useCache)
            val perks = response.data?.me?.account?.perks?.perksInfo

            if (perks != null) {
                // Serialising the response object to a JSON tree and reading it back as PerksInfo
                // copies it by field name, so a field whose name differs between the two types
                // stays at its default.
                val perksInfo = Gson().fromJson(Gson().toJsonTree(perks), PerksInfo::class.java)
                Result.Success(perksInfo)
            } else {
                // Responses without perksInfo land in this branch. Auth failures come back as
                // AccountError, everything else as plain Result.Error.
                if (response.errors?.firstOrNull()?.isAuthError() != true) {
                    // With no errors and no perksInfo, the first error is null, the check above
                    // passes, and the Fault message becomes "NO_PERKS_INFO".
                    val message = response.errors?.firstOrNull()?.message ?: "NO_PERKS_INFO"
                    Result.Error(Fault(message = message))
                } else {
                    val error = response.errors?.firstOrNull()
                    when {
                        error?.isAuthError() == true ->
                            Result.AccountError(
                                Fault(
                                    message = error.message ?: "Authentication error.",
                                    cause = AccountsException("AUTH_NOT_AUTHORIZED")
                                )
                            )
                        else -> Result.Error(
                            Fault(
                                message = error?.message ?: "Error loading perks info"
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception from the fetch or the Gson conversion ends up here, and its message
            // may be null.
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    message = ex.message,
                    cause = ex
                )
            )
        }
    }

    /**
     * The whole perks object is converted but only offersInfo is returned, so Success may carry a
     * null list when the response has perks but no offers.
     */
    suspend fun fetchOffers(useCache: Boolean): Result<List<Offer>?> {
        return try {
            val response = api.fetchWelsaBexOffersInfo(useCache)
            val perks = response.data?.me?.account?.perks

            if (perks != null) {
                val offersInfo = Gson().fromJson(Gson().toJsonTree(perks), Perks::class.java)
                Result.Success(offersInfo?.offersInfo)
            } else {
                // Only the first GraphQL error decides the outcome, and later errors are ignored.
                val error = response.errors?.firstOrNull()
                when {
                    error?.isAuthError() == true ->
                        Result.AccountError(
                            Fault(
                                message = error.message ?: "Authentication error.",
                                cause = AccountsException("AUTH_NOT_AUTHORIZED")
                            )
                        )
                    else -> Result.Error(
                        Fault(
                            message = error?.message ?: "Error loading offers info."
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    message = ex.message,
                    cause = ex
                )
            )
        }
    }

    /**
     * The flag is passed as getPerksInfo's useCache, so true allows a cached response.
     */
    suspend fun getPerksPointsBalance(refresh: Boolean): Int {
        val result = getPerksInfo(refresh)

        if (result is Result.Success) {
            val perksInfo = result.data
            // Both a missing balance and a failed result give 0, so a caller cannot tell an empty
            // balance from an error.
            return perksInfo?.pointBalance ?: 0
        }
        return 0
    }

    suspend fun getPerksTransactionHistory(): Result<Perks> {
        return try {
            val response = api.fetchWelsaBexTransactionHistory()

            // Presence is tested on transactionsHistory, but the whole perks object is converted,
            // so the Success value also carries any other perks fields the query returned.
            val perks = response.data?.me?.account?.perks?.transactionsHistory

            if (perks != null) {

                val welsaBex = Gson().fromJson(Gson().toJsonTree(response.data?.me?.account?.perks), Perks::class.java)
                Result.Success(welsaBex)
            } else {
                val error = response.errors?.firstOrNull()
                when {
                    error?.isAuthError() == true ->
                        Result.AccountError(
                            Fault(
                                message = error.message ?: "Authentication error.",
                                cause = AccountsException("AUTH_NOT_AUTHORIZED")
                            )
                        )
                    else -> Result.Error(
                        Fault(
                            message = error?.message ?: "Error loading perks transaction history"
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    message = ex.message,
                    cause = ex
                )
            )
        }
    }

    /**
     * Both filters default to null and are forwarded unchanged to the client, which decides what a
     * null filter means.
     */
    suspend fun getPromos(mediumTypeGroupEnum: MediumTypeGroupEnum? = null, purchaseTypeEnum: PurchaseTypeEnum? = null): Result<Perks> {
        return try {
            val response = api.fetchWelsaBexPromos(mediumTypeGroupEnum, purchaseTypeEnum)
            val perks = response.data?.me?.account?.perks

            if (perks != null) {
                // The screen-open event is sent on every successful load, before conversion, and
                // never on error or exception.
                analytics.track(AnalyticsEventsEnum.OpenScreenEvent("My Perks Promo Codes"), AnalyticsTracker.FIREBASE)
                val welsaBex = Gson().fromJson(Gson().toJsonTree(perks), Perks::class.java)
                Result.Success(welsaBex)
            } else {
                val error = response.errors?.firstOrNull()
                when {
                    error?.isAuthError() == true ->
                        Result.AccountError(
                            Fault(
                                message = error.message ?: "Authentication error.",
                                cause = AccountsException("AUTH_NOT_AUTHORIZED")
                            )
                        )
                    else -> Result.Error(
                        Fault(
                            message = error?.message ?: "Error loading promo codes"
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    message = ex.message,
                    cause = ex
                )
            )
        }
    }

    /**
     * No Result wrapping or try here, so exceptions from acceptOffer reach the caller, and GraphQL
     * errors must be read from the returned response.
     */
    suspend fun activateOffer(offerId: String): ApolloResponse<ActivateOfferMutation.Data> {
        return api.acceptOffer(offerId)
    }

    suspend fun getTvodPerksQuote(skuId: String, purchaseType: PurchaseTypeEnum, quality: QualityEnum): Result<PerksQuote> {
        return try {
            val response = api.fetchTvodPerksQuote(skuId, purchaseType, quality)
            // The quote is read from me directly, not from me.account.perks as in the other
            // methods.
            val perksQuote = response.data?.me?.perksQuote
            if (perksQuote != null) {
                Result.Success(Gson().fromJson(Gson().toJsonTree(perksQuote), PerksQuote::class.java))
            } else {
                val error = response.errors?.firstOrNull()
                when {
                    error?.isAuthError() == true ->
                        Result.AccountError(
                            Fault(
                                message = error.message ?: "Authentication error.",
                                cause = AccountsException("AUTH_NOT_AUTHORIZED")
                            )
                        )
                    // Branches are tried in order: auth first, then the known error codes. An
                    // error carrying several codes maps to the first listed one, and these Faults
                    // carry a code but no message.
                    error?.hasErrorCode("PRICING_PLAN_NOT_ELIGIBLE_FOR_PERKS_REDEMPTION") == true -> Result.Error(Fault(code = Fault.ErrorType.PricingPlanNotEligibleForPerksRedemption.value))
                    error?.hasErrorCode("REMOTE_SERVICE_FAILED") == true -> Result.Error(Fault(code = Fault.ErrorType.RemoteServiceFailed.value))
                    error?.hasErrorCode("MISSING_PRICING_PLAN") == true -> Result.Error(Fault(code = Fault.ErrorType.MissingPricingPlan.value))
                    else -> Result.Error(
                        Fault(
                            message = error?.message ?: "Error loading offers info."
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            // Same NetworkError mapping as the other fetches, so callers can handle every perks
            // call's transport failures alike.
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    message = ex.message,
                    cause = ex
                )
            )
        }
    }
}
