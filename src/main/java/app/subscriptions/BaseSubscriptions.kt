/*
 * Loads the signed-in customer's subscription plans for a vendor that a subclass chooses, and
 * attaches offer details from remote config to each plan. The detailed fetch is the central path:
 * it posts plans to plansLiveData, from which the active-plan and has-plans streams are derived.
 * It also runs billing-status hooks that subclasses implement, and updates the refreshing flag.
 * Two other methods reuse that fetch and filter its result, so calling them has the same effects.
 * Both fetch methods return null when prefsStore holds no token.
 */
package app.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.subscription.SubscriptionManager
import app.remoteconfig.RemoteConfig
import app.ui.banner.PermanentBannerController
import session.prefs.PrefsStore
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.AdditionalOfferInfo
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlans

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseSubscriptions : KoinComponent {
    /**
     * Supplies the vendor for the detailed fetch; the all-plans fetch takes its vendor as an
     * argument instead.
     */
    abstract fun getVendor(): VendorsEnum

    private val repository: SubscriptionManager by inject()
    protected val prefsStore: PrefsStore by inject()
    protected val bannerController: PermanentBannerController by inject()
    private val plansLiveData = MutableLiveData<CustomerSubscriptionPlans?>()

    /**
     * Takes the first plan in the list as the active one, whatever its status; null when nothing
     * is loaded or the list is empty.
     */
    val activePlanLiveData: LiveData<CustomerSubscriptionPlan?> =
        plansLiveData.map { it?.subscriptionPlans?.firstOrNull() }

    /**
     * False both when the posted value is null and when the list is empty.
     */
    val hasPlansLiveData: LiveData<Boolean> =
        plansLiveData.map { it?.subscriptionPlans.isNullOrEmpty().not() }

    // true after a failed load, false after a successful one
    val refreshing = MutableLiveData<Boolean>()

    /**
     * Subclasses receive these calls from handleBillingStatuses on each successful detailed fetch.
     */
    protected abstract fun onPaymentFailed()

    protected abstract fun onConsentRequired()
    protected abstract fun onPaymentCardRequired()

    /**
     * Only ACTIVE plans are checked, and each one fires its own hook, so two active plans pending
     * consent call onConsentRequired twice in one fetch; other billing statuses are ignored.
     */
    private fun handleBillingStatuses(plans: CustomerSubscriptionPlans?) {
        plans?.subscriptionPlans
            ?.filter { it.status == CustomerSubscriptionPlanStatusEnum.ACTIVE }
            ?.forEach {
                when (it.billingStatus) {
                    CustomerSubscriptionPlanBillingStatusEnum.PENDINGCONSENT -> onConsentRequired()
                    CustomerSubscriptionPlanBillingStatusEnum.PENDINGPAYMENTCARD -> onPaymentCardRequired()
                    CustomerSubscriptionPlanBillingStatusEnum.FAILEDCARDEXPIRED -> onPaymentFailed()
                    CustomerSubscriptionPlanBillingStatusEnum.FAILEDDECLINED -> onPaymentFailed()
                    CustomerSubscriptionPlanBillingStatusEnum.FAILEDINSUFFICIENTFUNDS -> onPaymentFailed()
                    else -> {}
                }
            }
    }

    /**
     * Gives true for at least one plan, false for an empty list, and null without a token or on
     * failure; it also updates LiveData and may fire billing hooks.
     */
    protected suspend fun areThereCurrentSubscriptions(): Boolean? {
        val plans = getMySubscriptionPlansDetailedWithAdditionalOfferInfo(currentSubscriptionsOnly = false)
        return plans?.subscriptionPlans?.isEmpty()?.not()
    }

    /**
     * A null fetch result becomes an empty list, so callers cannot tell a failed load from having
     * no plans.
     */
    suspend fun getActiveCustomerSubscriptionPlans(
        forceRefresh: Boolean = false,
        subscriptionsOnly: Boolean = false
    ): List<CustomerSubscriptionPlan> =
        getMySubscriptionPlansDetailedWithAdditionalOfferInfo(
            forceRefresh = forceRefresh,
            currentSubscriptionsOnly = subscriptionsOnly
        )
            ?.subscriptionPlans
            ?.filter { it.status == CustomerSubscriptionPlanStatusEnum.ACTIVE }
            ?: emptyList()

    fun getAdditionalOfferInfoMap(): Map<String, AdditionalOfferInfo>? {
        val json = RemoteConfig.getConfigValues().getSubscriptionConfig().getAdditionalOfferInfoJson()
        // Parses the config JSON into a map from plan id to offer info on every call; Gson throws
        // on malformed JSON.
        return Gson().fromJson(
            json,
            object : TypeToken<Map<String, AdditionalOfferInfo>>() {}.type
        )
    }

    /**
     * Unlike the detailed fetch, this posts nothing to LiveData, runs no billing hooks and leaves
     * refreshing unchanged.
     */
    suspend fun getAllMySubscriptionPlansWithAdditionalOfferInfo(
        vendor: VendorsEnum,
        forceRefresh: Boolean = false,
    ): CustomerSubscriptionPlans? {
        if (prefsStore.hasToken().not()) {
            return null
        }
        val result = repository.getMySubscriptionPlans(vendor, forceRefresh)
        return if (result is Result.Success) {
            val plans = result.data
            // A plan id missing from the map sets additionalInfo to null; entries with no inner
            // plan are skipped.
            plans?.subscriptionPlans?.forEach { subscriptionPlan ->
                subscriptionPlan.plan?.also { plan ->
                    plan.additionalInfo = getAdditionalOfferInfoMap()?.get(plan.id)
                }
            }
            plans
        } else {
            null
        }
    }

    suspend fun getMySubscriptionPlansDetailedWithAdditionalOfferInfo(
        forceRefresh: Boolean = false,
        currentSubscriptionsOnly: Boolean = true,
    ): CustomerSubscriptionPlans? {
        if (prefsStore.hasToken().not()) {
            // Posting null makes hasPlansLiveData false and activePlanLiveData null for observers.
            plansLiveData.postValue(null)
            return null
        }
        // The scope is fixed to CURRENT; currentSubscriptionsOnly only drives returnVariants, and
        // forceRefresh maps to refetchCache.
        val result = repository.getMySubscriptionPlansDetailed(
            vendor = getVendor(),
            scope = CustomerSubscriptionPlanFilterScopeEnum.CURRENT,
            refetchCache = forceRefresh,
            returnVariants = currentSubscriptionsOnly,
        )
        return if (result is Result.Success) {
            val plans = result.data
            plans?.subscriptionPlans?.forEach { subscriptionPlan ->
                subscriptionPlan.plan?.also { plan ->
                    plan.additionalInfo = getAdditionalOfferInfoMap()?.get(plan.id)
                }
            }

            // Hooks run before the new list is posted, so they fire even if observers still hold
            // the previous list.
            handleBillingStatuses(plans)

            plansLiveData.postValue(plans)
            // The flag is posted only when it changes, and an unset value counts as a change.
            if (refreshing.value == null || refreshing.value == true) {
                refreshing.postValue(false)
            }
            plans

        } else if (result is Result.Error) {
            if (refreshing.value == null || refreshing.value == false) {
                refreshing.postValue(true)
            }
            null
        } else {
            // Other result types return null and leave LiveData and refreshing untouched.
            null
        }
    }

}
