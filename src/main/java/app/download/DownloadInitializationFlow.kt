/*
 * Prepares an offline download for one playback request: it fetches the playback item through a
 * media initialization flow resolved from Koin, downloads a Widevine offline license, saves
 * closed-caption files locally and then builds a DownloadRequest. prepareDownload is the entry
 * point and runs these steps in a fixed order, because the NewOfflineContent produced by the
 * license step feeds the caption step and the caller's DownloadHelper factory. License and caption
 * work runs on the IO dispatcher. License and lookup failures surface as Fault exceptions, while
 * caption failures are only logged.
 */
package app.download

import android.content.Context
import android.net.Uri
import android.util.Pair
import app.di2.RedboxSdk
import app.remoteconfig.RemoteConfig
import app.storage.FileStorageProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.ClosedCaption
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.MediaInitializationFlow
import com.lanvarel.android.sdk.player.MediaInitializationFlow.FlowListener
import com.lanvarel.android.sdk.player.MediaInitializationFlow.ViewContentAction
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.prefs.PrefsStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Collaborators come from Koin; appContext is used only to locate the closed-caption folder.
 */
class DownloadInitializationFlow(private val appContext: Context) : KoinComponent {

    /**
     * Supplies the HTTP data source factory shared by the license request and the manifest
     * download.
     */
    private val downloadManager: DownloadManagerProvider by inject()
    /**
     * Source of the newApiToken stored as deleteAccessToken on the offline content.
     */
    private val settings: PrefsStore by inject()

    /**
     * Downloads one caption URL into a file under path; any exception is logged and not rethrown,
     * so a failed caption never aborts the download and the remaining captions are still
     * attempted.
     */
    private fun saveCaptionFile(caption: ClosedCaption, path: String) {

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var httpConn: HttpURLConnection? = null

        try {
            val url = URL(caption.url)
            // The cast requires an http or https URL; any other scheme throws here and is caught
            // by the handler below.
            httpConn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            // always check HTTP response code first
            httpConn.connect()
            val responseCode = httpConn.responseCode

            // Any status other than 200, for example 206 or 404, becomes a Fault, which the catch
            // block below only logs.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw Fault(
                    Fault.ErrorType.NetworkError.value,
                    "Server returned HTTP error $responseCode on URL ${caption.url}) to folder $path"
                )
            }

            // opens input stream from the HTTP connection
            inputStream = httpConn.inputStream
            val captionFile = File(caption.getFilename(path))
            val parentDirs = captionFile.parentFile;
            // The result of mkdirs is ignored; if the folder cannot be created, the
            // FileOutputStream constructor throws and the error is logged.
            parentDirs?.mkdirs()
            // An existing caption file with the same name is overwritten from the start.
            outputStream = FileOutputStream(captionFile)

