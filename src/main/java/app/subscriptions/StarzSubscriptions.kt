/*
 * Ties the shared subscription base to the STARZ vendor, shows warning banners for payment and
 * consent problems, chooses a promoted plan id and routes the user to a suitable subscription
 * screen. Both navigation methods do nothing when the activity is null. Otherwise they run in the
 * activity's lifecycleScope through launchWhenResumed, so the NavController is only used while the
 * activity is resumed. Plan data comes from the injected SubscriptionManager and from helpers
 * inherited from the base.
 */
package app.subscriptions

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.remoteconfig.RemoteConfig
import app.subscription.SubscriptionManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.subscriptions.starz.fragments.StarzUnsubscribedFragment
import com.lanvarel.android.view.MessageBanner
import org.koin.core.component.inject

class StarzSubscriptions : BaseSubscriptions() {

    private val vendor: VendorsEnum = VendorsEnum.STARZ
    private val subscriptionService: SubscriptionManager by inject()

    private fun getRepository(): SubscriptionManager {
        return subscriptionService
    }

    override fun getVendor(): VendorsEnum {
        return vendor
    }

    override fun onPaymentFailed() {
        bannerController.showBannerFromResources(
            messageString = R.string.important_notice_starz_subscription,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/starz/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    override fun onConsentRequired() {
        bannerController.showBannerFromResources(
            messageString = R.string.important_notice_starz_subscription,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/starz/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    override fun onPaymentCardRequired() {
        bannerController.showBannerFromResources(
            messageString = R.string.starz_subscription_add_card_warning,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/starz/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    suspend fun getHighestPriorityEligiblePlanId(): String? {
        // among the eligible plans, the lowest promoPriority value wins
        val eligiblePlansFromServer = getRepository().getEligiblePlansIds(getVendor())?.dataOrNull
        val allAdditionalOfferInfo = getAdditionalOfferInfoMap()

        return allAdditionalOfferInfo
            ?.filterKeys {
                // The != false check keeps a key when the server list contains it and also when
                // there is no server list at all, so a failed eligibility lookup falls back to
                // every offer.
                eligiblePlansFromServer?.contains(it) != false
            }?.toList()
            ?.filter {
                // Offers without a promoPriority can never win, and if none remain, minByOrNull
                // yields null. For example, with priorities A=2, B=1 and C=null and eligible ids
                // [A, C], B is filtered out and C is dropped, so A is returned.
                it.second.promoPriority != null
            }?.minByOrNull {
                it.second.promoPriority!!.toInt()
            }?.first
    }

    fun launchAppropriateSubscriptionFragment(activity: ComponentActivity?) {
        activity?.lifecycleScope?.launchWhenResumed {
            val controller = activity.findNavController(R.id.activity_main_fragment_container)
            // An enabled web-maintenance flag takes precedence, and the subscription check is
            // skipped completely.
            val hasWebMaintenance = RemoteConfig.getConfigValues().starzWebMaintenance.enabled
            if (hasWebMaintenance) {
                controller.navigate(R.id.action_global_navigate_to_starz_web_maintenance)
                return@launchWhenResumed
            }

            // The result is a nullable Boolean, and null is handled as a lookup failure.
            when (areThereCurrentSubscriptions()) {
                true ->
                    controller.navigate(
                        R.id.action_global_navigate_to_subscription_maintenance,
                        com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment.Companion.createArguments(
                            getVendor()
                        )
                    )
                false ->
                    controller.navigate(
                        R.id.action_global_navigate_to_starz_unsubscribed_fragment,
                        com.lanvarel.android.subscriptions.starz.fragments.StarzUnsubscribedFragment.createArguments(
                            false
                        )
                    )
                // The user sees a toast and no navigation happens; the result of the following
                // call is discarded.
                null -> {
                    Toast.makeText(
                        activity,
                        R.string.something_went_wrong,
                        Toast.LENGTH_LONG
                    ).show()
                    getActiveCustomerSubscriptionPlans()
                }
            }
        }
    }

    fun manageSubscriptionIfPendingCreditCard(activity: ComponentActivity?) {
        activity?.lifecycleScope?.launchWhenResumed {
            val active = getActiveCustomerSubscriptionPlans()
            // Only the first active plan is checked; an empty list gives null, so the condition
            // below is false and nothing happens.
            val activeStarzSubscription = active.firstOrNull()
            // Navigation to maintenance happens only when the plan is ACTIVE and its billing
            // status is PENDINGPAYMENTCARD.
            val isStarzPendingPaymentCard =
                activeStarzSubscription?.status == CustomerSubscriptionPlanStatusEnum.ACTIVE &&
                        activeStarzSubscription?.billingStatus == CustomerSubscriptionPlanBillingStatusEnum.PENDINGPAYMENTCARD
            if (isStarzPendingPaymentCard) {
                activity.findNavController(R.id.activity_main_fragment_container)
                    .navigate(
                        R.id.action_global_navigate_to_subscription_maintenance,
                        com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment.createArguments(
                            getVendor()
                        )
                    )
            }
        }
    }
}
