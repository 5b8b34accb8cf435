/*
 * Shared UI helpers for click throttling, accessibility, perks tier icons, billing status checks,
 * turning product data into TitleItem lists, and routing widget item clicks. A click set up by
 * setupWidgetItemClick goes through throttledClickListener, is tracked for analytics, and then
 * branches on the item type to a NavController destination, a deep link or nothing. The
 * destination bundles are built by SeeMoreFragment, PageWidgetsFragment or toBundle.
 * setupForAccessibility registers a back-stack listener that calls the private
 * updateFocusForAccessibility, so only the topmost fragment with a view stays reachable by
 * accessibility tools. The only mutable state is the lastClickTime held inside each throttled
 * listener.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.Enums.EPerksTier
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.sdk.networking.model.graphql.reel.ProductItem
import com.lanvarel.android.sdk.networking.model.graphql.reel.ProductReel
import com.lanvarel.android.sdk.networking.model.graphql.widget.ReelCollectionWidget
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItemType
import com.lanvarel.android.seemore.SeeMoreFragment
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import com.lanvarel.android.widget.PageWidgetsFragment
import analytics2.AnalyticsTracker
import app.deeplink.DeepLinkHandler2
import app.ui.alert.TypefaceColorSpan
import redbox.extensions.enrichClickEvent
import ui.extensions.findActivity
import ui.extensions.navigateToTitleDetails
import java.util.HashMap

/**
 * Installs a throttled listener with a default window of 600 ms, so repeated taps within that time
 * run the action once.
 */
fun View.setThrottledClickListener(intervalMillis: Long = 600, action: (View) -> Unit) = setOnClickListener(throttledClickListener(intervalMillis, action))

/**
 * Each returned listener keeps its own lastClickTime, so throttling is per listener instance; two
 * views given separate listeners do not block each other.
 */
fun throttledClickListener(intervalMillis: Long = 600, action: (View) -> Unit): View.OnClickListener =
    object : View.OnClickListener {
        // Zero lets the first click through as long as elapsedRealtime, which counts from boot, is
        // at least intervalMillis.
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            // With interval 600 and a last accepted click at 10000, a click at 10400 gives 400 <
            // 600 and is dropped, while one at 10700 runs; dropped clicks do not move the window.
            if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
                return
            }
            action(v)
            // The timestamp is taken after the action returns, so the window starts when the
            // action finishes; if the action throws, the time is not updated.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

/**
 * Replaces any accessibility delegate already set on this view.
 */
fun TextView.setHeadingAccessibility() {
    ViewCompat.setAccessibilityDelegate(this, object: AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            // Calling super first keeps the default node info, and only the heading flag is added
            // on top.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isHeading = true
        }
    })
}

/**
 * Returns the first product with any title whose redboxTitleId equals titleId; null titleDetails
 * count as no match, and a null titleId matches titles whose redboxTitleId is null.
 */
fun List<Product>.findProductByTitleId(titleId:String?): Product? {
    return this.firstOrNull { it.titleDetails?.any{ title-> title.redboxTitleId == titleId }?:false }
}

/**
 * Returns null for a null context or for any tier other than the four handled ones; monochrome
 * picks between the monochrome and colour icon sets.
 */
fun PerksInfo.getPerksTierDrawable(
    context: Context?,
    monochrome: Boolean = true,
    @ColorRes tintColor: Int = R.color.white
): Drawable? {
    if (context == null) return null

    var drawable: Drawable? = null

    if (monochrome) {
        drawable = when (perksTier) {
            EPerksTier.PERKS_MEMBER -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_member_monochrome
                )
            }
            EPerksTier.STAR -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_star_monochrome
                )
            }
            EPerksTier.SUPERSTAR -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_superstar_monochrome
                )
            }
            EPerksTier.LEGEND -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_legend_monochrome
                )
            }
            else -> null
        }
        // Only monochrome icons are tinted; tintColor is a colour resource id that is resolved
        // through the context.
        drawable?.setTint(ContextCompat.getColor(context, tintColor))
    } else {
        drawable = when (perksTier) {
            EPerksTier.PERKS_MEMBER -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_member_color
                )
            }
            EPerksTier.STAR -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_star_color
                )
            }
            EPerksTier.SUPERSTAR -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_superstar_color
                )
            }
            EPerksTier.LEGEND -> {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_myredbox_legend_color
                )
            }
            else -> null
        }
    }

    return drawable
}

/**
 * A null receiver is not in the list, so it gives false; only the three failed-billing states give
 * true.
 */
fun CustomerSubscriptionPlanBillingStatusEnum?.isBillingFailed(
): Boolean = this in listOf(
        CustomerSubscriptionPlanBillingStatusEnum.FAILEDCARDEXPIRED,
        CustomerSubscriptionPlanBillingStatusEnum.FAILEDDECLINED,
        CustomerSubscriptionPlanBillingStatusEnum.FAILEDINSUFFICIENTFUNDS
    )

/**
 * Opens the system notification settings for this app; a null context makes it do nothing.
 */
