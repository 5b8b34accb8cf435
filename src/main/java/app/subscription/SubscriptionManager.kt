/*
 * Wraps the subscription calls of an injected GraphQL client and turns each reply into a Result.
 * Most methods read the reply the same way: GraphQL errors go through buildErrorResult, so
 * authorization failures become AccountError and other errors become Error, and any exception
 * becomes an Error with the NetworkError code. Some methods accept data only when the error list
 * is null or empty. Others prefer data whenever it is present. The plan queries copy the generated
 * data into model classes through a Gson round trip. The quote and order calls also send a
 * platform name, read once from RedboxSdk.config.
 */
package app.subscription

import android.accounts.AccountsException
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation
import com.lanvarel.android.sdk.graphql.ConsentToBillingForSubsciptionMutation
import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery
import com.lanvarel.android.sdk.graphql.SubmitSubscriptionOrderMutation
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery
import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.subscription.AllSubscriptionPlans
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlans
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionsData
import redbox.extensions.isAuthError
import app.graphql.GraphQlClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.apollographql.apollo3.api.Error
import app.di2.RedboxSdk

class SubscriptionManager: KoinComponent {
    
    /**
     * Koin resolves the client on the first access to service, not when the manager is built.
     */
    private val serviceLazy: Lazy<GraphQlClient> = inject()

    /**
     * The platform name is read on first use by getSubscriptionQuote or submitSubscriptionOrder
     * and is then cached for the life of this instance.
     */
    private val tokenLazy: Lazy<String> = lazy {
        RedboxSdk.config.platformName
    }
    private val token: String by tokenLazy


    // Authorization failures become an account error, anything else a plain error.
    private fun <T> buildErrorResult(errors: List<Error>): Result<T> {
        // One auth error anywhere in the list makes the whole result an AccountError. The message
        // still comes from the first error in the list, so for [other, auth] the text is the other
        // error's message.
        val authError = errors.firstOrNull { it.isAuthError() }
        return if (authError != null) {
            val message = errors.firstOrNull()?.message ?: "Authentication error."
            Result.AccountError(
                Fault(
                    cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                    message = message
                )
            )
        } else {
            // An empty list reaches this branch too, and gives the default message.
            val message = errors.firstOrNull()?.message ?: "Error fetching customer subscription plan."
            Result.Error(Fault(message = message))
        }
    }

    private val service: GraphQlClient
        get() = serviceLazy.value

