/*
 * Lists the episodes of one season in a RecyclerView, where each row shows the episode's number,
 * name, image and description plus buy, free-play and playback/download controls. setProducts
 * stores the show and season and, for a logged-in user, starts observers that fill a download map
 * keyed by digital title id and recompute each entitled episode's progress from the download
 * repository. updateDownload and onPlaybackResult later patch that map or an episode's progress
 * and refresh only the matching row. Rows are built entirely from the season's product list, so
 * nothing shows until setProducts has run. Play and download go through ButtonPanelUtils, and a
 * successful playback result is filled with season and episode details before it is handed to
 * playbackRequest.
 */
package app.episodes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.DigitalTVFormatDialogFragment
import com.lanvarel.android.fragment.product.buttonpanel.AirDateRatingDurationLayout
import com.lanvarel.android.fragment.product.buttonpanel.PlaybackAndDownloadTvShowLayout
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.Progress
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.getLowestDigitalPriceFormattedForUI
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.hasOrderablePricingPlan
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import app.remoteconfig.RemoteConfig
import redbox.extensions.parseDurationToSeconds
import app.download.DownloadRepository
import analytics2.AnalyticsTracker
import app.di2.VideoQuality
import app.product.buttons.ButtonPanelUtils
import app.ui.extensions.setThrottledClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The context may be null; it is passed straight to ButtonPanelUtils and used for error toasts,
 * while rows use their parent's context instead.
 */
