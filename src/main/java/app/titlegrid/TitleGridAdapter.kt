/*
 * Shows a paged grid of title box art, with an optional wishlist toggle on each tile. The adapter
 * takes its items from Paging and first fills the grid with shimmer placeholders that render as a
 * plain colour and do nothing when clicked. A real tile loads its art through Glide, and a click
 * on it records an analytics event and then opens the title details. The wishlist icon reflects
 * the repository state at bind time and updates optimistically when tapped. The icon is disabled
 * until the add or remove callback returns, and a failure reverts it.
 */
package app.titlegrid

import analytics2.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.TitleItemDiffCallback
import app.ui.extensions.setThrottledClickListener
import app.wishlist.WishlistRepository
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateToTitleDetails

class TitleGridAdapter(
    private val glide: RequestManager,
    private val wishListEnabled: Boolean,
    val browseEnabled: Boolean,
) : PagingDataAdapter<TitleItem, TitleGridAdapter.TitleViewHolder>(TitleItemDiffCallback),
    KoinComponent {
    private val wishList: WishlistRepository by inject()
    private val analytics: AnalyticsTracker by inject()

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Both views are nullable, and every use below is null-safe, so a layout without them
        // still binds.
        private val boxArt: ImageView? = itemView.findViewById(R.id.box_art)
        private val wishListImage =
            itemView.findViewById<ImageView>(R.id.wish_list_image)

        fun bind(title: TitleItem?) {
            // Items not yet loaded (null) and shimmer placeholders both take the placeholder
            // branch.
            if (title != null && !title.isDummyShimmerItem) {
                DisplayUtils.loadImageUrl(glide, title.image, boxArt, title.name)

                boxArt?.setThrottledClickListener {
                    analytics.track(
                        AnalyticsEventsEnum.ClickEvent(
                            "see_more",
                            "title_tile",
                            card_position = layoutPosition,
                            digitalTitleId = title.digitalTitleId,
                            reelName = title.reelName,
                            product_group_id = title.productGroupId.toIntOrNull()
                        ),
                        AnalyticsTracker.SEND_ON_DEMAND
                    )
                    // When productGroupId is not numeric, the navigation is skipped, but the click
                    // has already been tracked.
                    it.findNavController().navigateToTitleDetails(
                        title.productGroupId.toIntOrNull() ?: return@setThrottledClickListener,
                        "Browse",
                        reelName = title.reelName,
                        queryId = title.queryId,
                        avodPathFirst = browseEnabled
                    )
                }
            } else {
                // Clearing the pending Glide load stops a recycled view from receiving the
                // previous title's art after the placeholder colour is set.
                boxArt?.let { glide.clear(it) }
                boxArt?.setImageResource(R.color.placeholder_art)
                boxArt?.setOnClickListener(null)
            }

            // The wishlist part also runs for placeholders, and refreshWishListIcon ignores taps
            // on them.
            if (wishListEnabled) {
                wishListImage?.visibility = View.VISIBLE

                val isInWishList = wishList.isInWishlist(title?.productGroupId.toString())

                wishListImage?.setImageResource(
                    if (isInWishList) {
                        R.drawable.icon_added_to_wish_list_wht
                    } else {
                        R.drawable.icon_add_to_wish_list_wht
                    }
                )

                // The listener is replaced on each bind, so it always refers to the title
                // currently shown.
                wishListImage?.setOnClickListener { refreshWishListIcon(title, wishListImage) }
            }
        }
    }

    /**
     * Submits 40 shimmer items to fill the grid until real paging data is submitted. submitData
     * suspends until that data replaces them.
     */
    suspend fun submitPlaceholders() = submitData(
        PagingData.from(
            ArrayList<TitleItem>().apply {
                repeat(40) {
                    add(TitleItem("0", isDummyShimmerItem = true))
                }
            }
        )
    )

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_grid_item, parent, false
            )
        ).also { holder ->
            val focusOutline = holder.itemView.findViewById<View>(R.id.focusOutline)
            // The focus outline does not depend on the bound item, so its listener is set once
            // when the holder is created.
            holder.itemView.findViewById<ImageView>(R.id.box_art)
                ?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        focusOutline?.visibility = View.VISIBLE
                    } else {
                        focusOutline?.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * The icon flips before the service call. Disabling the view blocks repeated taps until a
     * callback re-enables it, and on failure the icon returns to its earlier state.
     */
    private fun refreshWishListIcon(titleItem: TitleItem?, wishListImage: ImageView?) {
        if (titleItem == null || titleItem.isDummyShimmerItem) return
        val isInWishList = wishList.isInWishlist(titleItem.productGroupId)
        wishListImage?.isEnabled = false
        if (isInWishList) {
            wishListImage?.visibility = View.VISIBLE
            wishListImage?.setImageResource(R.drawable.icon_add_to_wish_list_wht)
            wishList.removeFromWishlist(
                titleItem.productGroupId,
                object : ServiceCallback<Void?> {
                    override fun onSuccess(response: Void?) {
                        wishListImage?.isEnabled = true
                    }

                    override fun onFailure(e: Throwable?) {
                        wishListImage?.setImageResource(R.drawable.icon_added_to_wish_list_wht)
                        AppLogger.error(this, e?.message, e)
                        wishListImage?.isEnabled = true
                    }
                }
            )
        } else {
            wishListImage?.visibility = View.VISIBLE
            wishListImage?.setImageResource(R.drawable.icon_added_to_wish_list_wht)
            wishList.addToWishlist(
                titleItem.productGroupId,
                object : ServiceCallback<Void?> {
                    override fun onSuccess(response: Void?) {
                        wishListImage?.isEnabled = true
                    }

                    override fun onFailure(e: Throwable?) {
                        wishListImage?.setImageResource(R.drawable.icon_add_to_wish_list_wht)
                        AppLogger.error(this, e?.message, e)
                        wishListImage?.isEnabled = true
                    }
                },
                titleItem
            )
        }
    }
}
