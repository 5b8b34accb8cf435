/*
 * Forwards each DownloadManager change to DownloadListenerManager through a channel drained by one
 * coroutine. Updates are therefore applied one at a time, in the order they arrive.
 */
package app.download

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadTracker : DownloadManager.Listener, KoinComponent {
    private val downloadListenerManager: DownloadListenerManager by inject()

    /**
     * With UNLIMITED capacity, trySend never fails for lack of space, so no update is dropped
     * while the channel is open.
     */
    private val updates = Channel<Download>(Channel.UNLIMITED).also { channel ->
        GlobalScope.launch {
            for (download in channel) {
                downloadListenerManager.updateTaskState(download)
            }
        }
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // The update is queued for a single coroutine, so this callback returns without waiting for it.
        updates.trySend(download)
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        // Replays the downloads restored at startup as changes, so listeners learn their state
        // before any new change happens.
        for (download in downloadManager.currentDownloads) {
            onDownloadChanged(downloadManager, download, null)
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {
    }
}
