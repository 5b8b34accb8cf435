/*
 * Binds the titles of one Reel into poster tiles for a RecyclerView. Tiles are sized for landscape
 * reels, and resume-watching reels also get progress and title text. onCreateViewHolder inflates
 * and sizes each tile once. The inner view holder's bind then loads the image and wires the click
 * path (analytics, then navigation) and the wish list toggle on every bind. Wish list state lives
 * in the injected WishlistRepository: the toggle swaps the icon before the repository call,
 * reverts it in the failure callback, and keeps the button disabled until a callback runs.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import analytics3.LiveTvAnalytics
import app.binding.ProductTileBinding
import app.remoteconfig.RemoteConfig
import app.ui.extensions.setThrottledClickListener
import app.wishlist.WishlistRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateToTitleDetails

/**
 * allowNavigation is passed on as the allowTitlePurchase flag and showBadge is passed unchanged to
 * title details navigation; listener is optional and only hears successful wish list changes.
 */
class ReelTitleAdapter(
    private val glide: RequestManager,
    private val reel: Reel,
    private val listener: Listener? = null,
    private val allowNavigation: Boolean = false,
    private val showBadge: Boolean = false,
) : RecyclerView.Adapter<ReelTitleAdapter.ReelTitleViewHolder>(), KoinComponent {
    /**
     * Both services come from Koin through lazy inject, so they are resolved on first use inside
     * bind, not at construction.
     */
    private val wishListService: WishlistRepository by inject()
    private val analyticsService: AnalyticsTracker by inject()
    /**
     * Captured once at construction and then used for layout, progress display and navigation.
     */
    private val resumeWatching = reel.isResumeWatchingWidget
    /**
     * Holds the position of the most recent bind, which follows scroll direction, so it is not
     * necessarily the highest position shown.
     */
    var lastPosition = 0

    override fun getItemCount(): Int {
        return reel.reelTitleCount
    }

    // True when any title of a resume-watching reel spans more than one line
    private val hasMultiWordTitles by lazy {
        if (resumeWatching) {
            reel.titleItems?.any { (it.name?.lines()?.size ?: 0) > 1 } ?: false
        } else {
            false
        }
    }

    override fun onBindViewHolder(holder: ReelTitleViewHolder, position: Int) {
        // Positions for which titleDetailItemAt returns null get no bind call, so the holder keeps
        // whatever it showed before.
        reel.titleDetailItemAt(position)?.let {
            holder.bind(it, position)
        }
    }

    /**
     * Changes made here apply once per created holder, not per bind, so they must suit every title
     * in the reel.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelTitleViewHolder {
        val context = parent.context
        val binding = ProductTileBinding.inflate(LayoutInflater.from(context), parent, false)
        // Reserves the subtitle line on all tiles when any title has two lines, so single-line
        // tiles keep the same subtitle space as two-line ones.
        if (hasMultiWordTitles) {
            binding.subtitleText.visibility = View.VISIBLE
        }
        // Landscape reels override the poster's layout params with the landscape dimensions; other
        // reels keep the size from the inflated layout.
        if (reel.displayInLandscape) {
            with(binding) {
                productPosterImage.layoutParams.width =
                    context.resources.getDimensionPixelSize(R.dimen.landscapeProductTileWidth)
                productPosterImage.layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.landscapeProductTileHeight)
            }
        }
        return ReelTitleViewHolder(binding)
    }

    /**
     * Clears any pending or finished Glide load on the poster so a late result cannot land in the
     * reused tile.
     */
    override fun onViewRecycled(holder: ReelTitleViewHolder) {
        Glide.with(holder.itemView.context).clear(holder.binding.productPosterImage)
    }


    inner class ReelTitleViewHolder(val binding: ProductTileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(titleItem: TitleItem, position: Int) {
            // Reassigned on each bind; the outline shows only while the tile root holds focus, as
            // under D-pad navigation.
            binding.root.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    binding.focusOutline.visibility = View.VISIBLE
                } else {
                    binding.focusOutline.visibility = View.GONE
                }
            }
            // Shimmer placeholder items skip image loading and click wiring, but the progress,
            // title and wish list steps below still run for them.
            if (!titleItem.isDummyShimmerItem) {
                if (reel.displayInLandscape) {
                    // A value starting with "http" is used as is; anything else is treated as a
                    // relative image name, e.g. "abc.jpg" becomes baseUrl +
                    // "Images/EPC/boxArtLarge/abc.jpg?imwidth=315".
                    val img: String = titleItem.image.let {
                        val url: String = if (it != null && it.startsWith("http")) {
                            it
                        } else {
                            "${RemoteConfig.getConfigValues().baseUrl()}Images/EPC/boxArtLarge/${titleItem.image}?imwidth=315"
                        }
                        url
                    }
                    // Landscape images load with crossFade off; portrait images go through
                    // loadImageUrl with the raw image value.
                    DisplayUtils.loadImage(
                        glide,
                        img,
                        binding.productPosterImage,
                        titleItem.name,
                        crossFade = false
                    )
                } else {
                    DisplayUtils.loadImageUrl(
                        glide,
                        titleItem.image,
                        binding.productPosterImage,
                        titleItem.name
                    )
                }

                // Built from the reel's prototype at bind time so it carries this tile's position
                // and title; a productGroupId that is not an integer gives a null sProdGroupId.
                val event = reel.prototypeClickEvent.copy(
                    collectionId = reel.collectionId,
                    promoCarousel = reel.reelName,
                    reelPosition = reel.positionInCollection,
                    tilePosition = position,
                    sId = titleItem.digitalTitleId,
                    tTitle = titleItem.name,
                    sProdGroupId = titleItem.productGroupId.toIntOrNull()
                )

                // Throttled to ignore rapid repeat taps. Both analytics calls fire before the
                // title id is checked.
                binding.productPosterImage.setThrottledClickListener {
                    analyticsService.track(event, AnalyticsTracker.SEND_ON_DEMAND)
                    LiveTvAnalytics.trackReelClick(
                        reel.collectionId.orEmpty(),
                        reel.reelName,
                        reel.positionInCollection ?: position
                    )
                    // If productGroupId does not parse, e.g. "abc", the lambda returns here after
                    // tracking and nothing navigates; "123" navigates to title 123.
                    it.findNavController().navigateToTitleDetails(
                        titleId = titleItem.productGroupId.toIntOrNull() ?: return@setThrottledClickListener,
                        collectionId = event.collectionId,
                        collectionName = reel.reelName,
                        queryId = reel.queryId,
                        allowTitlePurchase = allowNavigation,
                        showBadge = showBadge,
                        season = titleItem.seasonNumber,
                        episode = titleItem.episodeNumber,
                        isResumeWatching = resumeWatching
                    )
                }
            }
            var progressSeconds = 0
            var progressPercentage = 0
            if (resumeWatching) {
                binding.playIcon.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                // Example: 0 seconds with 40 percent shows an empty bar, while 90 seconds with 40
                // percent shows 40.
                progressSeconds = titleItem.progress?.progressSeconds ?: 0
                progressPercentage = titleItem.progress?.progressPercentage ?: 0
                // The percentage is applied only once some seconds have been watched; otherwise
                // the bar is reset.
                if (progressSeconds > 0) {
                    binding.progressBar.progress = progressPercentage
                } else {
                    binding.progressBar.progress = 0
                }
                binding.titleText.visibility = View.VISIBLE

                // The name is split on line breaks, so "Show\nS1 E2" puts "Show" in titleText and
                // "S1 E2" in the subtitle; lines past the second are not shown.
                val title = titleItem.name?.lines()

                binding.titleText.text = title?.getOrNull(0)

                if (title?.size ?: 0 > 1) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = title?.getOrNull(1)
                } else {
                    // Only the text is cleared; visibility stays as set in onCreateViewHolder or
                    // by a previous bind.
                    binding.subtitleText.text = ""
                }
            } else {
                // Non-resume reels hide the play icon, bar and title; the subtitle is not touched
                // on this path.
                binding.playIcon.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
            // When the reel does not support the wish list, this bind leaves the icon and its
            // listener as they were.
            if (reel.isWishListSupported) {
                binding.wishListImage.visibility = View.VISIBLE
                // Membership is read from the repository on every bind so a recycled tile shows
                // the current state.
                val isInWishList = wishListService.isInWishlist(titleItem.productGroupId)
                binding.wishListImage.setImageResource(
                    if (isInWishList) R.drawable.icon_added_to_wish_list_wht else
                        R.drawable.icon_add_to_wish_list_wht
                )
                updateContentDescription(titleItem, isInWishList)
                binding.wishListImage.setOnClickListener {
                    toggleWishList(titleItem, binding.wishListImage)
                }
            }
            lastPosition = position
        }

        /**
         * Reads current membership, flips the icon at once and disables the button; the repository
         * callback re-enables it and either keeps the new icon or restores the old one with a
         * toast. The icon is set through imageView, the enabling through binding.wishListImage.
         */
        private fun toggleWishList(
            titleItem: TitleItem,
            imageView: ImageView?
        ) {
            val isInWishList = wishListService.isInWishlist(titleItem.productGroupId)
            // Stays disabled until a callback runs, so a second tap cannot start an overlapping
            // add or remove.
            binding.wishListImage.isEnabled = false
            if (isInWishList) {
                imageView?.visibility = View.VISIBLE
                imageView?.setImageResource(R.drawable.icon_add_to_wish_list_wht)

                wishListService.removeFromWishlist(
                    titleItem.productGroupId,
                    object : ServiceCallback<Void?> {
                        override fun onSuccess(obj: Void?) {
                            // The listener is told only after the repository reports success.
                            listener?.onWishListChanged()
                            binding.wishListImage.isEnabled = true
                            updateContentDescription(titleItem, false)
                        }

                        override fun onFailure(throwable: Throwable?) {
                            Toast.makeText(
                                itemView.context,
                                "Unable to update wish list",
                                Toast.LENGTH_LONG
                            ).show()
                            // Restores the in-list icon because the removal did not happen.
                            imageView?.setImageResource(R.drawable.icon_added_to_wish_list_wht)
                            AppLogger.error(
                                this,
                                throwable?.message,
                                throwable
                            )
                            binding.wishListImage.isEnabled = true
                            updateContentDescription(titleItem, true)
                        }
                    })
            } else {
                imageView?.visibility = View.VISIBLE
                imageView?.setImageResource(R.drawable.icon_added_to_wish_list_wht)

                wishListService.addToWishlist(
                    titleItem.productGroupId,
                    object : ServiceCallback<Void?> {
                        override fun onSuccess(obj: Void?) {
                            listener?.onWishListChanged()
                            binding.wishListImage.isEnabled = true
                            updateContentDescription(titleItem, true)

                        }

                        override fun onFailure(throwable: Throwable?) {
                            Toast.makeText(
                                itemView.context,
                                "Unable to update wish list",
                                Toast.LENGTH_LONG
                            ).show()
                            // Restores the not-in-list icon because the add did not happen.
                            imageView?.setImageResource(R.drawable.icon_add_to_wish_list_wht)
                            AppLogger.error(
                                this,
                                throwable?.message,
                                throwable
                            )
                            binding.wishListImage.isEnabled = true
                            updateContentDescription(titleItem, false)
                        }
                    },
                    titleItem,
                    titleItem.viewedFrom ?: "NA",
                )
            }
        }

        /**
         * The label names the action a tap would take, remove when the title is listed and add
         * otherwise, with the title name filled in.
         */
        private fun updateContentDescription(titleItem: TitleItem, isInWishList: Boolean) {
            binding.wishListImage.contentDescription =
                if (isInWishList) {
                    itemView.context.resources.getString(
                        R.string.cd_wishlist_remove,
                        titleItem.name,
                    )
                } else {
                    itemView.context.resources.getString(
                        R.string.cd_wishlist_add,
                        titleItem.name,
                    )
                }
        }
    }

    /**
     * Implemented by the adapter's owner to react after a wish list add or remove succeeds.
     */
    interface Listener {
        fun onWishListChanged()
    }
}