fun openNotificationSettings(context: Context?) {
    if (context == null) {
        return
    }

    val intent = Intent()

    // The intent action and the package extra key are read from string resources, so those
    // resources must hold the matching system values.
    intent.action = context.getString(R.string.android_settings_APP_NOTIFICATION_SETTINGS)
    intent.putExtra(
        context.getString(R.string.android_provider_extra_APP_PACKAGE),
        context.packageName
    )
    context.startActivity(intent)
}

/**
 * Maps each ProductItem through its onProduct together with the shared reelId; an empty list gives
 * an empty result.
 */
fun List<ProductItem>.productItemsToTitleItems(reelId: String? = null): List<TitleItem>{
    return mutableListOf<TitleItem>().apply {
        if(this@productItemsToTitleItems.isNotEmpty()) {
            this@productItemsToTitleItems.forEach {
                add(TitleItem(it.onProduct, reelId))
            }
        }
    }
}

/**
 * Same mapping for plain products, with reelId and avodFirst passed to every TitleItem.
 */
fun List<Product>.productsToTitleItems(reelId: String? = null, avodFirst: Boolean = false): List<TitleItem>{

    return mutableListOf<TitleItem>().apply {
        if(this@productsToTitleItems.isNotEmpty()) {
            this@productsToTitleItems.forEach {
                add(TitleItem(it, reelId,avodFirst))
            }
        }
    }
}

/**
 * A null productList or null items gives an empty list; each item gets the reel's name and no reel
 * id.
 */
fun ProductReel.reelToTitleItems(): List<TitleItem>{
    return mutableListOf<TitleItem>().apply {
        this@reelToTitleItems.productList?.items?.forEach {
            add(TitleItem(it, null, this@reelToTitleItems.name))
        }
    }
}
/**
 * Items whose onProduct is null are skipped, so the result can be shorter than the input.
 */
fun List<ProductItem>.productItemsWithProductToTitleItems():List<TitleItem>{
    return mutableListOf<TitleItem>().apply {
        if(this@productItemsWithProductToTitleItems.isNotEmpty()) {
            this@productItemsWithProductToTitleItems.forEach {
                it.onProduct?.let { product ->
                    add(
                        TitleItem(
                            product
                        )
                    )
                }
            }
        }
    }
}

/**
 * Stores the enum constant's name, which Enum.valueOf can turn back into the constant.
 */
fun Bundle.putEnumString(key: String, enum: Enum<*>) = putString(key, enum.name)

/**
 * Each argument's key enum name becomes the bundle key, so a repeated key keeps only the last
 * value.
 */
fun toBundle(params: List<NavArgument>): Bundle = Bundle().apply {
    params.forEach {
        putSerializable(it.name.name, it.value)
    }
}

/**
 * The listener uses the default 600 ms throttle; the click event is enriched and tracked before
 * any navigation, including for types that fall through to the no-op branch.
 */
