/*
 * Ties the shared subscription base to the REDBOX vendor and answers its three account-problem
 * callbacks with warning banners that link to the rbapp subscription route. It also builds a
 * plan-id-to-price map from the full plan list, which it fetches through the injected
 * SubscriptionManager.
 */
package app.subscriptions

import app.subscription.SubscriptionManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.PlanItem
import com.lanvarel.android.view.MessageBanner
import org.koin.core.component.inject

class RbPlusSubscriptions : BaseSubscriptions() {

    private val vendor: VendorsEnum = VendorsEnum.REDBOX
    /**
     * Resolved lazily through Koin on first access, so the manager is looked up only when a plan
     * query runs.
     */
    private val subscriptionService: SubscriptionManager by inject()

    private fun getRepository(): SubscriptionManager {
        return subscriptionService
    }

    override fun getVendor(): VendorsEnum {
        return vendor
    }

    override fun onPaymentFailed() {
        bannerController.showBannerFromResources(
            messageString = R.string.important_notice_redbox_subscription,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/redbox-plus/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    override fun onConsentRequired() {
        bannerController.showBannerFromResources(
            messageString = R.string.important_notice_redbox_subscription,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/redbox-plus/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    /**
     * The card-required case differs from the two callbacks above only in its message string; the
     * link and banner type are the same.
     */
    override fun onPaymentCardRequired() {
        bannerController.showBannerFromResources(
            messageString = R.string.redbox_subscription_add_card_warning,
            linkMessageString = R.string.see_it_now,
            url = "rbapp://rb/redbox-plus/subscription",
            type = MessageBanner.BannerType.WARNING,
        )
    }

    suspend fun getAllPossibleRedboxPlusSubscriptionPlansWithPrices(refresh: Boolean = true): HashMap<String, Float?> {
        val plans = hashMapOf<String, Float?>()
        // The refresh flag is passed through as refetchCache; if any step of the response chain is
        // null, the loop is skipped and an empty map is returned.
        val allPossibleSubscriptionPlans = getRepository().getAllPossibleSubscriptionPlans(refetchCache = refresh)
        allPossibleSubscriptionPlans?.dataOrNull?.subscriptionPlans?.items?.forEach { plan ->
            // each plan is mapped to the price of its most expensive item
            var currentPrice: Float? = null
            var highestPriceItem: PlanItem? = null
            plan.planItems.forEach { p ->
                if (highestPriceItem == null || (p.price ?: 0f) > highestPriceItem!!.price ?: 0f) {
                    highestPriceItem = p
                    currentPrice = p.price
                }
            }
            // A plan with no id is skipped, because return@forEach moves on to the next plan; a
            // repeated id overwrites the earlier entry.
            plans[plan.id ?: return@forEach] = currentPrice
        }
        return plans
    }
}
