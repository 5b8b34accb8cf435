/*
 * A LinearLayout that shows the play and download controls for one TV episode, and bind() sets it
 * up each time. bind stores the product, the ids and two callbacks, then picks one of three modes:
 * hidden, a resume-only panel for ad-supported plans, or a locker panel whose look depends on the
 * DownloadedInfo status. In the locker panel, statuses 0 and 2 show the download container with
 * progress and pause, resume and delete buttons. Status 3 shows playback controls with a
 * delete-download button, and any other status shows playback controls with a start-download
 * button. Every click listener calls the lateinit callbacks, so bind must run before any of them
 * fire.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.binding.PlaybackAndDownloadTvShowBinding
import app.download.ServiceLocator
import app.callback.CellularDataCallback
import app.ui.alert.ConfirmationDialog
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.showIfResumed

class PlaybackAndDownloadTvShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Injected lazily through Koin and used for the download-completed and cancel-download events.
     */
    private val analyticsManager: AnalyticsTracker by inject()

    private var product: Product? = null
    /**
     * Falls back to 0 when there is no product or getDigitalTitleId gives null; it is the id sent
     * in analytics and passed to DownloadUtil.updateProductDownload.
     */
    private var digitalTitleId = 0

    /**
     * Assigned in bind before any listener that calls it is installed; calling either callback
     * before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var playEpisode: (product: Product?, anchorView: View?, isResume: Boolean, parentGroup: LinearLayout?) -> Unit
    private lateinit var downloadEpisode: (product: Product?, episodeId: String?, parentGroup: LinearLayout?) -> Unit

    /**
     * Starts as an empty string, but bind overwrites it and may set it to null.
     */
    private var tvShowId: String? = ""
    private var episodeId: String? = ""

    /**
     * Inflated with attachToRoot true, so the bound views become children of this layout;
     * binding.root is what the callbacks receive as parentGroup.
     */
    private val binding =
        PlaybackAndDownloadTvShowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        product: Product?,
        info: DownloadedInfo?,
        tvShowId: String?,
        episodeId: String?,
        playEpisode: (product: Product?, anchorView: View?, isResume: Boolean, parentGroup: LinearLayout?) -> Unit,
        downloadEpisode: (product: Product?, episodeId: String?, parentGroup: LinearLayout?) -> Unit
    ) {
        this.product = product
        digitalTitleId = product?.getDigitalTitleId() ?: 0
        this.playEpisode = playEpisode
        this.downloadEpisode = downloadEpisode
        this.tvShowId = tvShowId
        this.episodeId = episodeId

        // A non-null lockerContext selects the download-capable panel; the AVOD branch below never
        // shows the download button.
        if (product?.lockerContext != null) {
            visibility = View.VISIBLE
            binding.buttonStartDeleteDownload.visibility = View.VISIBLE
            updateDownloadState(info)
        } else {
            // Example: an AVOD plan with progressSeconds 120 shows the resume panel; the same plan
            // with 0 or null progress hides the whole layout, and a product without lockerContext
            // or an AVOD plan is always hidden.
            val hasAvod = product?.orderablePricingPlan?.hasAvodPricingPlan() == true
            val resumeSeconds = product?.progress?.progressSeconds ?: 0
            if (hasAvod && resumeSeconds > 0) {
                visibility = View.VISIBLE
                showResumePlayback()
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun updateDownloadState(info: DownloadedInfo?) {
        // No download record means the episode is offered for playback with a start-download
        // button.
        if (info == null) {
            showUnlockedControls()
        } else {
            when (info.downloadStatus) {
                // Pending, paused or running download
                0, 2 -> {
                    showDownloadingState(context, info)
                }
                // Download finished
                3 -> {
                    product?.let {
                        showDownloadedState()
                        analyticsManager.track(
                            AnalyticsEventsEnum.DownloadCompletedEvent(
                                digitalTitleId,
                                it.name,
                                tvShowId,
                                DisplayUtils.joinWithSemicolon(it.genres)
                            ),
                            AnalyticsTracker.FIREBASE
                        )
                    }
                }

                // Both statuses fall back to the playback controls; only status 4 also shows a
                // long toast, and only when additionalInfo is present.
                4, 5 -> {
                    showUnlockedControls()
                    if (context != null && info.downloadStatus == 4) {
                        info.additionalInfo?.let {
                            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                else -> showUnlockedControls()
            }
        }
    }

    /**
     * When lockerContext is null nothing changes, so both containers keep whatever visibility they
     * had before.
     */
    private fun showUnlockedControls() {
        product?.lockerContext?.let {
            binding.containerDownload.visibility = GONE
            binding.containerPlayback.visibility = VISIBLE
            bindPlayControls()
        }
    }

    private fun showDownloadingState(context: Context, info: DownloadedInfo) {
        binding.containerPlayback.visibility = GONE
        binding.containerDownload.visibility = VISIBLE

        // Tints the progress bar white; the same tint is applied to the playback bar elsewhere.
        binding.progressDownload.progressDrawable?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE,BlendModeCompat.SRC_IN)

        // Status 0 at 0% counts as queued. This branch rebinds neither the pause nor the delete
        // button, so they keep the listeners from an earlier bind.
        if (info.downloadStatus == 0 && info.downloadPercentage == 0F) {
            binding.textDownloadStatus.setText(R.string.waiting_to_download)
            binding.textDownloadProgress.visibility = GONE
            binding.progressDownload.progress = 0
        } else {
            // Status 0 with some progress counts as paused, and the button resumes through
            // startDownloadOnNetwork. Status 2 at any percentage counts as running, and the button
            // hands info to addDownload.
            if (info.downloadStatus == 0 && info.downloadPercentage > 0F) {
                binding.textDownloadStatus.setText(R.string.download_paused)
                binding.buttonPauseResumeDownload.setImageResource(R.drawable.bg_download_start_button)
                binding.buttonPauseResumeDownload.setThrottledClickListener {
                    startDownloadOnNetwork(context, info)
                }
            } else {
                binding.textDownloadStatus.setText(R.string.download_in_progress)
                binding.buttonPauseResumeDownload.setImageResource(R.drawable.bg_download_pause_tv_show_button)
                binding.buttonPauseResumeDownload.setThrottledClickListener {
                    ServiceLocator.getDownloadRepository().addDownload(info)
                }
            }
            binding.buttonDeleteDownload.setThrottledClickListener {
                showStopDownloadDialog(context, info, true)
            }

            // toInt truncates, so 42.9% is shown as 42 in both the text and the bar.
            val progress = info.downloadPercentage.toInt()
            binding.textDownloadProgress.visibility = VISIBLE
            binding.textDownloadProgress.text =
                context.getString(R.string.download_complete_progress, progress.toString())
            binding.progressDownload.progress = progress
        }
    }

    /**
     * Only acts when lockerContext is set, matching the branch in bind that reaches here.
     */
    private fun showDownloadedState() {
        product?.let {
            if (it.lockerContext != null) {
                binding.containerDownload.visibility = GONE
                binding.containerPlayback.visibility = VISIBLE

                binding.buttonStartDeleteDownload.setImageResource(R.drawable.bg_download_delete_tv_show_button)
                binding.buttonStartDeleteDownload.contentDescription = context?.getString(R.string.cd_delete_download)
                binding.buttonStartDeleteDownload.setThrottledClickListener {
                    ConfirmationDialog(
                        context,
                        object : CellularDataCallback {
                            override fun onCancel() = Unit

                            override fun onConfirm() {
                                // After the user confirms, the product's download is updated and
                                // the same button turns into a start-download button that calls
                                // downloadEpisode.
                                DownloadUtil.updateProductDownload(digitalTitleId)

                                binding.buttonStartDeleteDownload.setImageResource(R.drawable.bg_download_start_button)
                                binding.buttonStartDeleteDownload.contentDescription = context?.getString(R.string.cd_start_download)
                                binding.buttonStartDeleteDownload.setThrottledClickListener {
                                    downloadEpisode.invoke(product, episodeId, binding.root)
                                }
                            }
                        },
                        R.string.delete_download,
                        2,
                        R.string.delete,
                        R.string.cancel,
                        false
                    ).apply {
                        setMessageResId(R.string.delete_download_confirm)
                        showIfResumed()
                    }
                }
                // skipDownloadClick keeps bindPlayControls from replacing the delete listener set
                // just above with a start-download listener.
                bindPlayControls(skipDownloadClick = true)
            }
        }
    }

    /**
     * Example: progressSeconds 300, percentage 40, not complete gives the resume text with the bar
     * at 40. A percentage of 100 or viewingComplete gives watch-again with the bar hidden, even if
     * seconds are above 0. Zero seconds with neither of those gives watch-now.
     */
    private fun bindPlayControls(skipDownloadClick: Boolean = false) {
        product?.let { product ->
            if (product.lockerContext != null) {
                val resumeSeconds = product.progress?.progressSeconds ?: 0
                val watchedComplete = product.progress?.viewingComplete ?: false
                val progressPercent = product.progress?.progressPercentage

                val isWatchAgain = watchedComplete || progressPercent == 100
                // A null percentage becomes 0 only for the bar; the watch-again test above uses
                // the raw value.
                val resolvedPercent = progressPercent ?: 0

                if (resumeSeconds > 0 && !isWatchAgain) {
                    binding.textPlaybackStatus.setText(R.string.resume_play)
                    binding.progressPlayback.visibility = VISIBLE
                    binding.progressPlayback.progressDrawable?.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN)
                    binding.progressPlayback.progress = resolvedPercent
                } else {
                    binding.textPlaybackStatus.setText(if (isWatchAgain) R.string.watch_again else R.string.watch_now)
                    binding.progressPlayback.visibility = GONE
                }

                if (!skipDownloadClick) {
                    binding.buttonStartDeleteDownload.setThrottledClickListener {
                        // this.product reads the field when the click happens, not the shadowing
                        // local captured at bind time.
                        downloadEpisode.invoke(this.product, episodeId, binding.root)
                    }
                }

                binding.buttonPlay.setThrottledClickListener {
                    // isResume is passed as false for locker playback, even when the resume text
                    // is shown.
                    playEpisode.invoke(this.product, binding.buttonPlay, false, binding.root)
                }
                binding.textPlaybackStatus.setThrottledClickListener {
                    playEpisode.invoke(this.product, binding.buttonPlay, false, binding.root)
                }
            }
        }
    }

    /**
     * Hides the download button and passes isResume true. From bind this runs only when
     * resumeSeconds > 0, so the branch below is always taken there.
     */
    private fun showResumePlayback() {
        binding.containerDownload.visibility = GONE
        binding.containerPlayback.visibility = VISIBLE
        binding.buttonStartDeleteDownload.visibility = GONE

        val resumeSeconds = product?.progress?.progressSeconds ?: 0
        // A missing percentage gives an empty bar rather than hiding it.
        val progressPercent = product?.progress?.progressPercentage ?: 0

        if (resumeSeconds > 0) {
            binding.textPlaybackStatus.setText(R.string.resume_avod_play)
            binding.progressPlayback.visibility = VISIBLE
            binding.progressPlayback.progressDrawable?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN)
            binding.progressPlayback.progress = progressPercent
        }

        binding.buttonPlay.setThrottledClickListener {
            playEpisode.invoke(product, binding.buttonPlay, true, binding.root)
        }
        binding.textPlaybackStatus.setThrottledClickListener {
            playEpisode.invoke(product, binding.buttonPlay, true, binding.root)
        }
    }

    /**
     * On confirm, the cancel is recorded with Adobe and the ON_DEMAND tracker before
     * deleteDownload runs with the isDelete flag; cancelling does nothing.
     */
    private fun showStopDownloadDialog(
        context: Context,
        info: DownloadedInfo,
        isDelete: Boolean
    ) {
        ConfirmationDialog(context, object : CellularDataCallback {
            override fun onCancel() = Unit

            override fun onConfirm() {
                AdobeAnalyticsManager.trackCancelDownload()
                analyticsManager.track(
                    AnalyticsEventsEnum.OpenScreenEvent("OnDemand: Cancel Download"),
                    AnalyticsTracker.ON_DEMAND
                )
                ServiceLocator.getDownloadRepository().deleteDownload(info, isDelete)
            }
        }, R.string.delete_download, 2, R.string.delete, android.R.string.cancel, false)
            .apply {
                setMessageResId(R.string.delete_download_confirm)
                showIfResumed()
            }

        // Runs as soon as the dialog is built, whatever the user later chooses.
        AdobeAnalyticsManager
            .trackPage("Stop Download", "Download", "Download")
    }

    /**
     * networkInfo is non-null only when the active network is mobile. Wi-Fi or no active network
     * falls to the last branch, which inserts the download at once. Nothing happens when no
     * ConnectivityManager is available.
     */
    private fun startDownloadOnNetwork(context: Context, info: DownloadedInfo) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let { cm ->
            val listenerRepo = ServiceLocator.getDownloadRepository()
            val networkInfo = cm.activeNetworkInfo?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }
            if (networkInfo?.isConnected == true) {
                // Injected lazily through Koin, only on the cellular path where the setting is
                // needed.
                val prefs: SharedPreferencesManager by inject()
                val settings = prefs.onDemandSettings
                // A missing settings object is treated the same as a false flag, so the user is
                // asked.
                if (settings?.isVideoDownloadable != true) {
                    // Ask before downloading over cellular data
                    ConfirmationDialog(
                        context,
                        object : CellularDataCallback {
                            override fun onCancel() = Unit

                            override fun onConfirm() {
                                // Saving true means later cellular downloads skip this dialog and
                                // go straight to the toast-and-insert branch.
                                prefs.setOnDemandVideoDownloadable(true)
                                android.widget.Toast.makeText(
                                    context,
                                    context.getString(R.string.downloading_using_cellular_data),
                                    android.widget.Toast.LENGTH_SHORT
                                ).show()
                                listenerRepo.insertDownload(info)
                            }
                        },
                        R.string.cellular_data_connection,
                        1,
                        R.string.use_cellular_data_to_download,
                        R.string.no_thanks_cellular
                    ).apply {
                        setMessageResId(R.string.downloading_using_cellular_data_off)
                        setNoteResId(R.string.want_to_turn_it_on)
                        showIfResumed()
                    }
                } else {
                    android.widget.Toast.makeText(
                        context,
                        context.getString(R.string.downloading_using_cellular_data),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                    listenerRepo.insertDownload(info)
                }
            } else {
                // Also reached on a mobile network that reports not connected; the download is
                // still queued.
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.downloading) + context.getString(R.string.dots_3),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                listenerRepo.insertDownload(info)
            }
        }
    }
}
