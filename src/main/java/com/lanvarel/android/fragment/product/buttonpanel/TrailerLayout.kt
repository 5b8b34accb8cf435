/*
 * Shows a trailer entry for a product and, when tapped, starts PlayerActivity with a preview
 * playback request built from that product. setTrailer decides visibility from whether
 * getTrailerUrl returns a URL and wires the same click action on the image and the label. When no
 * trailer exists, it can report the product group to analytics.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.TrailerItemBinding
import app.ui.extensions.setThrottledClickListener
import analytics2.AnalyticsTracker
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.sdk.Enums.CaptionTypePreference
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.PreviewPlaybackData
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrailerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
), KoinComponent {

    /**
     * Injected lazily through Koin, so the tracker is looked up only when the no-trailer branch
     * tracks an event.
     */
    private val analyticsManager : AnalyticsTracker by inject()

    private val binding = TrailerItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The player receives two extras. "playbackItem" is a PlaybackRequestData whose product id and
     * preview title id both come from getDigitalTitleId; it is marked as a preview with in-stream
     * captions only and not downloaded. "viewedFrom" is passed through unchanged and may be null.
     */
    private fun startTrailerPlayer(product: Product, trailerUrl: String, viewedFrom: String?) {
        context?.let {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("playbackItem",
                PlaybackRequestData(
                    productId = product.getDigitalTitleId(),
                    productName = product.name,
                    previewPlaybackData = PreviewPlaybackData(titleId = product.getDigitalTitleId(),
                        titleName = product.name,
                        genreNameList = product.genres,
                        rating = product.rating?.name,
                        contentUrl = trailerUrl),
                    previewType = PlaybackRequestData.PreviewType.REDBOX_PREVIEW,
                    captionTypePreference = CaptionTypePreference.InStreamOnly,
                    isDownloaded = false,
                    studio = product.getStudioString()))
            intent.putExtra("viewedFrom", viewedFrom)
            context.startActivity(intent)
        }
    }

    fun setTrailer(product: Product?, viewedFrom: String?, trackAnalytics: Boolean) {

        // A null product hides the layout without tracking anything, even when trackAnalytics is
        // true.
        when (product == null) {
            true -> this.visibility = GONE
            else -> {
                val trailerUrl = product.getTrailerUrl()
                when (trailerUrl != null) {
                    true -> {
                        this.visibility = VISIBLE
                        // The image and the label both start the same player with the same trailer
                        // URL and origin.
                        binding.imageTrailer.setThrottledClickListener {
                            startTrailerPlayer(product, trailerUrl, viewedFrom) }
                        binding.textTrailerLabel.setThrottledClickListener {
                            startTrailerPlayer(product, trailerUrl, viewedFrom) }
                        context?.let {
                            val contentDescriptionFormatString = context.getString(R.string.cd_watch_trailer)
                            // The product name fills the format string's placeholder, and the same
                            // description is set on both clickable views.
                            val contentDescription = String.format(contentDescriptionFormatString, product.name)
                            binding.imageTrailer.contentDescription = contentDescription
                            binding.textTrailerLabel.contentDescription = contentDescription
                        }
                    }
                    else -> {
                        // With no trailer URL the layout is hidden. The ProductGroupEvent for the
                        // product's group id is sent with the FIREBASE and ON_DEMAND tracker
                        // constants only when the caller passes trackAnalytics as true.
                        this.visibility = GONE
                        if (trackAnalytics) {
                            analyticsManager.track(AnalyticsEventsEnum.ProductGroupEvent(product.productGroupId), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
                        }
                    }
                }
            }
        }
    }
}
