/*
 * Feeds paged widgets into a RecyclerView and picks a view class for each widget type.
 * getItemViewType maps each widget to its type id. onCreateViewHolder turns that id back into a
 * WidgetType and builds the matching view. onBindViewHolder hands the widget, together with a
 * click event describing its placement, to that view. WidgetDiffCallback lets paging updates keep
 * rows whose widget id stays the same, and the fragment is given to every view and used for
 * navigation and activity launches.
 */
package app.widget.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.toBundle
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import com.lanvarel.android.widget.view.WidgetView
import com.lanvarel.android.widget.view.CarouselWidgetView
import com.lanvarel.android.widget.view.CollectionWidgetView
import com.lanvarel.android.widget.view.ReelWidgetView
import com.lanvarel.android.widget.view.SpotlightCustomWidgetView
import com.lanvarel.android.widget.view.SpotlightSingleWidgetView
import com.lanvarel.android.widget.view.SpotlightTripleWidgetView

class WidgetPagingAdapter(
    val fragment: Fragment
): PagingDataAdapter<Widget, WidgetPagingAdapter.WidgetPagingViewHolder>(WidgetDiffCallback) {

    /**
     * The cast requires the WidgetView passed in to also be a View, otherwise a ClassCastException
     * is thrown.
     */
    inner class WidgetPagingViewHolder(
        view: WidgetView
    ) : RecyclerView.ViewHolder(view as View)

    override fun onBindViewHolder(holder: WidgetPagingViewHolder, position: Int) {
        /**
         * getItem can return null for a not-yet-loaded placeholder; then id and cmsPageId are
         * null, widgetType becomes the string "null", and bind receives null.
         */
        val item = getItem(position)
        /**
         * contentRowPosition is the adapter position, so the third widget on the page reports 2.
         */
        val clickEvent = AnalyticsEventsEnum.ClickEvent("widget_collection", "widget_item",
                                                        widgetType = item?.type.toString(), widgetPlacementId = item?.id, contentRowPosition = position,
                                                        parentCmsPageId = item?.cmsPageId)
        (holder.itemView as WidgetView).bind(item, clickEvent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetPagingViewHolder {
        // Ids that match none of the listed types fall through to a reel view built with false.
        return  when(WidgetType.getByValue(viewType)) {
            WidgetType.CarouselWidget -> CarouselWidgetView(fragment)
            // The free live TV reel gets an action that navigates to the free watch destination
            // with tab argument 1, launched single-top so repeated taps do not stack copies.
            WidgetType.FreeLiveTvReelWidget -> ReelWidgetView(fragment, true) {
                val bundle = toBundle(listOf(NavArgument(NavArgumentKey.tab, 1)))
                fragment.findNavController()
                    .navigate(R.id.navigation_watch_free, bundle, NavOptions.Builder().setLaunchSingleTop(true).build())
            }
            WidgetType.SpotlightSingleWidget -> SpotlightSingleWidgetView(fragment)
            WidgetType.SpotlightCustomWidget -> SpotlightCustomWidgetView(fragment)
            WidgetType.SpotlightTripleWidget -> SpotlightTripleWidgetView(fragment)
            WidgetType.CollectionWidget -> CollectionWidgetView(fragment)
            // ProductReel, FreeLiveTvReel and WishlistReel pass true; the other reel types pass
            // false.
            WidgetType.ProductReelWidget -> ReelWidgetView(fragment, true)
            WidgetType.ReelCollectionWidget -> ReelWidgetView(fragment, false)
            WidgetType.ResumeWatchingReelWidget -> ReelWidgetView(fragment, false)
            WidgetType.ReelWidget -> ReelWidgetView(fragment, false)
            // The wishlist reel's action starts MainActivity through an intent that carries a
            // fixed action string.
            WidgetType.WishlistReelWidget -> ReelWidgetView(fragment, true) {
                val intent = Intent(fragment.activity, MainActivity::class.java)
                intent.action = "com.lanvarel.android.myredbox.view.MyRedboxWishlistFragment"
                fragment.startActivity(intent)
            }
            else -> ReelWidgetView(fragment, false)
        }.let {
            WidgetPagingViewHolder(it)
        }
    }

    /**
     * A null item or null type yields 0, which goes through WidgetType.getByValue like any other
     * id.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type?.id ?: 0
    }
}