fun WidgetItem.setupWidgetItemClick(view: View, analyticsManager: AnalyticsTracker, prototypeClickEvent: AnalyticsEventsEnum.ClickEvent) = view.setOnClickListener(throttledClickListener {
    val event = enrichClickEvent(prototypeClickEvent)
    analyticsManager.track(event, AnalyticsTracker.SEND_ON_DEMAND)
    when (this.type) {
        WidgetItemType.ProductReelWidgetItem -> {
            val reel: ProductReel? = this.onProductReelWidgetItem?.reel
            // With a null reel, both the title list and the reel name and id passed to the
            // see-more screen are null.
            val titleList = reel?.reelToTitleItems()
            it.findNavController().navigate(
                R.id.action_global_navigate_to_see_more_fragment,
                SeeMoreFragment.createBundle(
                    reelName = reel?.name,
                    titleList = titleList,
                    reelId = reel?.id
                )
            )
        }

        WidgetItemType.ProductWidgetItem -> {
            val product: Product? = this.onProductWidgetItem?.product
            // The source is passed as "Browse", and hasAvodPlan is false when the product or its
            // pricing check is missing.
            it.findNavController().navigateToTitleDetails(
                product?.productGroupId,
                "Browse",
                productPage = product?.productPage,
                hasAvodPlan = product?.hasAvodPricingPlan() == true
            )
        }

        WidgetItemType.ProductReelsCollectionWidgetItem -> {
            val collection = this.onProductReelsCollectionWidgetItem?.collection
            // Wraps the collection in a single widget where only onReelCollectionWidget is set,
            // reusing this item's id, so the widgets page shows just that collection.
            val widget = Widget(
                id = id, onCollectionWidget = null, onReelWidget = null, onProductReelWidget = null,
                onFreeLiveTvReelWidget = null, onReelCollectionWidget = ReelCollectionWidget(collection),
                onSpotlightCustomWidget = null, onSpotlightSingleWidget = null, onSpotlightTripleWidget = null,
                onCarouselWidget = null, onResumeWatchingReelWidget = null, onWishlistReelWidget = null,
                onPerksProgressWidget = null,
            )
            it.findNavController().navigate(
                R.id.action_global_navigate_to_widgets,
                PageWidgetsFragment.createBundle(arrayOf(widget))
            )
        }

        WidgetItemType.UrlWidgetItem -> {
            // The deep link is handled only when the hosting activity is MainActivity and the item
            // has a URL; otherwise the click is tracked and nothing else happens.
            val mainActivity = it.findActivity() as? MainActivity
            val widgetUrl = this.onUrlWidgetItem?.url
            if(mainActivity != null && widgetUrl != null){
                val uri = Uri.parse(widgetUrl)
                DeepLinkHandler2.instance.handleUri(uri, mainActivity)
            }

        }

        WidgetItemType.StoreFrontWidgetItem -> {
            // Opens the widgets page for the storefront whose id is this item's id, marked as a
            // deep-linked page.
            it.findNavController().navigate(
                R.id.action_global_navigate_to_widgets,
                PageWidgetsFragment.createBundle(storeFrontId = id, deeplinkedPage = true)
            )
        }

        WidgetItemType.FreeLiveTvChannelWidgetItem -> {
            val channel = this.onFreeLiveTvChannelWidgetItem?.channel

            // the channel is identified by its url id, falling back to the channel id and then the plain id
            val channelMap = HashMap<String,String>().apply {
                // When channel itself is null, the chain ends in null.toString(), so the stored
                // value is the text "null".
                put("channel", channel?.urlId ?: channel?.channelId ?: channel?.id.toString())
            }

            // Tab 1 plus the channel map are passed as serializable bundle entries keyed by the
            // NavArgumentKey names.
            val liveTvNavArgs = toBundle(listOf(
                NavArgument(
                    NavArgumentKey.tab,
                    1
                ),
                NavArgument(
                    NavArgumentKey.channel,
                    channelMap
                )
            ))


            // launchSingleTop reuses the watch-free destination when it is already on top instead
            // of stacking a second copy.
            it.findNavController().navigate(
                R.id.navigation_watch_free,
                liveTvNavArgs,
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )

        }

        WidgetItemType.FreeLiveTvReelWidgetItem -> {
            // Same watch-free tab as the channel case, but without a channel, so no specific
            // channel is chosen.
            val reelRailNavArgs = toBundle(listOf(
                NavArgument(
                    NavArgumentKey.tab,
                    1
                )
            ))

            it.findNavController().navigate(
                R.id.navigation_watch_free,
                reelRailNavArgs,
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }

        else -> Unit
    }
})

/**
 * Each call adds another listener, and the update runs only after a back-stack change, not at
 * registration.
 */
fun FragmentManager.setupForAccessibility() {
    addOnBackStackChangedListener {
        // making topmost fragment accessible and blocking all other fragments from accessibility tools

        updateFocusForAccessibility(this)
    }
}

private fun updateFocusForAccessibility(supportFragmentManager: FragmentManager) {
    // Picks the last fragment in the manager's list that has a view; last throws
    // NoSuchElementException when no fragment has one.
    val fragment = supportFragmentManager.fragments.last { it.view != null }

    // The chosen fragment is made important for accessibility, focused, and lets its children take
    // focus; every other fragment view hides its subtree, loses focus and blocks focus to its
    // descendants.
    supportFragmentManager.fragments.forEach {
        if (it == fragment) {
            it.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.view?.requestFocus()

            if (it.view is ViewGroup) {
                (it.view as? ViewGroup)?.descendantFocusability =
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        } else {
            it.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            it.view?.clearFocus()

            if (it.view is ViewGroup) {
                (it.view as? ViewGroup)?.descendantFocusability =
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
    }
}

/**
 * For "Brand® Movie™" the ® and ™ each get a superscript span and a 0.38 relative size; the text
 * is reassigned only when a symbol was found.
 */
fun TextView.superscriptTrademarkSymbols() {
    val trademarkSymbols = arrayOf('®', '™', '©')
    val newText = SpannableStringBuilder(this.text)
    var shouldUpdateText = false

    // Each matching character gets spans over the range index to index + 1, so only that character
    // changes.
    for (index in 0 until newText.length) {
        if (newText[index] in trademarkSymbols) {
            newText.setSpan(
                SuperscriptSpan(),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            newText.setSpan(
                RelativeSizeSpan(0.38f),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            shouldUpdateText = true
        }
    }

    if (shouldUpdateText) {
        this.text = newText
    }
}

/**
 * Returns existing text, a separator, and then additionalText styled by additionalSpan; newLine
 * picks "\n" over a space.
 */
fun appendWithSpan(
    additionalSpan: TypefaceColorSpan,
    existingText: CharSequence,
    additionalText: CharSequence,
    newLine: Boolean = false
): CharSequence {
    val newText = SpannableStringBuilder()
    newText.append(existingText)
    newText.apply {
        if (newLine) append("\n") else append(" ")
        // The span covers only additionalText, not the separator, and any spans already in
        // existingText are carried over by the earlier append.
        append(additionalText, additionalSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return newText
}
