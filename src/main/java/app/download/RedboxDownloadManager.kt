package app.download

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.download.RedboxDownloadService
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.Fault
import analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * RedboxDownloadManager handles the downloading of media files through [RedboxDownloadService].
 * It prepares download requests, starts, pauses, resumes and removes downloads, and reports download analytics.
 *
 * @property appContext The context used to start the download service.
 */
public class RedboxDownloadManager(private val appContext: Context) : DownloadRepository2, KoinComponent,
    CoroutineScope {
    /**
     * Coroutines started here run on the main thread by default. The SupervisorJob keeps one
     * failing download job from cancelling the others or the scope itself.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Injected lazily. The init block reads downloadedInfoListenerManager, so Koin must be started
     * before this class is constructed.
     */
    private val downloadInitializationFlow: DownloadInitializationFlow by inject()
    private val downloadManagerProvider: DownloadManagerProvider by inject()
    private val downloadRepository: DownloadRepository by inject()
    private val downloadedInfoListenerManager: DownloadListenerManager by inject()
    private val analytics: AnalyticsTracker by inject()

    private val downloadJobs = mutableMapOf<Int, Job>()

    /**
     * A single history of consecutive distinct statuses, shared by all products, so statuses of
     * concurrent downloads interleave here. It is cleared on terminal states and each time a new
     * download is started.
     */
    private val statusList = mutableListOf<Int>()
    /**
     * Registers a listener that reports download status changes to analytics.
     */
    init {
        downloadedInfoListenerManager.addListener(object : DownloadRepository2.DownloadListener {
            override fun onDownloadUpdated(downloadedInfo: DownloadedInfo) {
                // add status to a running list of the current status
                if (statusList.size == 0) {
                    statusList.add(downloadedInfo.downloadStatus)
                } else if (statusList[statusList.size-1] != downloadedInfo.downloadStatus){
                    statusList.add(downloadedInfo.downloadStatus)
                }

                when (downloadedInfo.downloadStatus) {
                    Download.STATE_STOPPED -> {
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "download_stopped",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))
                    }
                    Download.STATE_FAILED -> {
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "download_failed",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))

                        // reset after finish
                        statusList.clear()
                    }
                    Download.STATE_COMPLETED -> {
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "download_completed",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))

                        // reset after finish
                        statusList.clear()
                    }
                    // One RESTARTING status sends two events, in this order. The history is not
                    // cleared here.
                    Download.STATE_RESTARTING -> {
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "removal_failed",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "download_restart",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))
                    }
                    // Entering REMOVING is tracked as removal_completed and clears the status
                    // history.
                    Download.STATE_REMOVING -> {
                        analytics.track(AnalyticsEventsEnum.ProductEvent(
                            "removal_completed",
                            downloadedInfo.productId,
                            downloadedInfo.productName
                        ))
                        // reset on removal completed
                       statusList.clear()
                    }
                }

                // detect a download that went from downloading to queued and back to downloading
                if (statusList.size >= 3 && statusList[statusList.size-1] == Download.STATE_DOWNLOADING &&
                    statusList[statusList.size-2] == Download.STATE_QUEUED &&
                    statusList[statusList.size-3] == Download.STATE_DOWNLOADING) {

                    // Fires when the last three distinct statuses are DOWNLOADING, QUEUED,
                    // DOWNLOADING. For example, [QUEUED, DOWNLOADING, QUEUED, DOWNLOADING]
                    // matches.
                    analytics.track(AnalyticsEventsEnum.ProductEvent(
                        "resume_download",
                        downloadedInfo.productId,
                        downloadedInfo.productName
                    ))

                    // Cleared so that at least three new transitions are needed before this event
                    // can fire again.
                    statusList.clear()
                }
            }
        })
    }

    /**
     * Creates a DownloadHelper instance with the appropriate settings for downloading the specified media.
     *
     * @param uri The URI of the media file.
     * @param newOfflineContent The NewOfflineContent object containing information about the media to download.
     * @param preferredContentType The preferred content type of the media to download, "mpd" when null.
     * @param maxDownloadResolutionHeight The maximum video height for the download.
     * @return A DownloadHelper instance for the specified media.
     */
    private fun getDownloadHelper(
        uri: String,
        newOfflineContent: NewOfflineContent,
        preferredContentType: String?,
        maxDownloadResolutionHeight: Int
    ): DownloadHelper {
        val url = Uri.parse(uri)

        // Without a preferred type, "mpd" is used as the extension hint, so the content is treated
        // as DASH.
        val videoContentType: Int = Util.inferContentType(url, preferredContentType ?: "mpd")
        val webResolution = maxDownloadResolutionHeight
        val webBitrate = 1_000_000
        // Width is unbounded and height is capped by the caller. Within the 1 Mbps cap, the
        // highest supported bitrate is chosen instead of adapting.
        val trackSelectorParameters =
            DefaultTrackSelector.ParametersBuilder(appContext) // Set highest bitrate limit for downloading tracks
                .setMaxVideoBitrate(webBitrate)
                .setMaxVideoSize(Integer.MAX_VALUE, webResolution)
                .setForceHighestSupportedBitrate(true)
                .build()
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        // Only DASH gets the track limits, the cache data source and DRM. TYPE_OTHER uses a
        // default helper without them. SmoothStreaming and HLS are rejected.
        return when (videoContentType) {
            C.TYPE_SS -> throw IllegalStateException("Unsupported type: $videoContentType")
            C.TYPE_DASH ->
                DownloadHelper.forMediaItem(
                    MediaItem.Builder()
                        .setUri(url)
                        .setMimeType(MimeTypes.APPLICATION_MPD)
                        .build(),
                    trackSelectorParameters,
                    DefaultRenderersFactory(appContext),
                    downloadManagerProvider.cacheDataSourceFactory,
                    createDrmSessionManager(newOfflineContent)
                )
            C.TYPE_HLS -> throw IllegalStateException("Unsupported type: $videoContentType")
            C.TYPE_OTHER -> DownloadHelper.forMediaItem(appContext, mediaItem)
            else -> throw IllegalStateException("Unsupported type: $videoContentType")
        }
    }

    /**
     * Creates a DrmSessionManager instance with the appropriate settings for DRM (Digital Rights Management) content.
     *
     * @param content The NewOfflineContent object containing information about the media to download.
     * @return A DrmSessionManager instance for the specified media.
     */
    private fun createDrmSessionManager(
         content: NewOfflineContent) : DrmSessionManager? {
        val playbackItem = content.playbackItem

        // drmProtected is nullable. Null or false means no DRM, and null is returned.
        if (playbackItem.drmProtected == true) {
            val widevineLicenseUrl = playbackItem.drmUrl
            val widevineLicenseToken = playbackItem.drmToken
            // Both values must be present. An empty token is accepted and only suppresses the
            // request header.
            if (widevineLicenseUrl == null || widevineLicenseToken == null) {
                throw Fault(
                    Fault.ErrorType.DrmError.value,
                    "Drm failed. Url or licence are null."
                )
            }

            try {
                // A missing or unrecognised scheme gives a null UUID, which ends in the Fault
                // thrown below.
                val drmUUID = playbackItem.drmScheme?.let { Util.getDrmUuid(it) }
                val dmrSessionManager = drmUUID?.let {
                    return@let createDefaultDrmSessionManager(
                        it,
                        widevineLicenseUrl,
                        widevineLicenseToken
                    )
                }
                // A null licenseKeySetId makes playback mode request a license from the server
                // instead of reusing a stored key set.
                dmrSessionManager?.setMode(
                    DefaultDrmSessionManager.MODE_PLAYBACK,
                    content.licenseKeySetId
                )

                if (dmrSessionManager != null) {
                    return dmrSessionManager
                }
                throw Fault(
                    Fault.ErrorType.DrmError.value,
                    "Drm failed with exception, dmrSessionManager is null (DRM not supported)."
                )
            } catch (e: UnsupportedDrmException) {
                // Wraps the exception in a Fault, keeping the original as its cause.
                throw Fault(Fault.ErrorType.DrmError.value, "Drm failed with exception ${e.message}", cause = e)
            }
        }
        return null
    }

    /**
     * Initiates the download process for the specified DownloadRequest.
     *
     * @param downloadRequest The DownloadRequest for the media file to download.
     */
    private fun sendDownloadRequest(downloadRequest: DownloadRequest) {
        // The final true starts the service in the foreground.
        DownloadService.sendAddDownload(
            appContext,
            RedboxDownloadService::class.java,
            downloadRequest,
            true
        )
    }

    /**
     * Creates a DefaultDrmSessionManager instance with the specified UUID and license URL.
     *
     * @param uuid The UUID of the DRM scheme.
     * @param licenseUrl The URL of the license server for the specified DRM scheme.
     * @param token The license request token, sent as a header when not empty.
     * @return A DefaultDrmSessionManager instance.
     */
    private fun createDefaultDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        token: String
    ) : DefaultDrmSessionManager {
        val drmCallback = HttpMediaDrmCallback(licenseUrl, downloadManagerProvider.httpDataSourceFactory)
        // With an empty token, the license request is sent without the header.
        if (token.isNotEmpty()) {
            drmCallback.setKeyRequestProperty(
                "LicenseRequestToken",
                token
            )
        }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setMultiSession(false)
            .build(drmCallback)
    }


    override fun observeDownloads(downloadListener: DownloadRepository2.DownloadListener) {
        downloadedInfoListenerManager.addListener(downloadListener)
    }

    override fun observeDownloadChanges(downloadListener: DownloadRepository2.DownloadListener) {
        // This unregisters the listener.
        downloadedInfoListenerManager.removeListener(downloadListener)
    }

    /**
     * Tracks a resume click, then resumes every download, not only this product.
     */
    override fun insertDownload(downloadedInfo: DownloadedInfo?) {
        analytics.track(AnalyticsEventsEnum.ClickEvent(
            "tdp",
            "resume_download",
            productId = downloadedInfo?.productId,
            productGroupId = downloadedInfo?.productGroupId,
            productName = downloadedInfo?.productName
        ))
        resumeDownloads()
    }

    override fun updateDownload(downloadedInfo: DownloadedInfo) {
        analytics.track(AnalyticsEventsEnum.ClickEvent(
            "tdp",
            "download",
            productId = downloadedInfo?.productId,
            productGroupId = downloadedInfo?.productGroupId,
            productName = downloadedInfo?.productName
        ))
        // 1080 is passed as the bitrate argument of startDownloadJob.
        startDownloadJob(downloadedInfo, 1080)
    }

    override fun deleteDownload(downloadedInfo: DownloadedInfo, isCancel:Boolean) {
        // wait for a running start job of this product before removing the download
        launch {
            // Waits for a pending start job so its add request cannot reach the service after this
            // removal. With no job for this product, the removal proceeds at once.
            downloadJobs.remove(downloadedInfo.productId)?.join()

            // The download id is the product id as a string, matching the lookup in
            // getDownloadById.
            DownloadService.sendRemoveDownload(
                appContext,
                RedboxDownloadService::class.java,
                downloadedInfo.productId.toString(),
                true,
            )

            // isCancel only selects which click event is sent. Either way it is tracked after the
            // remove request is sent.
            analytics.track(if (isCancel) AnalyticsEventsEnum.ClickEvent(
                "tdp",
                "cancel_download",
                productId = downloadedInfo.productId,
                productGroupId = downloadedInfo.productGroupId,
                productName = downloadedInfo.productName
            ) else  AnalyticsEventsEnum.ClickEvent(
                "tdp",
                "remove_download",
                productId = downloadedInfo.productId,
                productGroupId = downloadedInfo.productGroupId,
                productName = downloadedInfo.productName
            ))
        }
    }

    /**
     * Tracks a pause click, then pauses every download in the service.
     */
    override fun addDownload(downloadedInfo: DownloadedInfo?) {
        analytics.track(AnalyticsEventsEnum.ClickEvent(
            "tdp",
            "pause_download",
            productId = downloadedInfo?.productId,
            productGroupId = downloadedInfo?.productGroupId,
            productName = downloadedInfo?.productName
        ))
        DownloadService.sendPauseDownloads(
            appContext,
            RedboxDownloadService::class.java,
            true
        )
    }

    /**
     * Loads the downloaded information for the specified product ID and invokes the provided callback with the result.
     *
     * @param productId The product ID of the media file to load the downloaded information for.
     * @param callback The callback function to invoke with the loaded downloaded information.
     */
    override fun loadDownloadedInfo(
        productId: Int,
        callback: DownloadRepository2.ResultCallback<DownloadedInfo?>
    ) {
        launch {
            val download = getDownloadById(productId)
            val downloadedInfo = download?.let { DownloadMappers.toDownloadedInfo(it) }
            // Runs on the main thread. Null is passed when no download exists for the id.
            callback.onResult(downloadedInfo)
        }
    }

    override fun loadDownloadsByState(
        downloadListener: DownloadRepository2.DownloadListener,
        downloadState: Int
    ) {
        downloadedInfoListenerManager.addListener(downloadListener,downloadState)
    }

    override fun loadAllDownloads(callback: DownloadRepository2.ResultCallback<List<DownloadedInfo>>
    ) {
        launch {
            val downloads = getAllOfflineMedias()
            val downloadedInfoList = downloads.map { DownloadMappers.toDownloadedInfo(it) }
            // Filter the list to only include downloaded items
            val filteredList = downloadedInfoList.filter { it.downloadStatus == Download.STATE_COMPLETED }
            callback.onResult(filteredList)
        }
    }

    /**
     * Retrieves all downloaded items from the download repository.
     *
     * @return A list of Download instances.
     */
    private suspend fun getAllOfflineMedias(): List<Download> {
        // The read runs on IO, and the list is returned to the caller's context.
        return withContext(Dispatchers.IO) {
            downloadRepository.downloads
        }
    }

    /**
     * Retrieves the download item with the specified product ID from the download repository.
     *
     * @param productId The product ID of the download item to retrieve.
     * @return The Download instance with the specified product ID, or null.
     */
    private suspend fun getDownloadById(productId: Int): Download? {
        return withContext(Dispatchers.IO) {
            downloadRepository.getDownload(productId.toString())
        }
    }

    override fun setDownloadsPaused(isPaused: Boolean) {
        try {
            // Starting the service from the background can throw. The error is only logged, and
            // the requirements stay as they were.
            DownloadService.sendSetRequirements(
                appContext, RedboxDownloadService::class.java, DownloadManagerProvider.requirementsFor(isPaused),
                /* foreground= */ false
            )
        } catch (e: IllegalStateException) {
            Logger.errorWithThrowable(
                "RedboxDownloadManager",
                "Trying to change download requirement and start downloadService from background",
                e
            )
        }
    }

    fun resumeDownloads() {
        DownloadService.sendResumeDownloads(
            appContext,
            RedboxDownloadService::class.java,
            true
        )
    }

    fun startDownloadJob(
        downloadedInfo: DownloadedInfo,
        bitrate: Int) {
        val request = DownloadMappers.toPlaybackRequest(downloadedInfo)

        val job = launch {
            // Listeners get QUEUED before preparation starts. This also feeds the status history
            // in the init listener.
            var downloadedInfoState = DownloadedInfo()
            downloadedInfoState.productId = downloadedInfo.productId
            downloadedInfoState.productGroupId = downloadedInfo.productGroupId
            downloadedInfoState.downloadStatus = Download.STATE_QUEUED
            downloadedInfoListenerManager.notifyListeners(downloadedInfoState)

            try {
                try {
                    // The helper factory is handed over, so DRM and track selection are resolved
                    // inside prepareDownload within this job's scope.
                    val downloadRequest = downloadInitializationFlow.prepareDownload(
                        request, this,
                        this@RedboxDownloadManager::getDownloadHelper,
                        bitrate
                    )

                    // Send the request
                    sendDownloadRequest(downloadRequest)
                } catch (t: Exception) {
                    // Any preparation or send error is reported as FAILED. That triggers the
                    // download_failed event and clears the status history.
                    Logger.errorWithThrowable("RedboxDownloadManager", "Exception in download caught. Will have to start from start. " + t.message, t)
                    downloadedInfoState.downloadStatus = Download.STATE_FAILED
                    downloadedInfoListenerManager.notifyListeners(downloadedInfoState)
                }
            } finally {
                // Runs on success, failure or cancellation, so a finished job never blocks a later
                // delete.
                downloadJobs.remove(downloadedInfo.productId)
            }
        }

        // On the main thread the launched body runs only after this method returns, so the entry
        // is stored before the job's finally clause can remove it.
        downloadJobs[downloadedInfo.productId] = job

        // Resumes all downloads, not just this one.
        resumeDownloads()

        analytics.track(AnalyticsEventsEnum.ProductEvent(
                "download_started",
                downloadedInfo.productId,
                downloadedInfo.productName
        ))

        // Starts the status history afresh so earlier transitions cannot combine with this
        // download's statuses.
        statusList.clear()
    }
}
