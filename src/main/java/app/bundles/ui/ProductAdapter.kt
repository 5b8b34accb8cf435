/*
 * Shows a row of product tiles, each with a poster and an optional watch or resume control.
 * updateProducts copies a given list into a private list and redraws all rows; a null list leaves
 * the current contents. Each bind loads the vertical box art through the Glide RequestManager. It
 * also sets a poster click that first tracks an analytics click event and then navigates to title
 * details. The playback container appears only for products with a lockerContext. A focus outline
 * follows the item layout's focus, and the analytics tracker comes from Koin on first use.
 */
package app.bundles.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.ui.extensions.setThrottledClickListener
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateToTitleDetails

class ProductAdapter(
    private val requestManager: RequestManager,
    val onWatchButtonClicked: (Product) -> Unit,
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>(), KoinComponent {

    /**
     * Private backing list; only updateProducts changes it.
     */
    private val products = mutableListOf<Product>()
    /**
     * Koin's inject() is lazy, so the tracker is looked up on first access, which happens on the
     * first poster click.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem: View =
            layoutInflater.inflate(R.layout.layout_bundles_product_item, parent, false)
        return ProductViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // A position outside the list is skipped, so the holder keeps whatever it showed before.
        products.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The input is copied before the clear, so later changes to the caller's list do not change
     * the rows. A null argument neither clears nor redraws.
     */
    fun updateProducts(products: List<Product>?) {
        products?.toList()?.let {
            this.products.clear()
            this.products.addAll(it)

            notifyDataSetChanged()
        }
    }

    /**
     * Declared inner so the holder can use the adapter's requestManager, analyticsTracker and
     * onWatchButtonClicked.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val posterImage = itemView.findViewById<ImageView>(R.id.image_product)
        private val itemLayout = itemView.findViewById<View>(R.id.layout_product_item)
        private val focusOutline = itemView.findViewById<View>(R.id.focus_outline)
        private val playbackContainer = itemView.findViewById<View>(R.id.container_playback)
        private val playbackStatus = itemView.findViewById<TextView>(R.id.text_playback_status)

        private val playbackProgress = itemView.findViewById<ProgressBar>(R.id.progress_playback)

        fun bind(product: Product) {
            // The listener does not depend on the product; it only shows or hides the outline.
            itemLayout?.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
            DisplayUtils.loadImageUrl(
                requestManager,
                product.images?.boxArtVertical,
                posterImage,
                product.name,
            )

            // Tracks a click event with SEND_ON_DEMAND, using layoutPosition as the row index and
            // the product's title and group ids, then navigates.
            posterImage?.setThrottledClickListener {
                AnalyticsEventsEnum.ClickEvent(
                        page = "bundle_reel",
                        element = "title_tile",
                        rowIndex = layoutPosition,
                        rowTitle = product.name,
                        titleId = product.getDigitalTitleId(),
                        productGroupId = product.productGroupId,
                    )
                    .also { analyticsTracker.track(it, AnalyticsTracker.SEND_ON_DEMAND) }

                // The NavController is found from the clicked view, and the title details are
                // opened for the product's productGroupId.
                it.findNavController()
                    .navigateToTitleDetails(
                        productGroupId = product.productGroupId,
                        from = "Title Details",
                        fromHome = true,
                    )
            }

            // A non-null lockerContext decides whether the play control exists. Otherwise the
            // container is hidden, so a recycled row does not keep a control from an earlier
            // product.
            if (product.lockerContext != null) {
                playbackContainer?.visibility = View.VISIBLE
                playbackContainer?.setThrottledClickListener { onWatchButtonClicked(product) }
                // SRC_IN keeps the drawable's shape and replaces its colour with white.
                playbackProgress?.progressDrawable?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE,
                        BlendModeCompat.SRC_IN,
                    )
                // Missing progress counts as 0 seconds. Example: progressSeconds 120 with
                // progressPercentage 40 shows the bar at 40 and resume_play. A value of 0 hides
                // the bar and shows watch_bundle.
                val progressSeconds = product.progress?.progressSeconds ?: 0
                if (progressSeconds > 0) {
                    playbackProgress?.visibility = View.VISIBLE
                    // A missing percentage sets the bar to 0 even when seconds are positive.
                    playbackProgress?.progress = product.progress?.progressPercentage ?: 0
                    playbackStatus?.setText(R.string.resume_play)
                } else {
                    playbackProgress?.visibility = View.GONE
                    playbackStatus?.setText(R.string.watch_bundle)
                }
            } else {
                playbackContainer?.visibility = View.GONE
            }
        }

        /**
         * GONE rather than INVISIBLE, so the hidden outline takes no layout space.
         */
        private fun onFocusChanged(itemView: View, hasFocus: Boolean) {
            if (hasFocus) {
                focusOutline?.visibility = View.VISIBLE
            } else {
                focusOutline?.visibility = View.GONE
            }
        }
    }
}
