/*
 * A ConstraintLayout widget that shows one download's state (waiting, paused or downloading) with
 * a progress bar, a percentage label and pause and stop buttons, and wires those buttons to the
 * shared download queue. The caller passes each new DownloadedInfo to updateProgress, which sets
 * the texts and visibilities and sets the click listeners again on every call, so they act on the
 * latest info object. setControlsEnabled dims or enables both buttons separately from that state.
 * Resuming goes through startDownloadOnNetwork, which checks the network type and the cellular
 * setting before enqueueing, and stopping needs a confirmed dialog.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.sdk.download.DownloadManager
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DialogHelper
import com.lanvarel.android.view.CellularDataDialog
import app.shared.common.ui.dialog.DialogActionListener
import app.shared.common.tracking.AnalyticsEvents
import app.shared.common.analytics.manager.AnalyticsManager
import app.shared.common.analytics.event.types.ActionEvent
import org.koin.core.KoinComponent
import org.koin.core.inject

class DownloadProgressLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    init {
        // Attaches the inflated children to this view when it is constructed, so every
        // findViewById lookup below searches them.
        LayoutInflater.from(context).inflate(R.layout.widget_download_progress, this, true)
    }

    /**
     * Resolved through Koin on first access, which happens only when a stop is confirmed.
     */
    private val analyticsManager: AnalyticsManager by inject()

    // On a mobile connection, asks before downloading unless downloads over cellular data are allowed
    private fun startDownloadOnNetwork(context: Context, downloadInfo: DownloadedInfo) {
        // If the service is missing or of another type, cm is null and the whole method does
        // nothing: no toast, no enqueue.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        cm?.let {

            val queue = DownloadManager.queue

            // takeIf keeps the active network only when its type is mobile; any other type becomes
            // null and takes the plain enqueue branch.
            val networkInfo = it.activeNetworkInfo?.takeIf { info -> info.type == ConnectivityManager.TYPE_MOBILE }
            // When the active network is not a connected mobile one (Wi-Fi, or none), the item is
            // queued straight away with a plain "downloading" toast.
            if (networkInfo != null && networkInfo.isConnected) {
                // Delegated local, resolved when spm is first read on the next line; the confirm
                // callback below reuses the same instance.
                val spm: SharedPreferencesManager by inject()
                val onDemandSettings = spm.onDemandSettings
                // Missing settings count the same as a false flag, so the user is asked before any
                // cellular download.
                if (onDemandSettings != null && onDemandSettings.isVideoDownloadable) {
                    Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT).show()
                    queue.enqueue(downloadInfo)
                } else {
                    val dialog = CellularDataDialog(context, object : DialogActionListener {
                        override fun onConfirm() {
                            // Confirming stores the permission and then enqueues, while onCancel
                            // below is empty, so a declined item stays out of the queue.
                            spm.setCellularDownloadAllowed(true)
                            Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT).show()
                            queue.enqueue(downloadInfo)
                        }

                        override fun onCancel() {

                        }
                    }, R.string.cellular_data_connection, 1, R.string.use_cellular_data_to_download, R.string.no_thanks_cellular)
                    dialog.setDescription(R.string.downloading_using_cellular_data_off)
                    dialog.setPrompt(R.string.want_to_turn_it_on)
                    DialogHelper.show(dialog)
                }
            } else {
                Toast.makeText(context, "${context.getString(R.string.downloading)}${context.getString(R.string.dots_3)}", Toast.LENGTH_SHORT).show()
                queue.enqueue(downloadInfo)
            }
        }
    }

    /**
     * Changes only enabled state and opacity (0.5 when disabled), never visibility or listeners,
     * so it does not conflict with the state handling in updateProgress.
     */
    fun setControlsEnabled(enabled: Boolean) {
        findViewById<ImageView>(ViewIds.download_pause_button)?.let {
            it.isEnabled = enabled
        }

        findViewById<ImageView>(ViewIds.download_stop_button)?.let {
            it.isEnabled = enabled
        }

        val alpha = if (enabled) {
            1f
        } else {
            0.5f
        }
        findViewById<ImageView>(ViewIds.download_pause_button)?.let {
            it.alpha = alpha
        }

        findViewById<ImageView>(ViewIds.download_stop_button)?.let {
            it.alpha = alpha
        }
    }

    /**
     * Picks the state from two fields: status 0 with 0% means waiting, status 0 with more than 0%
     * means paused, and any other status means downloading. For example, status 0 with 42.7 shows
     * paused, "42" plus the percent symbol, and bar 42.
     */
    fun updateProgress(context: Context, downloadInfo: DownloadedInfo) {

        findViewById<ImageView>(ViewIds.download_stop_button)?.let {
            // Set again on each call so that cancel acts on the downloadInfo passed most recently.
            it.setOnClickListener {
                val stopDownloadDialog = CellularDataDialog(context, object : DialogActionListener {
                    override fun onConfirm() {
                        AnalyticsEvents.trackCancelDownload()
                        analyticsManager.trackEvent(ActionEvent("OnDemand: Cancel Download"), 2)
                        DownloadManager.queue.cancel(downloadInfo)
                    }

                    override fun onCancel() {

                    }
                }, R.string.hold_up, 0, R.string.stop_download, android.R.string.cancel)
                stopDownloadDialog.setDescription(R.string.stop_download_dialog_desc)
                DialogHelper.show(stopDownloadDialog)
                // Tracked when the dialog opens, whether or not the user then confirms.
                AnalyticsEvents.trackDownloadAction("Stop Download", "Download", "Download")
            }
        }

        findViewById<ProgressBar>(ViewIds.download_progress)?.let {
            // Tints the bar white again on every update.
            it.progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }

        // In the waiting state the pause button is made INVISIBLE rather than GONE, so the layout
        // keeps its space. Any listener it had from an earlier call stays attached.
        if (downloadInfo.downloadStatus == 0 &&
                downloadInfo.downloadPercentage == 0f) {

            findViewById<TextView>(ViewIds.download_progress_title)?.let {
                it.text = context.getString(R.string.waiting_to_download)
            }

            findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                it.visibility = View.INVISIBLE
            }

            findViewById<TextView>(ViewIds.download_progress_percentage)?.let {
                it.visibility = View.INVISIBLE
            }

            findViewById<ProgressBar>(ViewIds.download_progress)?.let {
                it.progress = 0
            }
        } else {

            findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                it.visibility = View.VISIBLE
            }

            findViewById<TextView>(ViewIds.download_progress_percentage)?.let {
                it.visibility = View.VISIBLE
            }

            // Paused: the play icon resumes by sending the item through startDownloadOnNetwork
            // again, so the network checks run on every resume.
            if (downloadInfo.downloadStatus == 0 &&
                    downloadInfo.downloadPercentage > 0) {
                findViewById<TextView>(ViewIds.download_progress_title)?.let {
                    it.text = context.getString(R.string.download_paused)
                }

                findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                    it.setImageResource(R.drawable.ic_play)
                }

                findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                    it.setOnClickListener {
                        startDownloadOnNetwork(context, downloadInfo)
                    }
                }
            } else {
                findViewById<TextView>(ViewIds.download_progress_title)?.let {
                    it.text = context.getString(R.string.downloading)
                }

                findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                    it.setImageResource(R.drawable.ic_pause)
                }

                findViewById<ImageView>(ViewIds.download_pause_button)?.let {
                    it.setOnClickListener {
                        DownloadManager.queue.pause(downloadInfo)
                    }
                }
            }

            // toInt truncates toward zero, so 99.9 shows as 99 and fills the bar to 99.
            val percentage = downloadInfo.downloadPercentage.toInt()
            findViewById<TextView>(ViewIds.download_progress_percentage)?.let {
                it.text = "$percentage${context.getString(R.string.symbol_percent)}"
            }

            findViewById<ProgressBar>(ViewIds.download_progress)?.let {
                it.progress = percentage
            }
        }
    }
}
