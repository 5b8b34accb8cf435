/*
 * Runs ExoPlayer's foreground download service, taking the DownloadManager from Koin and showing a
 * progress notification while downloads run. A listener registered in onCreate and removed in
 * onDestroy turns each download change into its own notification. The notification's title and tap
 * target are decoded from the download request's data through NewOfflineContent.
 */
package com.lanvarel.android.sdk.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.lanvarel.android.sdk.download.model.NewOfflineContent

import app.download.DownloadManagerProvider

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import res.NotificationIcons
import app.di2.PlayerStrings

/**
 * Foreground notification ID 1, the default update interval, this channel, a channel name resource
 * and 0 for no description resource.
 */
internal class RedboxDownloadService : DownloadService(
    1,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    PlayerStrings.downloadChannelName,
    0
), KoinComponent {

    private val downloadManagerProvider by inject<DownloadManagerProvider>()

    /**
     * Built on first use, by which time the service has its context.
     */
    private val notificationHelper by lazy { DownloadNotificationHelper(this, CHANNEL_ID) }

    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, exception: Exception?) {
            dispatchDownloadChange(download)
        }
    }

    /**
     * A completed download gets a notification that can open its product page, and a failed one
     * gets a notification with no tap action; any other state yields null.
     */
    private fun dispatchDownloadChange(download: Download) {
        val notification = when (download.state) {
            Download.STATE_COMPLETED -> {
                val pendingIntent = NewOfflineContent.fromDataArray(download.request.data)?.productPage?.let { productPage->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("rbapp://rb$productPage")
                    }
                    // Request code 0 is shared, so these intents are told apart by their data URI;
                    // the immutable flag is required on Android 12 and later.
                    PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                }
                notificationHelper.buildDownloadCompletedNotification(
                    applicationContext,
                    NotificationIcons.smallIcon,
                    pendingIntent,
                    NewOfflineContent.fromDataArray(download.request.data)?.playbackItem?.name
                )
            }
            Download.STATE_FAILED ->
                notificationHelper.buildDownloadFailedNotification(
                    applicationContext,
                    NotificationIcons.smallIcon,
                    null,
                    NewOfflineContent.fromDataArray(download.request.data)?.playbackItem?.name
                )
            else -> null
        }
        // a null notification clears the one shown under this ID
        NotificationUtil.setNotification(
            this,
            (download.request.id.toIntOrNull() ?: 0) + 2, // keep clear of the foreground notification ID
            notification
        )
    }

    override fun getKoin(): Koin = super<KoinComponent>.getKoin()

    override fun getDownloadManager(): DownloadManager = downloadManagerProvider.downloadManager

    /**
     * JobScheduler-backed scheduler with job ID 1, used to restart downloads once their
     * requirements are met.
     */
    override fun getScheduler(): Scheduler? =
        PlatformScheduler(this, 1)

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // Passes notMetRequirements through so the notification can show that downloads are
        // waiting on conditions.
        return notificationHelper.buildProgressNotification(applicationContext, NotificationIcons.smallIcon, null, null, downloads, notMetRequirements)
    }

    companion object {
        private const val CHANNEL_ID = "download_channel"
    }

    override fun onCreate() {
        super.onCreate()
        downloadManager.addListener(downloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the manager from calling a destroyed service.
        downloadManager.removeListener(downloadListener)
    }
}