            //Read the input stream and write it to the file
            inputStream.copyTo(outputStream)

        } catch (e: Exception) {
            Logger.errorWithThrowable(
                TAG,
                "Error downloading title on URL ${caption.url}) to folder $path", e
            )
        } finally {
            // Errors raised while closing streams are ignored, since the copy has already finished
            // or failed by then.
            try {
                inputStream?.close()
                outputStream?.close()

            } catch (ex: IOException) {
            }
            // Disconnects only after the streams are closed.
            httpConn?.disconnect()
        }
    }

    /**
     * Saves captions one after another on the IO dispatcher; a null caption list means nothing is
     * downloaded.
     */
    private suspend fun downloadClosedCaptions(content: NewOfflineContent) {
        val playbackItem = content.playbackItem
        withContext(Dispatchers.IO) {
            // The caption folder is keyed by the product id, so every caption of one product lands
            // in the same folder.
            val path = FileStorageProvider.getClosedCaptionFolder(appContext, playbackItem.productId)
            playbackItem.closedCaptions?.forEach { caption ->
                saveCaptionFile(caption, path)
            }
        }
    }

    /**
     * Fetches the manifest, takes the DRM init data of its first period, downloads an offline
     * license for it and returns the content built by storeLicenseAndExpiryPeriod.
     */
    private suspend fun downloadLicense(
        playbackItem: PlaybackItem,
        data: PlaybackRequestData
    ): NewOfflineContent {
        return withContext(Dispatchers.IO) {
            Logger.debug(TAG, "Downloading license start")
            // These defaults matter: if no DRM format is found, the key set id stays empty and the
            // empty-license check below throws.
            var errorMessage: String = ""
            var exception: Throwable? = null
            var errorCode: Int? = null
            var licenseDuration: Pair<Long, Long> = Pair(-1L, -1L)
            var offlineLicenseKeySetId: ByteArray = ByteArray(0)
            try {
                val httpDataSourceFactory = downloadManager.httpDataSourceFactory
                // The true flag forces drmUrl to be used instead of any license URL in the
                // manifest; a null drmUrl becomes an empty string.
                val drmCallback = HttpMediaDrmCallback(
                    playbackItem.drmUrl ?: "",
                    true,
                    httpDataSourceFactory
                )
                // Extra license request headers are sent only when a DRM token is present.
                if (!playbackItem.drmToken.isNullOrEmpty()) {

                    drmCallback.setKeyRequestProperty("LicenseRequestToken", playbackItem.drmToken)

                    // The same user token is sent as both the session id and the device id header.
                    val sessionId = RedboxSdk.config.userToken

                    drmCallback.setKeyRequestProperty("redbox-session-id", sessionId)
                    drmCallback.setKeyRequestProperty("x-redbox-device-id", sessionId)

                    if (RemoteConfig.getConfigValues().isCanaryEnabled) {
                        drmCallback.setKeyRequestProperty(
                            "x-redbox-version",
                            "canary"
                        )
                    }
                }
                // A Widevine session manager backed by the platform MediaDrm; it sends license
                // requests through drmCallback.
                val drmSessionManager = DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID,
                        FrameworkMediaDrm.DEFAULT_PROVIDER
                    )
                    .build(drmCallback)
                val offlineLicenseHelper =
                    OfflineLicenseHelper(
                        drmSessionManager,
                        DrmSessionEventListener.EventDispatcher()
                    )

                // One data source serves both the manifest and the init data requests.
                val dataSource = httpDataSourceFactory.createDataSource()
                val dashManifest =
                    DashUtil.loadManifest(dataSource, Uri.parse(playbackItem.contentUrl))
                // Only period 0 is inspected; a null result means that period has no DRM init
                // data.
                val offlineFormat = DashUtil.loadFormatWithDrmInitData(
                    dataSource,
                    dashManifest.getPeriod(0)
                )
                if (offlineFormat != null) {
                    offlineLicenseKeySetId = offlineLicenseHelper
                        .downloadLicense(offlineFormat)
                    // The pair holds the remaining license seconds first and the remaining
                    // playback seconds second.
                    licenseDuration =
                        offlineLicenseHelper.getLicenseDurationRemainingSec(
                            offlineLicenseKeySetId
                        )
                }
            } catch (e: DrmSession.DrmSessionException) {
                errorMessage =
                    "Downloading license DrmSessionException: ${e.message}\nManifest url: ${playbackItem.contentUrl}\nProductId: ${playbackItem.productId}"
                exception = e
                errorCode = Fault.ErrorType.DrmError.value
            } catch (e: ParserException) {
                errorMessage =
                    "Downloading license ParserException: ${e.message}\nManifest url: ${playbackItem.contentUrl}\nProductId: ${playbackItem.productId}"
                exception = e
                errorCode = Fault.ErrorType.DrmError.value
            } catch (e: HttpDataSource.HttpDataSourceException) {
                errorMessage =
                    "Downloading license HttpDataSourceException: ${e.message}\nManifest url: ${playbackItem.contentUrl}\nProductId: ${playbackItem.productId}"
                exception = e
                errorCode = Fault.ErrorType.NetworkError.value
            } catch (e: IOException) {
                errorMessage =
                    "Downloading license IOException: ${e.message}\nManifest url: ${playbackItem.contentUrl}\nProductId: ${playbackItem.productId}"
                exception = e
                errorCode = Fault.ErrorType.DrmError.value
            }
            // Caught failures are logged, then rethrown as a Fault that carries the mapped error
            // code and the original cause.
            if (exception != null) {
                Logger.errorWithThrowable(TAG, errorMessage, exception)
                throw Fault(errorCode, errorMessage, null, exception)
            }
            // Also reached when offlineFormat was null; this Fault has no error code.
            if (offlineLicenseKeySetId.isEmpty()) {
                errorMessage = "Empty license"
                val fault = Fault(null, errorMessage)
                Logger.debugWithThrowable(TAG, errorMessage, fault)
                throw fault
            }

            Logger.debugFormat(
                TAG,
                "License downloaded, size: %d",
                offlineLicenseKeySetId.size
            )

            // When no format was found the code throws above, so these values always come from the
            // license helper, never from the (-1, -1) default.
            val licenceSecondsRemaining = licenseDuration.first
            val licencePlaybackRemaining = licenseDuration.second
            // The check time is stored in epoch seconds, to match the two remaining-time values.
            val licenceLastTimeChecked = System.currentTimeMillis() / 1000

            storeLicenseAndExpiryPeriod(
                playbackItem,
                data,
                offlineLicenseKeySetId,
                licenceSecondsRemaining,
                licencePlaybackRemaining,
                licenceLastTimeChecked
            )
        }
    }

    /**
     * Delegates the request construction to DownloadRequestBuilder using the prepared helper and
     * content.
     */
    private suspend fun createDownloadRequest(
        content: NewOfflineContent,
        downloadHelper: DownloadHelper
    ): DownloadRequest {
        return DownloadRequestBuilder(downloadHelper, content).build()
    }

    /**
     * Builds and returns the NewOfflineContent in memory; nothing is persisted in this method.
     */
    private suspend fun storeLicenseAndExpiryPeriod(
        item: PlaybackItem,
        data: PlaybackRequestData,
        offlineLicenseKeySetId: ByteArray,
        secondsRemaining: Long,
        licencePlaybackRemaining: Long,
        licenceLastTimeChecked: Long
    ): NewOfflineContent {
        return withContext(Dispatchers.IO) {
            NewOfflineContent(
                item.productId,
                item,
                offlineLicenseKeySetId,
                productThumbnailUrl = data.productThumbnailUrl,
                productGuidanceRatingFormatted = data.productGuidanceRatingFormatted,
                productGroupId = data.productGroupId,
                playbackDuration = data.playbackDuration,
                productPage = data.productPage,
                deleteAccessToken = settings.newApiToken
            ).apply {
                // The three license timing fields are set after construction instead of through
                // the constructor.
                licenceSecondsRemaining = secondsRemaining
                this.licencePlaybackRemaining = licencePlaybackRemaining
                this.licenceLastTimeChecked = licenceLastTimeChecked
            }
        }
    }

    /**
     * Runs item lookup, license, captions and helper creation in that order; a Fault from the
     * lookup or the license step stops the sequence before any caption is saved.
     */
    internal suspend fun prepareDownload(
        requestData: PlaybackRequestData,
        coroutineScope: CoroutineScope,
        downloadHelperCreator: (
            contentUrl: String,
            offlineFileInfo: NewOfflineContent,
            trackSelectorParameters: String?,
            downloadRequestWithFiltration: Int
        ) -> DownloadHelper,
        downloadRequestWithFiltration: Int
    ): DownloadRequest {
        // Null means the 30-second lookup timed out or the flow reported a null item.
        val playbackItem = getAsyncPlaybackItem(requestData, coroutineScope)
            ?: throw Fault(
                Fault.ErrorType.NetworkError.value,
                "Networking error while fetching playback info"
            )

        val content = downloadLicense(playbackItem, requestData)
        downloadClosedCaptions(content)
        // Track selector parameters are always passed as null; the filtration value is passed
        // through from the caller unchanged.
        val downloadHelper = downloadHelperCreator(
            playbackItem.contentUrl,
            content,
            null,
            downloadRequestWithFiltration
        )
        return createDownloadRequest(content, downloadHelper)
    }

    /**
     * Making the companion a KoinComponent lets getAsyncPlaybackItem use inject without an
     * instance.
     */
    companion object : KoinComponent {
        val TAG: String = DownloadInitializationFlow::class.java.simpleName

        private suspend fun getAsyncPlaybackItem(
            data: PlaybackRequestData,
            coroutineScope: CoroutineScope
        ): PlaybackItem? {
            // After 30000 ms the wait is cancelled and null is returned instead of an exception.
            return withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<PlaybackItem?> { continuation ->
                    val listener = object : FlowListener {
                        override fun onPlaybackReady(item: PlaybackItem?) {
                            // Resumes with whatever item the flow delivers, which may be null.
                            continuation.resumeWith(Result.success(item))
                        }

                        override fun onAction(action: ViewContentAction) {
                            Logger.debug(TAG, "MediaInitializationFlow action: $action")
                        }

                        // Every failed action is logged, but only VIEW_CONTENT_FAILED ends the
                        // wait.
                        override fun onActionFailed(action: ViewContentAction, fault: Fault) {
                            val message = fault.message
                            Logger.errorWithThrowable(
                                TAG,
                                "MediaInitializationFlow failed action: $action, error: $message",
                                fault
                            )
                            // The isActive check keeps a failure from resuming a continuation that
                            // has already completed or been cancelled.
                            if (action == ViewContentAction.VIEW_CONTENT_FAILED && continuation.isActive) {
                                continuation.resumeWith(Result.failure(fault))
                            }
                        }
                    }
                    // The flow is resolved from Koin with the request data, listener and scope as parameters
                    val mediaInitializationFlow: MediaInitializationFlow by inject {
                        parametersOf(data, listener, coroutineScope)
                    }
                    // Starting the flow triggers the listener callbacks above, which complete the
                    // suspended call.
                    mediaInitializationFlow.start()
                }
            }
        }
    }
}
