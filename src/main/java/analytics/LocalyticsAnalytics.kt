/*
 * Wraps the static Localytics SDK calls in instance methods and registers itself as the SDK's
 * analytics listener as soon as it is built. Checkout prices, given either as numbers or as "$"
 * text, are scaled by 100 and passed through CurrencyUtils.roundToLong before tagging. App events
 * become attribute maps through the injected mapper, and their "Lifetime Value USD" entry is used
 * as the customer value. As listener, it seeds custom dimensions on a first session and re-tags
 * SDK push-open events as app events.
 */
package analytics

import analytics3.AnalyticsPropertiesMapper
import app.di2.ChannelType
import app.di2.RedboxSdk
import com.localytics.androidx.AnalyticsListener
import com.localytics.androidx.Customer
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import util.CurrencyUtils

class LocalyticsAnalytics(private val localyticsParams: AnalyticsPropertiesMapper) : AnalyticsListener {

    //Setting LocalyticsAnalytics Listener
    init {
        Localytics.setAnalyticsListener(this)
    }

    fun setCustomDimension(dimension: Int, value: String) {
        Localytics.setCustomDimension(dimension, value)
    }

    fun setCustomerId(customerId: String?) {
        Localytics.setCustomerId(customerId)
    }

    fun setProfileAttribute(attributeName: String, value: String?) {
        Localytics.setProfileAttribute(attributeName, value)
    }

    fun tagCheckoutWithAmount(amount: Double, value: Long, additionalAttributes: HashMap<String, String>) {
        // The amount is multiplied by 100 before rounding, e.g. 12.34 becomes 1234.0 (or a float
        // very close to it) and is then passed to roundToLong.
        val floorPrice = CurrencyUtils.roundToLong(amount * 100)
        Localytics.tagCompletedCheckout(floorPrice, value, additionalAttributes)
    }

    fun tagCheckoutWithPriceText(totalPrice: String, value: Long, additionalAttributes: HashMap<String, String>) {
        val priceText = totalPrice.replace("$", "")
        Localytics.tagCompletedCheckout(CurrencyUtils.roundToLong((priceText.toDoubleOrNull() ?: 0.0) * 100), value, additionalAttributes)
    }

    fun tagCustomerLoggedIn(customer: Customer) {
        Localytics.tagCustomerLoggedIn(customer, null, null)
    }

    fun tagCustomerLoggedOut(map: Map<String, String>?) {
        Localytics.tagCustomerLoggedOut(map)
    }

    fun tagScreen(pageName: String) {
        Localytics.tagScreen(pageName)
    }

    fun tagAnalyticsEvent(event: AnalyticsEventsEnum) {
        // The mapper may return null. Then the lifetime value falls back to 0 and tagEvent
        // receives null attributes.
        val map = localyticsParams.toAnalyticsMap(event)
        val stringUsd = map?.get("Lifetime Value USD")?.replace("$", "")
        // The amount is rounded to hundredths. A missing or unparseable "Lifetime Value USD" gives 0, e.g.
        // "$4.50" gives 450.
        val value: Long = CurrencyUtils.roundToLong((stringUsd?.toDoubleOrNull() ?: 0.0) * 100)
        Localytics.tagEvent(event.eventName, map, value)
    }

    fun tagInboxImpression(inboxCampaign: InboxCampaign, clicked: Boolean) {
        Localytics.tagInboxImpression(
            inboxCampaign,
            if (clicked) Localytics.ImpressionType.CLICK else Localytics.ImpressionType.DISMISS
        )
    }

    fun setInboxCampaignRead(inboxCampaign: InboxCampaign, read: Boolean) {
        Localytics.setInboxCampaignRead(inboxCampaign, read)
    }

    fun triggerInAppMessage(message: String) {
        Localytics.triggerInAppMessage(message)
    }

    override fun localyticsSessionWillOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
        // The setup runs only on the first session. Dimension 5 takes the current perks tier, or
        // "UNKNOWN" when perks or tier is null.
        if (isFirst) {
            setCustomDimension(0, "No")
            setCustomDimension(3, "UNKNOWN")
            setCustomDimension(5, RedboxSdk.config.getPerks()?.currentTier ?: "UNKNOWN")
        }
    }

    override fun localyticsDidTagEvent(eventName: String?, attributes: MutableMap<String, String>?, customerValueIncrease: Long) {
        // A push open tagged by the SDK is mirrored as an OpenedFromChannel event for the push
        // channel. It goes through tagAnalyticsEvent, so it uses the same mapper and
        // lifetime-value path.
        if (eventName == "Localytics Push Opened") {
            tagAnalyticsEvent(
                AnalyticsEventsEnum.OpenedFromChannel(
                    ChannelType.PUSH_NOTIFICATION.value
                )
            )
        }
    }

    /**
     * The two empty overrides are needed only to satisfy AnalyticsListener.
     */
    override fun localyticsSessionDidOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
    }

    override fun localyticsSessionWillClose() {
    }

    fun setAccountCreatedDate(date: String) {
        Localytics.setProfileAttribute("Account Created Date", date)
    }

    fun tagCustomerRegistered(cpId: String) {
        // The customer carries only the id. The two extra arguments to tagCustomerRegistered are
        // passed as null.
        val builder = Customer.Builder()
        builder.setCustomerId(cpId)
        val customer = builder.build()
        Localytics.tagCustomerRegistered(customer,null,null)
    }

    fun setLastTitleViewed(titleName: String) {
        Localytics.setProfileAttribute("Last Title Viewed", titleName)
    }
}
