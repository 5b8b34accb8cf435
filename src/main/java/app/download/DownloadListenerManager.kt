package app.download

import app.di2.EntitlementEvent
import app.updates.UpdatesRepository
import com.google.android.exoplayer2.offline.Download
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

/**
 * Download listener manager
 *
 * @param timeoutMillis milliseconds to wait between progress updates
 * **/
internal class DownloadListenerManager(
    private val timeoutMillis: Long = 5000
) : KoinComponent, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = _context

    /**
     * Running update routine, if any
     * **/
    private var listenerJob: Job? = null

    /**
     * Context of this manager's coroutines
     * **/
    private val _context: CoroutineContext = Dispatchers.IO.plus(SupervisorJob())

    /**
     * Map listeners to product Ids
     * **/
    private val listenersByProduct: MutableMap<Int, MutableSet<DownloadRepository2.DownloadListener>> = HashMap()

    /**
     * Listeners that are listening to any product changes
     * **/
    private val globalListeners: MutableList<DownloadRepository2.DownloadListener> = LinkedList()

    private val downloadUtil: DownloadManagerProvider by inject()

    private val updatesRepository: UpdatesRepository by inject()

    private val storage: DownloadRepository by inject()

    /**
     * Starts the routine that reports the state and progress of current downloads, unless it is already running
     * **/
    private fun startListenerUpdates() {
        // A null job and a finished or cancelled job both start a new routine.
        if (listenerJob?.isActive != true) {
            listenerJob = launch {
                // The first pass reports state once, queuing playback and clearing progress. Later
                // passes only report progress, every timeoutMillis (5 seconds by default), until
                // the job is cancelled while waiting in delay.
                downloadUtil.downloadManager.currentDownloads.forEach { task ->
                    updateTaskState(task)
                }
                while (true) {
                    downloadUtil.downloadManager.currentDownloads.forEach { download ->
                        updateTask(download)
                    }
                    delay(timeoutMillis)
                }
            }
        }
    }

    /**
     * Cancels the update routine once no listener is registered
     * **/
    private fun stopListenerUpdates() {
        // all() is true for an empty map, and empty sets left by removals count as no listeners.
        if (listenersByProduct.all { it.value.isEmpty() } && globalListeners.isEmpty()) {
            listenerJob?.cancel()
        }
    }

    /**
     * Notify registered callbacks of the progress of the given [download]
     * **/
    private fun updateTask(download: Download) {
        val info = DownloadMappers.toDownloadedInfo(download)
        info.downloadPercentage = download.percentDownloaded
        notifyListeners(info)
    }

    /**
     * Reports the download's progress and records its state; saved progress is removed for failed or removed downloads
     * **/
    internal suspend fun updateTaskState(download: Download) {
        updateTask(download)
        val newOfflineContent = NewOfflineContent.fromDataArray(download.request.data)
        // Nothing is queued if the request data has no playback item. States other than these
        // three only report progress.
        newOfflineContent?.playbackItem?.let { playbackItem ->
            when (download.state) {
                Download.STATE_COMPLETED -> {
                    updatesRepository.queuePlayback(playbackItem)
                }
                Download.STATE_FAILED -> {
                    updatesRepository.queuePlaybackWithSource(playbackItem, EntitlementEvent.ERROR, newOfflineContent.deleteAccessToken.orEmpty())
                    storage.removeProgress(download.request.id)
                }
                Download.STATE_REMOVING -> {
                    updatesRepository.queuePlaybackWithSource(playbackItem, EntitlementEvent.CHECKIN, newOfflineContent.deleteAccessToken.orEmpty())
                    storage.removeProgress(download.request.id)
                }
                else -> {}
            }
        }
    }

    /**
     * Notify registered callbacks for download status changes of product with given productId
     * **/
    fun notifyListeners(info: DownloadedInfo): Job = launch(Dispatchers.Main) {
        // A listener registered both for this product and globally is called twice.
        listenersByProduct[info.productId]?.forEach { it.onDownloadUpdated(info) }
        globalListeners.forEach { it.onDownloadUpdated(info) }
    }

    /**
     * Repeated ids keep one entry per product, since each product's listeners are held in a set.
     * With no ids, the listener is appended to the global list, which can hold duplicates.
     */
    fun addListener(listener: DownloadRepository2.DownloadListener, vararg productIds: Int) {
        productIds.forEach {
            // Create entry in map if it doesn't exist
            if (!listenersByProduct.containsKey(it)) {
                listenersByProduct[it] = HashSet()
            }

            // Attach the listener to the given product id
            listenersByProduct[it]?.add(listener)
        }

        // Add listener to global list if no specific product ids requested
        if (productIds.isEmpty()) {
            globalListeners.add(listener)
        }
        startListenerUpdates()
    }

    fun removeListener(listener: DownloadRepository2.DownloadListener, vararg productIds: Int) {
        productIds.forEach {
            listenersByProduct[it]?.remove(listener)
        }
        // With no ids given, the listener is detached from every product and one occurrence is
        // removed from the global list.
        if (productIds.isEmpty()) {
            listenersByProduct.values.forEach { it.remove(listener) }
            globalListeners.remove(listener)
        }
        stopListenerUpdates()
    }

    companion object
}
