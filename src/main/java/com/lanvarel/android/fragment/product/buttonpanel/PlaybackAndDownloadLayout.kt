/*
 * Renders the play, resume and download controls for one product and switches between a
 * download-progress panel and a playback panel. bind stores the product, source and
 * PlaybackListener. It then either subscribes to download updates through DownloadUtil, when the
 * product has a lockerContext, or shows ad-supported resume progress otherwise. Each download
 * update enters bindDownloadInfo, which picks a panel by downloadStatus and routes to
 * bindDownloadProgress, bindDownloadedState or refreshDownloadState; the last two end in
 * updatePlaybackStatus. Button taps go back to the host through the listener, or straight to the
 * download repository through cellular-data checks and confirmation dialogs.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import analytics.adobe.AdobeAnalyticsManager
import app.ui.alert.ConfirmationDialog
import analytics2.AnalyticsTracker
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.callback.CellularDataCallback
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import app.binding.PlaybackAndDownloadWidgetBinding
import redbox.extensions.parseDurationToSeconds
import ui.extensions.showIfResumed
import app.download.DownloadRepository
import app.download.ServiceLocator
import app.ui.extensions.setThrottledClickListener
import app.di2.NoticeSeverity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.notification.popup.NotificationPopup

/**
 * Custom RelativeLayout that inflates its widget binding into itself on construction and pulls the
 * analytics tracker and download repository from Koin.
 */