class EpisodeAdapter(
    private val glide: RequestManager,
    private val context: Context?,
    private val sourceName: String?,
    private val playbackRequest: (PlaybackRequestData?) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>(), KoinComponent {

    /**
     * Set only by setProducts; the season's productList items are the adapter's data and its
     * position indexes.
     */
    private var show: Product? = null
    private var season: Product? = null
    /**
     * Holds the first ComposeView handed back by a play or download request; it is shared by all
     * rows, so later views are never added once it is set.
     */
    private var composeView: ComposeView? = null
    private val prefs: SharedPreferencesManager by inject()
    private val analytics: AnalyticsTracker by inject()
    private val progressStore: DownloadRepository by inject()

    /**
     * Keyed by digital title id; filled by the observers in setProducts and by updateDownload, and
     * read when a row is bound.
     */
    private val downloadedInfoByTitle: HashMap<Int, DownloadedInfo> = HashMap()

    fun setProducts(show: Product?, season: Product?) {
        this.show = show
        this.season = season
        // Cleared so that download info from a previously shown season cannot attach to rows of
        // the new one.
        this.downloadedInfoByTitle.clear()

        season?.productList?.items?.let { it ->
            if (it.isNotEmpty() && this.prefs.isLoggedIn()) {
                it.forEachIndexed { index, product ->
                    if (product?.lockerContext?.entitlementType?.isNotEmpty() == true) {
                        val digitalTitleId = product.getDigitalTitleId()
                        // The callback can fire after this method returns; null results are
                        // ignored and leave the row unchanged.
                        DownloadUtil.observeDownloadedInfo(digitalTitleId) { downloadedInfo ->
                            if (downloadedInfo != null) {
                                downloadedInfoByTitle[digitalTitleId] = downloadedInfo

                                // The repository's stored position, looked up by the id as a
                                // string, replaces the product's progress; the writes below do
                                // nothing when progress is null.
                                val progressSeconds = this.progressStore.getProgressSeconds(digitalTitleId.toString()).toInt()
                                val duration = product.duration.parseDurationToSeconds()
                                product.progress?.progressSeconds = progressSeconds;
                                // Counts as watched within 20 seconds of the end
                                val threshold = 20
                                // With a 1500-second episode, 1485 seconds gives 1505 >= 1500 and
                                // counts as complete, while 1470 gives 1490 and does not.
                                product.progress?.viewingComplete = (progressSeconds + threshold) >= duration;
                                val progressPercentage =
                                    if (duration == 0) 0 else progressSeconds * 100 / duration
                                product.progress?.progressPercentage = progressPercentage;

                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // The whole list is refreshed immediately, before any observer result arrives.
        notifyDataSetChanged()
    }

    fun getContext(): Context? {
        return this.context
    }

    /**
     * A null argument is ignored; otherwise every row whose title id equals the info's productId
     * is updated and redrawn, with null items treated as id 0.
     */
    fun updateDownload(downloadedInfo: DownloadedInfo?) {
        if (downloadedInfo == null) {
            return
        }
        season?.productList?.items?.let { it ->
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, product ->
                    val digitalTitleId = product?.let { it.getDigitalTitleId() } ?: 0
                    if (digitalTitleId == downloadedInfo.productId) {
                        downloadedInfoByTitle[digitalTitleId] = downloadedInfo
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Reads the position, percentage and completion extras that come back from playback; a missing
     * or zero title id changes nothing.
     */
    fun onPlaybackResult(data: Intent) {
        val playbackDigitalTitleId = data.getIntExtra("playbackDigitalTitleId", 0)
        if (playbackDigitalTitleId != 0) {
            season?.productList?.items?.let { it ->
                if (it.isNotEmpty()) {
                    it.forEachIndexed { index, product ->
                        if (product != null) {
                            val digitalTitleId = product.getDigitalTitleId()
                            if (digitalTitleId == playbackDigitalTitleId) {

                                if (product.progress == null) {
                                    // A Progress is created when absent so the returned values are
                                    // kept rather than dropped by the safe calls below.
                                    product.progress = Progress()
                                }

                                product.progress?.progressSeconds = data.getIntExtra("playbackPositionSeconds", 0)
                                product.progress?.progressPercentage = data.getIntExtra("playbackPercentage", 0)
                                product.progress?.viewingComplete = data.getBooleanExtra("playbackViewingComplete", false)
                                notifyItemChanged(index)

                                // Ends the method at the first matching episode, so later
                                // duplicates of the same id are not updated.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeViewHolder {

        // Inflated without attaching to the parent, since the RecyclerView attaches the row
        // itself.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.tv_episode_list_item, parent, false)

        return EpisodeViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int
    ) {

        // Without a season or an item at this position the holder keeps whatever it showed before.
        val season = this.season ?: return
        val episode = season.productList?.items?.getOrNull(position) ?: return

        // The localized format takes the season number and then the episode number; the result is
        // also reused in the playback title below.
        val seasonEpisode = holder.numberView?.let {
            val numberString = it.resources.getString(R.string.season_number_episode_number)
            String.format(numberString, season.number, episode.number)
        }
        holder.numberView?.text = seasonEpisode

        holder.nameView?.text =
            episode.name

        holder.airDateLayout?.setAirDateRatingDuration(episode)

        // This relative path is appended to the remote-config image base URL.
        val imageUrl = episode.images?.stillFrameHome;
        if (!imageUrl.isNullOrEmpty()) {
            DisplayUtils.loadImage(
                glide,
                RemoteConfig.configValues.getImageBaseUrl() + imageUrl,
                holder.imageView,
                episode.name ?: "",
                DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
            )
        } else {
            // Without a still frame, the image is cleared and a missing-image event is tracked.
            holder.imageView?.let {
                // Clearing the Glide request keeps a recycled holder from receiving an image still
                // loading for an earlier episode.
                glide.clear(it)
                it.setImageDrawable(null)
            }
            analytics.track(AnalyticsEventsEnum.MissingImage("Catalog"), AnalyticsTracker.FIREBASE)
        }

        // An empty or missing long description hides the view, so no stale text from a recycled
        // row shows.
        if (episode.description?.longDesc.isNullOrEmpty())
            holder.descriptionView?.visibility = View.GONE
        else {
            holder.descriptionView?.visibility = View.VISIBLE
            holder.descriptionView?.text = episode.description?.longDesc
        }

        val digitalTitleId = episode.getDigitalTitleId()
        val pricingPlan = episode.orderablePricingPlan
        val entitlementType = episode.lockerContext?.entitlementType

        // Buying is offered only when an orderable pricing plan exists, the episode is not yet
        // entitled and the feature flag is on.
        if (pricingPlan != null && pricingPlan.hasOrderablePricingPlan() && entitlementType.isNullOrEmpty() && RemoteConfig.configValues.featureFlags.isEnabled()) {
            holder.buyButton?.visibility = View.VISIBLE
            holder.buyButton?.text =
                "Buy: " + pricingPlan.getLowestDigitalPriceFormattedForUI()
            holder.buyButton?.setThrottledClickListener { view ->
                this.season?.let {
                    view.findNavController().navigate(
                        R.id.action_global_navigate_to_digital_tv_format_dialog_fragment,
                        DigitalTVFormatDialogFragment.createArgs(it, episode)
                    )
                }
            }
        } else {
            holder.buyButton?.visibility = View.GONE
        }

        // Missing progress counts as zero seconds watched.
        val progressSeconds = episode.progress?.progressSeconds ?: 0
        // Free play appears only for an unentitled episode with an AVOD plan that has not been
        // started; the button passes itself to playEpisode to be disabled.
        if (entitlementType.isNullOrEmpty() && pricingPlan != null && pricingPlan.hasAvodPricingPlan() && progressSeconds == 0) {
            holder.playAvodButton?.visibility = View.VISIBLE
            holder.playAvodButton?.setThrottledClickListener {
                playEpisode(episode, holder.playAvodButton, true, null)
            }
        } else {
            holder.playAvodButton?.visibility = View.GONE
        }

        // A new listener captures this holder and episode on each bind; the expanded flag lives on
        // the episode so it survives view recycling.
        val expandClickListener = ExpandClickListener(holder, episode)
        holder.expandImage?.setOnClickListener(expandClickListener)
        holder.episodeLayout?.setOnClickListener(expandClickListener)

        // Restores the stored expanded state, since a reused holder may still show another
        // episode's state.
        if (episode.isDetailsExpanded) {
            holder.expand()
        } else {
            holder.collapse()
        }

        // The layout gets this episode's download info, or null when none is recorded, and a title
        // made of the season/episode string and the name; its play and download callbacks route
        // back into this adapter.
        holder.playbackLayout?.bind(
            episode,
            downloadedInfoByTitle[digitalTitleId],
            sourceName,
            "$seasonEpisode ${episode.name}",
            { episode, viewToDisable, isAvod, playLayout ->
                playEpisode(
                    episode,
                    viewToDisable,
                    isAvod,
                    playLayout
                )
            },
            { episode, title, playLayout -> downloadEpisode(episode, title, playLayout) })
    }

    override fun getItemCount(): Int {
        // Zero until a season with items has been set.
        return season?.productList?.items?.size ?: 0
    }

    /**
     * The tapped view is disabled until the request's result callback re-enables it, blocking
     * repeat taps.
     */
    private fun playEpisode(
        episode: Product?, viewToDisable: View?,
        isAvod: Boolean, playbackAndDownloadTvShowLayout: LinearLayout?
    ) {
        if (episode == null) {
            return
        }
        viewToDisable?.let { it.isEnabled = false }

        // The start position is 0 for a finished episode or one at 100%, otherwise the saved
        // seconds: 600 seconds at 40% resumes at 600, while completion restarts at 0.
        ButtonPanelUtils.requestPlayback(
            context,
            show?.productGroupId,
            episode.getDigitalTitleId(),
            show?.name,
            "",
            "",
            if ((episode.progress?.viewingComplete == true) || (episode.progress?.progressPercentage == 100)) 0 else episode.progress?.progressSeconds ?: 0,
            show?.genres,
            if (isAvod) StreamAvailabilityType.AVOD else StreamAvailabilityType.TVOD,
            if (isAvod) "Free" else episode.lockerContext?.entitlementType,
            show?.getStudioString(),
            show,
            { composeView ->
                if (this.composeView == null) {
                    // Only the first ComposeView is kept and added, into the layout of whichever
                    // row requested it.
                    this.composeView = composeView
                    playbackAndDownloadTvShowLayout?.addView(composeView);
                }
            },
            { result ->
                viewToDisable?.let { it.isEnabled = true }
                // A PlayMediaError never reaches playbackRequest; code 9990 is silent and other
                // codes show a long toast.
                if (result is PlayMediaError) {
                    // Error 9990 is not shown to the user
                    if (result.errorCode == 9990) {
                        return@requestPlayback;
                    }

                    Toast.makeText(
                        getContext(),
                        R.string.merge_product_error,
                        Toast.LENGTH_LONG
                    ).show()
                    return@requestPlayback;
                }

                // -1 stands in for a missing season or episode number.
                result?.seasonNumber = season?.number ?: -1
                result?.episodeNumber = episode.number ?: -1
                result?.episodeName = episode.name
                // The thumbnail URL is set only when the season has vertical box art.
                season?.images?.boxArtVertical?.let {
                    result?.productThumbnailUrl = RemoteConfig.configValues.boxArtVerticalUrl + it
                }
                result?.boxArtLargeImage = show?.images?.boxArtLarge

                playbackRequest(result)
            })
    }

    /**
     * Opens the purchase dialog for one episode; a null episode does nothing.
     */
    private fun downloadEpisode(
        episode: Product?,
        downloadTitle: String?,
        playbackAndDownloadTvShowLayout: LinearLayout?
    ) {
        if (episode == null) {
            return
        }

        val lockerContext = episode.lockerContext
        // The HD flag is true only when the entitlement quality matches the HD name ignoring case,
        // and the dialog's download result goes to updateDownload, which ignores null.
        ButtonPanelUtils.showDigitalTvPurchaseDialog(
            context,
            episode.getDigitalTitleId(),
            (show?.name ?: "") + " - " + downloadTitle,
            episode.rating?.name ?: "",
            episode.duration.parseDurationToSeconds(),
            lockerContext?.entitlementQuality?.equals(
                VideoQuality.HD.name, ignoreCase = true) == true,
            show?.let { it.getDigitalTitleId() } ?: 0,
            show?.productGroupId ?: 0,
            show?.productPage,
            { composeView ->
                if (this.composeView == null) {
                    this.composeView = composeView;
                    playbackAndDownloadTvShowLayout?.addView(composeView);
                }
            },
            { downloadedInfo ->
                updateDownload(
                    downloadedInfo
                )
            }
        )
    }

    /**
     * Child views are looked up once per holder and may be null; both background colors are
     * resolved from the context when the holder is created.
     */
    class EpisodeViewHolder(context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        val numberView: TextView? =
            view.findViewById(R.id.text_episode_number)
        val nameView: TextView? =
            view.findViewById(R.id.text_episode_name)
        val airDateLayout: AirDateRatingDurationLayout? =
            view.findViewById(R.id.layout_air_date_rating_duration)
        val imageView: ImageView? =
            view.findViewById(R.id.image_episode)
        val descriptionView: TextView? =
            view.findViewById(R.id.text_episode_description)
        val buyButton: Button? =
            view.findViewById(R.id.button_buy_episode)
        val playAvodButton: Button? =
            view.findViewById(R.id.button_play_avod)
        val playbackLayout: PlaybackAndDownloadTvShowLayout? =
            view.findViewById(R.id.layout_playback_and_download)
        val detailsLayout: LinearLayout? =
            view.findViewById(R.id.container_image_description)
        val expandImage: ImageView? =
            view.findViewById(R.id.button_expand)
        val episodeLayout: RelativeLayout? =
            view.findViewById(R.id.episode_layout)
        private val rootView: LinearLayout? =
            view.findViewById(R.id.root_view)
        private val expandedBgColor: Int = ResourcesCompat.getColor(
            context.resources,
            R.color.bg_dark_mode, null
        )
        private val collapsedBgColor: Int = ResourcesCompat.getColor(
            context.resources,
            R.color.color_1f1b21, null
        )

        /**
         * Shows the details, switches the arrow to its collapse icon and applies the expanded
         * background.
         */
        fun expand() {
            detailsLayout?.visibility = View.VISIBLE
            expandImage?.setImageResource(R.drawable.ic_arrow_collapse)
            rootView?.setBackgroundColor(expandedBgColor);
        }

        /**
         * Hides the details, switches the arrow to its expand icon and applies the collapsed
         * background.
         */
        fun collapse() {
            expandImage?.setImageResource(R.drawable.ic_arrow_expand)
            detailsLayout?.visibility = View.GONE
            rootView?.setBackgroundColor(collapsedBgColor);
        }
    }

    /**
     * Decides by the details layout's current visibility rather than the stored flag, then updates
     * the flag so the next bind restores the same state.
     */
    private class ExpandClickListener(
        private val holder: EpisodeViewHolder,
        private val episode: Product
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (holder.detailsLayout?.visibility == View.VISIBLE) {
                episode.isDetailsExpanded = false
                holder.collapse()
            } else {
                episode.isDetailsExpanded = true
                holder.expand()
            }
        }
    }
}
