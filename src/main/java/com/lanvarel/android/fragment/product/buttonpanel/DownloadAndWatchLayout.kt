/*
 * Shows a product's download and watch buttons and switches them between three looks driven by
 * download status: the default download button, a progress panel, and a remove-download button
 * once the download is done. The host sets currentTitle, viewedFrom and downloadAndWatchListener,
 * then feeds DownloadedInfo into updateDownloadState, which picks a state method. Those state
 * methods share updateWatchButton to label the watch button and fill its progress bar. Every view
 * lookup goes through findCachedView, which RemoveDownloadClickListener also uses to swap the
 * buttons after a confirmed delete, and clicks are forwarded to the listener rather than handled
 * here.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.product.DigitalInfo
import com.lanvarel.android.model.product.Title
import com.lanvarel.android.sdk.Enums
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.networking.model.graphql.getTitleDetailByType
import com.lanvarel.android.util.UIUtils

import shared.common.core.analytics.events.model.DownloadCompletedEvent
import shared.common.core.analytics.manager.AnalyticsManager

import org.koin.core.KoinComponent
import org.koin.core.inject

class DownloadAndWatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Receives every button click; each call goes through a null-safe call, so clicks made before
     * it is set are dropped.
     */
    var downloadAndWatchListener: DownloadAndWatchListener? = null
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Maps view ids to looked-up views; the map itself is created on the first findCachedView
     * call.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Must be set before updateDownloadState for the button states to render; the default and
     * remove states do nothing while it or its digitalInfo is null.
     */
    var currentTitle: Title? = null
    /**
     * Used only as a field of the DownloadCompletedEvent sent when status 3 arrives.
     */
    var viewedFrom: String = ""

    init {
        // Attaches the inflated layout to this frame, so findViewById on this view reaches its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_button_download_and_watch, this, true)
    }

    /**
     * Updates the download state display based on the current download status.
     */
    fun updateDownloadState(info: DownloadedInfo?) {
        // The whole panel is made visible on every update, whatever state follows.
        visibility = View.VISIBLE

        // No download record means the default download button.
        if (info == null) {
            showDownloadState()
        } else {
            when (info.downloadStatus) {
                // Statuses 0 and 2 show the progress panel and hand the info to it to draw.
                0, 2 -> showInProgressDownloadState(info)
                // Statuses 4 and 5 both fall back to the default buttons; only 4 also shows
                // additionalInfo as a long toast.
                4, 5 -> {
                    showDownloadState()
                    if (info.downloadStatus == 4) {
                        context?.let {
                            Toast.makeText(it, info.additionalInfo, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // Status 3 shows the remove button and sends a DownloadCompletedEvent on every
                // such update, but only when currentTitle is set; otherwise nothing changes.
                3 -> {
                    currentTitle?.let {
                        showRemoveDownloadState()
                        // Falls back to id 0 when the product details, the digital title detail or
                        // its id is null.
                        val redboxTitleId = it.productDetails?.titleDetails
                            ?.getTitleDetailByType(Enums.TitleDetailsTypes.DIGITAL)
                            ?.redboxTitleId?.toInt() ?: 0
                        analyticsManager.trackEvent(DownloadCompletedEvent(redboxTitleId, it.name, viewedFrom, UIUtils.formatGenresString(it.productDetails.genres)), 1)
                    }
                }
                else -> showDownloadState()
            }
        }
    }

    /**
     * Shows the default download state with download button enabled.
     */
    private fun showDownloadState() {
        // Both the title and its digitalInfo must be non-null, or the views keep their previous
        // state.
        currentTitle?.let { title ->
            title.digitalInfo?.let { digitalInfo ->
                findCachedView<LinearLayout>(ViewIds.download_and_watch_buttons)?.visibility = VISIBLE
                findCachedView<DownloadProgressLayout>(ViewIds.download_progress_layout)?.visibility = GONE
                findCachedView<LinearLayout>(ViewIds.remove_download_button)?.visibility = GONE

                // The download button is made visible and wired only when the title can be
                // streamed or downloaded; otherwise its visibility is left as it was.
                if (digitalInfo.canBeStreamedOrDownloaded()) {
                    findCachedView<LinearLayout>(ViewIds.download_button)?.visibility = VISIBLE
                    findCachedView<LinearLayout>(ViewIds.download_button)?.setOnClickListener {
                        downloadAndWatchListener?.onDownloadClicked()
                    }
                }

                // The watch button is refreshed in both the default and the remove state.
                updateWatchButton(title, digitalInfo)
            }
        }
    }

    /**
     * Shows the in-progress download state with progress bar.
     */
    private fun showInProgressDownloadState(downloadedInfo: DownloadedInfo) {
        // Hides the whole button row, so neither button can be reached while the progress panel is
        // shown.
        findCachedView<LinearLayout>(ViewIds.download_and_watch_buttons)?.visibility = GONE
        findCachedView<DownloadProgressLayout>(ViewIds.download_progress_layout)?.visibility = VISIBLE
        findCachedView<DownloadProgressLayout>(ViewIds.download_progress_layout)?.updateProgress(context, downloadedInfo)
    }

    /**
     * Shows the download complete state with remove download option.
     */
    private fun showRemoveDownloadState() {
        currentTitle?.let { title ->
            title.digitalInfo?.let { digitalInfo ->
                findCachedView<LinearLayout>(ViewIds.download_and_watch_buttons)?.visibility = VISIBLE
                findCachedView<DownloadProgressLayout>(ViewIds.download_progress_layout)?.visibility = GONE

                // Swaps the download button for the remove button; the remove listener is built
                // anew each time with the current title.
                findCachedView<LinearLayout>(ViewIds.download_button)?.visibility = GONE
                findCachedView<LinearLayout>(ViewIds.remove_download_button)?.visibility = VISIBLE
                findCachedView<LinearLayout>(ViewIds.remove_download_button)?.setOnClickListener(RemoveDownloadClickListener(title, this))

                updateWatchButton(title, digitalInfo)
            }
        }
    }

    /**
     * Updates the watch button text and progress based on viewing state.
     */
    private fun updateWatchButton(title: Title, digitalInfo: DigitalInfo) {
        // When this check fails the watch button is not touched, so it keeps whatever visibility
        // and label it had before.
        if (digitalInfo.canBeStreamedOrDownloaded() && !digitalInfo.isRentalExpired) {
            findCachedView<ConstraintLayout>(ViewIds.watch_button)?.visibility = VISIBLE
            findCachedView<ConstraintLayout>(ViewIds.watch_button)?.setOnClickListener {
                downloadAndWatchListener?.onWatchClicked()
            }

            // Progress on a viewing that is already complete counts as none, so a finished title
            // gets the watch-again label instead.
            val hasStreamingProgress = digitalInfo.hasStreamingProgress() && !digitalInfo.isViewingComplete

            if (hasStreamingProgress) {
                findCachedView<ConstraintLayout>(ViewIds.watch_button)?.findViewById<TextView>(R.id.watch_button_text)?.text =
                    context.getString(R.string.keep_watching)

                val watchBtnProgress: ProgressBar? = findCachedView<ConstraintLayout>(ViewIds.watch_button)?.findViewById(R.id.watch_button_progress)
                watchBtnProgress?.visibility = VISIBLE
                watchBtnProgress?.progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

                // Percentage is derived from seconds: 1800 s of a 5400 s playDuration gives
                // 1800*100/5400 = 33 with integer division, while 20 s of 5400 s truncates to 0.
                var totalWatchTimePercentage = 0
                val streamingContentProgressSeconds = digitalInfo.streamingContentProgressSeconds ?: 0

                if (streamingContentProgressSeconds > 0 && title.playDuration > 0) {
                    totalWatchTimePercentage =
                        streamingContentProgressSeconds * 100 / title.playDuration
                }

                // A zero result, from missing data or from truncation, falls back to the stored
                // streamingPercentage, or to 0 when that is null.
                if (totalWatchTimePercentage == 0) {
                    totalWatchTimePercentage = digitalInfo.streamingPercentage ?: 0
                }

                watchBtnProgress?.progress = totalWatchTimePercentage
            } else {
                // Without partial progress, the label reads watch again after a complete viewing
                // and watch now otherwise, and the bar is hidden.
                val labelAction = if (digitalInfo.isViewingComplete) R.string.watch_again else R.string.watch_now
                findCachedView<ConstraintLayout>(ViewIds.watch_button)?.findViewById<TextView>(R.id.watch_button_text)?.setText(labelAction)
                findCachedView<ConstraintLayout>(ViewIds.watch_button)?.findViewById<ProgressBar>(R.id.watch_button_progress)?.visibility = GONE
            }
        }
    }

    /**
     * Shows the disabled look of both buttons.
     */
    private fun showDisabledState() {
        // Only backgrounds, icons, text colours and click handlers change here; isEnabled is not
        // set, so both buttons still take clicks.
        findCachedView<ConstraintLayout>(ViewIds.watch_button)?.background = resources.getDrawable(R.drawable.download_disabled_button, null)
        findCachedView<ImageView>(ViewIds.watch_button_image)?.setImageDrawable(resources.getDrawable(R.drawable.ic_play_disabled, null))
        findCachedView<TextView>(ViewIds.watch_button_text)?.setTextColor(ContextCompat.getColor(context, R.color.color_acaaaa))
        findCachedView<ConstraintLayout>(ViewIds.watch_button)?.setOnClickListener {
            downloadAndWatchListener?.onDownloadClicked()
        }

        findCachedView<LinearLayout>(ViewIds.download_button)?.background = resources.getDrawable(R.drawable.download_disabled_button, null)
        findCachedView<ImageView>(ViewIds.download_button_image)?.setImageDrawable(resources.getDrawable(R.drawable.ic_download_disabled, null))
        findCachedView<TextView>(ViewIds.download_button_text)?.setTextColor(ContextCompat.getColor(context, R.color.color_acaaaa))
        findCachedView<LinearLayout>(ViewIds.download_button)?.setOnClickListener {
            downloadAndWatchListener?.onDownloadClicked()
        }
    }

    /**
     * Shows the disabled look of both buttons when [useDisabledState] is true.
     */
    fun disableButtons(useDisabledState: Boolean) {
        // Passing false leaves the views unchanged.
        if (useDisabledState) {
            showDisabledState()
        }
    }

    /**
     * Sets the enabled state of the buttons.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        // The flag also goes to the progress panel's controls, and both buttons are dimmed to half
        // opacity when disabled.
        findCachedView<LinearLayout>(ViewIds.download_button)?.isEnabled = enabled
        findCachedView<ConstraintLayout>(ViewIds.watch_button)?.isEnabled = enabled
        findCachedView<DownloadProgressLayout>(ViewIds.download_progress_layout)?.setControlsEnabled(enabled)

        val alpha = if (enabled) 1.0f else 0.5f
        findCachedView<LinearLayout>(ViewIds.download_button)?.alpha = alpha
        findCachedView<ConstraintLayout>(ViewIds.watch_button)?.alpha = alpha
    }

    /**
     * Sets the watch loading state.
     */
    fun setWatchLoading(isLoading: Boolean) {
        // Calling this with false enables the watch button even after setButtonsEnabled(false), so
        // whichever of the two calls runs last decides its enabled state.
        if (isLoading) {
            findCachedView<ConstraintLayout>(ViewIds.watch_button)?.isEnabled = false
            findCachedView<ProgressBar>(ViewIds.watch_init_progress)?.visibility = VISIBLE
        } else {
            findCachedView<ConstraintLayout>(ViewIds.watch_button)?.isEnabled = true
            findCachedView<ProgressBar>(ViewIds.watch_init_progress)?.visibility = GONE
        }
    }

    /**
     * Finds and caches a view by its ID.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null)
            viewCache = HashMap()

        // A missing entry or a cached null triggers a fresh lookup, so ids that were not found are
        // retried on every call.
        if (viewCache!![id] == null) {
            viewCache!![id] = findViewById(id)
        }

        // Returns null rather than throwing when the cached view is not of the requested type.
        return viewCache!![id] as? T
    }

    /**
     * Interface for download and watch action listeners.
     */
    interface DownloadAndWatchListener {
        fun onDownloadClicked()
        fun onWatchClicked()
        /**
         * Called by RemoveDownloadClickListener after a confirmed delete, once the buttons have
         * been swapped back.
         */
        fun onDownloadRemoved()
    }
}
