package app.download

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadTracker : DownloadManager.Listener, KoinComponent {
    private val trackerDelegate: DownloadListenerManager by inject()

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // The update is handed to a coroutine, so this callback returns without waiting for it.
        GlobalScope.launch {
            trackerDelegate.updateTaskState(download)
        }
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        // Downloads that already exist at startup are replayed as changes, so the delegate gets
        // their state through the same path.
        for (download in downloadManager.currentDownloads) {
            onDownloadChanged(downloadManager, download, null)
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {
    }
}
