/*
 * A text view that, once showSeeMore has set its click listener, opens the see-more screen with
 * the given lists and reel details, first sending a click analytics event when an analytics name
 * is supplied.
 */
package com.lanvarel.android.view.widget

import analytics2.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.findNavController
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.seemore.SeeMoreFragment
import app.ui.extensions.setThrottledClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SeeMoreButton(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet), KoinComponent {
    /**
     * Lazily injected through Koin, so it is only resolved the first time a click carries an
     * analytics name.
     */
    private val analyticsManager: AnalyticsTracker by inject()

    fun showSeeMore(
        titleItems: List<TitleItem>? = null,
        widgetItems: List<WidgetItem>? = null,
        title: String? = null,
        reelId: String? = null,
        analyticsName: String? = null,
        isWishListSupported: Boolean = false,
    ) {
        // Until this runs, tapping the button does nothing; the lambda keeps the arguments from
        // this call.
        setThrottledClickListener {
            // When analyticsName is null, no event is tracked, but navigation below still happens.
            analyticsName?.let {
                val event = AnalyticsEventsEnum.ClickEvent(
                    it,
                    "see_more",
                    title = title
                )
                analyticsManager.track(event, AnalyticsTracker.SEND_ON_DEMAND)
            }

            // Here it is the clicked view, whose nav controller is looked up through the view
            // hierarchy; null arguments are passed on to createBundle unchanged.
            it.findNavController().navigate(
                R.id.action_global_navigate_to_see_more_fragment,
                SeeMoreFragment.createBundle(
                    titleList = titleItems,
                    widgetItems = widgetItems,
                    reelName = title,
                    reelId = reelId,
                    isWishListSupported = isWishListSupported
                )
            )
        }
    }
}