@Suppress("TooManyFunctions")
class PlaybackAndDownloadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Callbacks to the host screen; the layout never starts playback itself, it only reports which
     * control was tapped.
     */
    interface PlaybackListener {
        fun onDownloadCleared()
        fun onDownloadStarted()
        fun onPlayClicked()
        fun onResumeClicked()
    }

    /**
     * Replaced on every bind; click handlers read it at tap time, so taps after a rebind reach the
     * newest listener.
     */
    private var listener: PlaybackListener? = null

    private val analyticsManager: AnalyticsTracker by inject()
    private val downloadDao: DownloadRepository by inject()

    /**
     * Inflated with attachToParent true, so the widget's views become children of this layout at
     * once.
     */
    private val binding: PlaybackAndDownloadWidgetBinding =
        PlaybackAndDownloadWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only consistent with the views after bind; a null product or one without lockerContext sends
     * every update down the ad-supported path.
     */
    var product: Product? = null
    /**
     * Used only as a field of the product-detail analytics event sent when a status 3 update
     * arrives.
     */
    private var source: String = ""

    /**
     * Set when a status 0 or 2 update is seen, so the success popup fires only for a download that
     * progressed while this view was bound, not for a title already downloaded when the screen
     * opened; cleared after the popup shows once.
     */
    private var showCompletionNotice: Boolean = false

    /**
     * A product with a lockerContext makes the view and its start/delete button visible and passes
     * a callback to DownloadUtil.observeDownloadedInfo keyed by the digital title id; each emitted
     * DownloadedInfo is bound with streaming download off. Any other product, including null, goes
     * to bindAvodProgress, which may hide the whole view.
     */
    fun bind(product: Product?, source: String, listener: PlaybackListener?) {
        this.product = product
        this.source = source
        this.listener = listener
        if (product?.lockerContext != null) {
            visibility = View.VISIBLE
            binding.buttonStartDeleteDownload.visibility = View.VISIBLE
            DownloadUtil.observeDownloadedInfo(product.getDigitalTitleId()) { downloadedInfo ->
                bindDownloadInfo(downloadedInfo)
            }
        } else {
            bindAvodProgress(product)
        }
    }

    fun setPlayEnabled(enabled: Boolean) {
        binding.buttonPlay.isEnabled = !enabled
    }

    /**
     * Shows a resume row only for products with an AVOD pricing plan and saved progress above
     * zero; a null product, no plan, or zero or missing progress hides the whole layout with GONE.
     * The download controls are hidden on this path, and both the button and the status text
     * resume through the listener.
     */
    private fun bindAvodProgress(product: Product?) {
        if (product == null || !product.hasAvodPricingPlan()) {
            visibility = View.GONE
            return
        }
        if ((product.progress?.progressSeconds ?: 0) > 0) {
            visibility = View.VISIBLE
            binding.apply {
                downloadContainer.visibility = View.GONE
                playbackContainer.visibility = View.VISIBLE
                buttonStartDeleteDownload.visibility = View.GONE

                val hasProgress =
                    (product.progress?.progressSeconds ?: 0) > 0
                val progressPercent = product.progress?.progressPercentage ?: 0

                if (hasProgress) {
                    textPlaybackStatus.setText(R.string.playback_resume_free_with_ads)
                    playbackProgress.visibility = View.VISIBLE
                    // SRC_IN tints only the bar's drawn pixels white.
                    playbackProgress.progressDrawable?.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            Color.WHITE,
                            BlendModeCompat.SRC_IN
                        )
                    // progressPercentage is used directly as the bar value, defaulting to 0 when
                    // absent.
                    playbackProgress.progress = progressPercent
                }

                buttonPlay.setThrottledClickListener { listener?.onResumeClicked() }
                textPlaybackStatus.setThrottledClickListener { listener?.onResumeClicked() }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Null info and statuses 4, 5 or any unlisted value fall back to refreshDownloadState; 0 and 2
     * show the progress panel; 3 shows the downloaded state. Without a lockerContext the info is
     * ignored and the ad-supported view is rebuilt instead.
     */
    fun bindDownloadInfo(downloadedInfo: DownloadedInfo?, isStreamingDownloadEnabled: Boolean = false) {
        if (product?.lockerContext != null) {
            when {
                downloadedInfo == null -> {
                    refreshDownloadState()
                }

                downloadedInfo.downloadStatus == 0 ||
                        downloadedInfo.downloadStatus == 2 -> {
                    showCompletionNotice = true
                    bindDownloadProgress(context, downloadedInfo)
                }

                downloadedInfo.downloadStatus == 3 -> {
                    // The analytics event fires on every status 3 update, so repeated emissions of
                    // that status send repeated events.
                    product?.let { products ->
                        bindDownloadedState(isStreamingDownloadEnabled)
                        analyticsManager.track(
                            AnalyticsEventsEnum.ProductDetailEvent(
                                products.getDigitalTitleId(),
                                products.name,
                                source,
                                DisplayUtils.joinWithSemicolon(products.genres)
                            ),
                            AnalyticsTracker.FIREBASE
                        )
                        // Example: updates 2, 2, 3 show the popup once; a first update of 3 shows
                        // none.
                        if (showCompletionNotice) {
                            NotificationPopup(
                                context,
                                context.getString(R.string.download_complete),
                                NoticeSeverity.SUCCESS
                            ).show(rootView, 8000)
                            showCompletionNotice = false
                        }
                    }
                }

                downloadedInfo.downloadStatus == 4 -> {
                    refreshDownloadState()
                    if (context != null && downloadedInfo.downloadStatus == 4) {
                        // additionalInfo, when present, is shown as a long toast after the view is
                        // reset; without it the reset happens silently.
                        downloadedInfo.additionalInfo?.let { message ->
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }

                downloadedInfo.downloadStatus == 5 -> {
                    refreshDownloadState()
                }

                else -> {
                    refreshDownloadState()
                }
            }
        } else {
            bindAvodProgress(product)
        }
    }

    /**
     * Swaps to the playback panel and turns the start/delete button into a delete control guarded
     * by a confirmation dialog; returns early when the product or its lockerContext is missing.
     */
    private fun bindDownloadedState(isStreamingDownloadEnabled: Boolean) {
        if (product == null || product?.lockerContext == null) return
        binding.apply {
            downloadContainer.visibility = View.GONE
            playbackContainer.visibility = View.VISIBLE
            buttonStartDeleteDownload.setImageResource(R.drawable.bg_download_delete_button)
            buttonStartDeleteDownload.contentDescription = context?.getString(R.string.cd_delete_download)
            // Confirming calls DownloadUtil.updateProductDownload with the title id, notifies
            // onDownloadStarted and turns the button back into a start button whose tap reports
            // onDownloadCleared; cancel does nothing.
            buttonStartDeleteDownload.setThrottledClickListener {
                val dialog = ConfirmationDialog(
                    context,
                    object : CellularDataCallback {
                        override fun onConfirm() {
                            DownloadUtil.updateProductDownload(
                                product?.getDigitalTitleId()
                            )
                            listener?.onDownloadStarted()
                            binding.buttonStartDeleteDownload.apply {
                                setImageResource(R.drawable.bg_download_start_button)
                                contentDescription = this@PlaybackAndDownloadLayout.context?.getString(R.string.cd_start_download)
                                setThrottledClickListener { listener?.onDownloadCleared() }
                            }
                        }

                        override fun onCancel() {
                        }
                    },
                    R.string.delete_download,
                    2,
                    R.string.delete,
                    R.string.cancel,
                    false
                )
                dialog.setMessageResId(R.string.delete_download_confirm)
                dialog.showIfResumed()
            }
            // Passing isDownloaded true makes updatePlaybackStatus read locally stored progress
            // and leave the delete listener set above in place.
            updatePlaybackStatus(true, isStreamingDownloadEnabled)
        }
    }

    /**
     * Reads locally stored seconds from the download repository when the title is downloaded and
     * streaming download is off, otherwise the product's server progress. From that it sets the
     * status text to resume, watch again or watch now and wires play taps to onPlayClicked.
     */
    private fun updatePlaybackStatus(isDownloaded: Boolean = false, isStreamingDownloadEnabled: Boolean = false) {
        if (product == null || product?.lockerContext == null) return
        val progressSeconds: Int =
            if (isDownloaded && !isStreamingDownloadEnabled) {
                downloadDao.getProgressSeconds(product?.getDigitalTitleId()?.toString() ?: "0")
                    .toInt()
            } else {
                product?.progress?.progressSeconds ?: 0
            }

        // A local download counts as watched within 20 seconds of its end
        val isCompleted =
            if (isDownloaded && !isStreamingDownloadEnabled) {
                // Example: a duration parsing to 3600 seconds with 3585 stored seconds gives 3605
                // >= 3600, so the title counts as completed.
                progressSeconds + 20 >= (product?.duration ?: "0").parseDurationToSeconds()
            } else {
                // Elvis binds tighter than ||, so either a viewingComplete flag or a 100 percent
                // value marks the title completed.
                product?.progress?.viewingComplete ?: false || product?.progress?.progressPercentage == 100
            }

        val progressPercent = if (isDownloaded && !isStreamingDownloadEnabled) {
            val runtimeSec = (product?.duration ?: "0").parseDurationToSeconds()
            // Guards the division when the duration is missing or parses to 0. Example: 1800 of
            // 3600 seconds gives 50; integer division turns 1799 into 49.
            if (runtimeSec != 0) {
                ((progressSeconds * 100) / runtimeSec)
            } else {
                0
            }
        } else {
            product?.progress?.progressPercentage ?: 0
        }
        binding.apply {
            // The resume bar shows only for partial progress; a completed title shows watch again
            // even with seconds recorded, and zero progress shows watch now.
            if (progressSeconds > 0 && isCompleted.not()) {
                textPlaybackStatus.setText(R.string.resume_play)
                playbackProgress.visibility = View.VISIBLE
                playbackProgress.progressDrawable?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE,
                        BlendModeCompat.SRC_IN
                    )
                playbackProgress.progress = progressPercent
            } else {
                textPlaybackStatus.setText(if (isCompleted) R.string.watch_again else R.string.watch_now)
                playbackProgress.visibility = View.GONE
            }

            // Skipped for downloaded titles so the delete listener from bindDownloadedState is not
            // replaced by onDownloadCleared.
            if (isDownloaded.not()) {
                buttonStartDeleteDownload.setThrottledClickListener { listener?.onDownloadCleared() }
            }
            buttonPlay.setThrottledClickListener { listener?.onPlayClicked() }
            textPlaybackStatus.setThrottledClickListener { listener?.onPlayClicked() }
        }
    }

    /**
     * Status 0 at 0 percent reads as waiting, with an empty bar and no percentage text. Status 0
     * above 0 percent reads as paused, with a resume button. Every other case reads as in
     * progress, with a pause button.
     */
    private fun bindDownloadProgress(
        context: Context,
        downloadedInfo: DownloadedInfo,
    ) {
        binding.apply {
            playbackContainer.visibility = View.GONE
            downloadContainer.visibility = View.VISIBLE
            downloadProgress.progressDrawable?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.WHITE,
                    BlendModeCompat.SRC_IN
                )

            if (downloadedInfo.downloadStatus == 0 && downloadedInfo.downloadPercentage == 0F) {
                downloadStatus.setText(R.string.waiting_to_download)
                downloadProgressText.visibility = View.GONE
                downloadProgress.setProgress(0)
            } else {
                if (downloadedInfo.downloadStatus == 0 && downloadedInfo.downloadPercentage > 0F) {
                    downloadStatus.setText(R.string.download_paused)
                    buttonPauseResumeDownload.setImageResource(R.drawable.bg_download_resume_button)
                    // Resume goes through the cellular check instead of straight to the
                    // repository.
                    buttonPauseResumeDownload.setThrottledClickListener {
                        startDownloadIfAllowed(context, downloadedInfo)
                    }
                } else {
                    downloadStatus.setText(R.string.download_in_progress)
                    buttonPauseResumeDownload.setImageResource(R.drawable.bg_download_pause_button)
                    // Listeners capture this update's downloadedInfo; the next update rebinds them
                    // with fresh data.
                    buttonPauseResumeDownload.setThrottledClickListener {
                        ServiceLocator.getDownloadRepository().addDownload(downloadedInfo)
                    }
                }

                deleteButton.setThrottledClickListener {
                    showStopDownloadDialog(context, downloadedInfo, true)
                }
                // toInt truncates, so 42.9 percent shows and fills as 42.
                val progress = downloadedInfo.downloadPercentage.toInt()
                downloadProgressText.visibility = View.VISIBLE
                downloadProgressText.text = context.getString(R.string.download_complete_progress, progress.toString())
                downloadProgress.setProgress(progress)
            }
        }
    }

    /**
     * Only a confirm sends the cancel analytics and calls deleteDownload with the deleteDownload
     * flag. The Stop Download page view is tracked right after the dialog is shown, whatever the
     * user then chooses.
     */
    private fun showStopDownloadDialog(
        context: Context,
        downloadInfo: DownloadedInfo,
        deleteDownload: Boolean,
    ) {
        val dialog = ConfirmationDialog(
            context,
            object : CellularDataCallback {
                override fun onConfirm() {
                    AdobeAnalyticsManager.trackCancelDownload()
                    analyticsManager.track(
                        AnalyticsEventsEnum.OpenScreenEvent("OnDemand: Cancel Download"),
                        AnalyticsTracker.ON_DEMAND
                    )
                    ServiceLocator.getDownloadRepository().deleteDownload(downloadInfo, deleteDownload)
                }

                override fun onCancel() {
                }
            },
            R.string.delete_download,
            2,
            R.string.delete,
            android.R.string.cancel,
            false
        )
        dialog.setMessageResId(R.string.delete_download_confirm)
        dialog.showIfResumed()

        AdobeAnalyticsManager.trackPage("Stop Download", "Download", "Download")
    }

    /**
     * Resets to the playback panel using server progress, since updatePlaybackStatus runs with its
     * defaults; this also points the start/delete button at onDownloadCleared. Does nothing for
     * products without a lockerContext.
     */
    private fun refreshDownloadState() {
        if (product?.lockerContext != null) {
            binding.downloadContainer.visibility = View.GONE
            binding.playbackContainer.visibility = View.VISIBLE
            updatePlaybackStatus()
        }
    }

    /**
     * Queues the download with insertDownload at once unless the active network is a connected
     * mobile one. With no active network, isOnCellular is false, so that case also queues at once.
     * On cellular, the saved on-demand setting decides: if allowed, the download is queued with a
     * cellular toast; otherwise a dialog asks first.
     */
    private fun startDownloadIfAllowed(
        context: Context,
        info: DownloadedInfo
    ) {
        // Returns silently if the connectivity service cannot be cast to ConnectivityManager.
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val manager = ServiceLocator.getDownloadRepository()

        val isOnCellular = conn.activeNetworkInfo?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }?.isConnected == true

        if (!isOnCellular) {
            Toast.makeText(context, context.getString(R.string.downloading) + context.getString(R.string.dots_3), Toast.LENGTH_SHORT).show()
            manager.insertDownload(info)
            return
        }

        // Resolved through Koin only on the cellular path.
        val prefs: SharedPreferencesManager by inject()
        val setting = prefs.getOnDemandSettings()
        // A missing settings object counts as not allowed.
        val allowed = setting?.isVideoDownloadable ?: false

        if (allowed) {
            Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT).show()
            manager.insertDownload(info)
        } else {
            val dialog = ConfirmationDialog(
                context,
                object : CellularDataCallback {
                    override fun onConfirm() {
                        // Consent is saved before the toast and queueing; dismissing the dialog
                        // leaves both the setting and the queue unchanged.
                        prefs.setOnDemandVideoDownloadable(true)
                        Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT).show()
                        manager.insertDownload(info)
                    }

                    override fun onCancel() {
                    }
                },
                R.string.cellular_data_connection,
                1,
                R.string.use_cellular_data_to_download,
                R.string.no_thanks_cellular
            )
            dialog.setMessageResId(R.string.downloading_using_cellular_data_off)
            dialog.setNoteResId(R.string.want_to_turn_it_on)
            dialog.showIfResumed()
        }
    }

}