    suspend fun cancelSubscription(id: String): Result<CancelSubscriptionMutation.Data> =
        try {
            val apiResponse = service.cancelSubscription(id)
            val errors = apiResponse.errors

            // Data is used only when the server reported no errors. A reply with both data and
            // errors is treated as a failure.
            if (errors.isNullOrEmpty()) {
                // A reply with no errors and no data throws a Fault instead of returning Success
                // with null.
                Result.Success(data = apiResponse.data ?: throw Fault(message = "GraphQl error"))
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    suspend fun consentToBilling(id: String): Result<ConsentToBillingForSubsciptionMutation.Data> =
        try {
            val apiResponse = service.consentToBilling(id)
            val errors = apiResponse.errors

            if (errors.isNullOrEmpty()) {
                Result.Success(data = apiResponse.data ?: throw Fault(message = "GraphQl error"))
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    /**
     * The result is nullable: it is null when the reply has neither data nor errors.
     */
    suspend fun getAllPossibleSubscriptionPlans(vendor: VendorsEnum? = null, refetchCache: Boolean = true): Result<AllSubscriptionPlans>? =
        try {
            val apiResponse = service.fetchAllSubscriptionPlans(vendor, refetchCache)
            val data = apiResponse.data
            val errors =  apiResponse.errors
            // Unlike the mutations, data wins here even when errors came with it.
            if (data != null) {
                val gson = Gson()
                // The generated data is serialized to JSON and parsed back into
                // AllSubscriptionPlans. Fields map only where the JSON names match the model's
                // fields.
                Result.Success(gson.fromJson(gson.toJson(data), AllSubscriptionPlans::class.java))
            } else {
                errors?.let {
                    buildErrorResult(it)
                }
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    /**
     * Every failure, including a null result, collapses to an empty set, so callers cannot tell
     * "no plans" from "request failed".
     */
    suspend fun getAllPossibleSubscriptionPlansIdOnly(vendor: VendorsEnum?, refetchCache: Boolean = true): HashSet<String> {
        val plansItem = getAllPossibleSubscriptionPlans(vendor = vendor, refetchCache = refetchCache)
        val resultSet = HashSet<String>()
        val items = plansItem?.dataOrNull?.subscriptionPlans?.items
        items?.let {
            for (item in items) {
                // Items with a null id are skipped. Repeated ids are stored once.
                item.id?.let(resultSet::add)
            }
        }
        return resultSet
    }

    suspend fun getEligiblePlansIds(vendor: VendorsEnum, refetchCache: Boolean = true): Result<Set<String>> =
        try {
            val apiResponse = service.fetchEligibleStarzForMe(vendor, refetchCache)
            val errors = apiResponse.errors

            if (errors.isNullOrEmpty()) {
                // A null anywhere in the chain, from data down to items, falls through to the
                // throw. Null items and null ids are dropped, so items with ids ["a", null, "a"]
                // give {"a"}.
                apiResponse.data?.me?.eligibleSubscriptionPlans?.items?.mapNotNull { it?.id }?.toSet()?.let {
                    Result.Success(data = it)
                }
                    ?: throw Fault(message = "GraphQl error")
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    suspend fun getMySubscriptionPlans(vendor: VendorsEnum, refetchCache: Boolean): Result<CustomerSubscriptionPlans?>? =
        try {
            val apiResponse = service.fetchMySubscriptionPlans(vendor, refetchCache)
            val errors = apiResponse.errors
            val data = apiResponse.data
            // As with the full plan list, present data is used even when errors are also present.
            // If the parsed me field is null, the result is Success(null).
            if (data != null) {
                val gson = Gson()
                val result = gson.fromJson(gson.toJson(data), CustomerSubscriptionsData::class.java)
                Result.Success(result?.me)
            } else {
                errors?.let {
                    buildErrorResult(it)
                }
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    suspend fun getMySubscriptionPlansDetailed(
        vendor: VendorsEnum? = null,
        status: String? = null,
        scope: CustomerSubscriptionPlanFilterScopeEnum? = null,
        refetchCache: Boolean = false,
        returnVariants: Boolean = true
    ): Result<CustomerSubscriptionPlans?> =
        try {
            val apiResponse = service.fetchCustomerSubscriptionPlans(
                vendor,
                status,
                scope,
                refetchCache,
                returnVariants
            )

            // takeIf discards the data whenever any error is present, so the error branch below
            // takes over.
            apiResponse
                .takeIf { it.errors.isNullOrEmpty() }?.data
                ?.let {
                    val gson = Gson()
                    val result = gson.fromJson(gson.toJson(it), CustomerSubscriptionsData::class.java)
                    Result.Success(result?.me)
                }
                ?: apiResponse.errors?.let {
                    buildErrorResult(it)
                }
                ?: Result.Error(Fault(message = "Error fetching customer subscription plan."))
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    suspend fun getSubscriptionQuote(priceId: Long, vendorCode: String, refetchCache: Boolean = true): Result<SubscriptionQuoteQuery.SubscriptionQuote> =
        try {
            // The cached platform name goes first, ahead of the price id.
            val apiResponse = service.fetchSubscriptionQuote(token, priceId, vendorCode, refetchCache)
            val errors = apiResponse.errors

            if (errors.isNullOrEmpty()) {
                // A reply with no errors but a missing me or quote throws a Fault rather than
                // returning Success with null.
                apiResponse.data?.me?.subscriptionQuote
                    ?.let {
                        Result.Success(data = it)
                    }
                    ?: throw Fault(message = "GraphQl error")
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    /**
     * Any failure counts as not eligible. The plan-id lookup runs with its default refetchCache of
     * true, and the check passes only if vendorCode is one of the returned plan ids.
     */
    suspend fun isEligible(vendor: VendorsEnum, vendorCode: String): Boolean =
        getEligiblePlansIds(vendor).dataOrNull?.contains(vendorCode) == true

    suspend fun submitSubscriptionOrder(
        priceId: Long,
        vendorId: String,
        promo: String? = null,
    ): Result<String> =
        try {
            // The client's argument order is token, priceId, promo, vendorId, which differs from
            // the order of this method's parameters.
            val apiResponse = service.submitSubscriptionOrder(token, priceId, promo, vendorId)
            val errors = apiResponse.errors

            if (errors.isNullOrEmpty()) {
                val data: SubmitSubscriptionOrderMutation.Data = apiResponse.data ?: throw Fault(message = "GraphQl error")
                // The string template turns the checkout value into text, so a null checkout
                // becomes the literal text "null".
                Result.Success(data = "${data.checkout}")
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }

    suspend fun updatePayment(newPayment: String, subscriptionId: String): Result<UpdatePaymentForSubscriptionMutation.Data> =
        try {
            // Only the two strings are sent; the platform name is not part of this call.
            val apiResponse = service.updatePaymentForSubscription(
                newPayment,
                subscriptionId
            )
            val errors = apiResponse.errors

            // The same rule as cancelSubscription applies: data is accepted only when no errors
            // came back.
            if (errors.isNullOrEmpty()) {
                Result.Success(data = apiResponse.data ?: throw Fault(message = "GraphQl error"))
            } else {
                buildErrorResult(errors)
            }
        } catch (e: Exception) {
            Result.Error(
                Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            )
        }
}
