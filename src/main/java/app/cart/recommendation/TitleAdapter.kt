/*
 * Shows a reel's titles as image tiles loaded through Glide. A tap on a tile first sends a click
 * analytics event, carrying the tile's position and title data, and then opens that title's
 * details. setItems replaces the tile list wholesale. The Koin-injected tracker is resolved
 * lazily, on first use.
 */
package app.cart.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.ui.extensions.setThrottledClickListener
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateToTitleDetails

class TitleAdapter(private val glide: RequestManager) :
	RecyclerView.Adapter<TitleAdapter.TitleViewHolder>(), KoinComponent {
	
	private val items = mutableListOf<TitleItem>()
	private val analyticsTracker: AnalyticsTracker by inject()
	
	/**
	 * The holder is inner so that bind can read the adapter's items, Glide manager and tracker.
	 */
	inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val titleImage: ImageView = itemView.findViewById(R.id.viewHolderCartRecommendationImage)
		
		fun bind(position: Int) {
			// A position outside items leaves the holder as it was, with its previous image and
			// listener.
			if (position in items.indices) {
				val item = items[position]
				DisplayUtils.loadImageUrl(glide, item.image, titleImage, item.name)
				titleImage.setThrottledClickListener {
					// The event is sent before the navigation check, so a tap is tracked even when
					// it does not navigate. orderIndex is the position captured at bind time. A
					// productGroupId of "98" is sent as 98, and "abc" is sent as null.
					analyticsTracker.track(
						AnalyticsEventsEnum.ClickEvent(
							purpose = "cart_recommendations",
							type = "title_tile",
							orderIndex = position,
							titleId = item.digitalTitleId,
							titleName = item.name,
							productGroupId = item.productGroupId.toIntOrNull()
						),
						AnalyticsTracker.SEND_ON_DEMAND
					)
					// The controller is looked up from the tapped view, so the tile must sit
					// inside a navigation host.
					val navController = it.findNavController()
					// As in the tracking call, a non-numeric productGroupId is read as null, and
					// the tap then does not navigate.
					val productGroupId = item.productGroupId.toIntOrNull() ?: return@setThrottledClickListener
					navController.navigateToTitleDetails(
						productGroupId = productGroupId,
						locationUrl = "Cart"
					)
				}
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.view_holder_cart_recomendation_item, parent, false)
		return TitleViewHolder(view)
	}
	
	override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
		holder.bind(position)
	}
	
	override fun getItemCount(): Int = items.size
	
	/**
	 * The caller's collection is copied into items. The whole list is redrawn, since no per-item
	 * change is computed.
	 */
	fun setItems(newItems: Collection<TitleItem>) {
		items.clear()
		items.addAll(newItems)
		notifyDataSetChanged()
	}
}
