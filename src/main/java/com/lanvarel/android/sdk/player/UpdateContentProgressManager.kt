package com.lanvarel.android.sdk.player

import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import app.di2.ClientPlatform
import app.di2.RedboxSdk
import app.download.DownloadRepository
import app.graphql.StreamingAllowedClient
import app.playback.PlaybackManager
import avod.progress.AvodProgressStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import session.prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

/**
 * Reports playback progress while content plays, stores it locally for downloads, and for TVOD
 * checks whether streaming is still allowed. After a stop or destroy update has run, the instance
 * should not be reused.
 */
internal class UpdateContentProgressManager(
    private val playbackRequestData: PlaybackRequestData,
    private val playbackItem: PlaybackItem? = null,
    private val listener: StreamingFaultListener? = null
) : KoinComponent, CoroutineScope {

    interface StreamingFaultListener {
        fun onStreamingFault(fault: Fault)
    }

    private var progressJob: Job? = null
    private val completableJob = Job()

    /**
     * Every coroutine launched here is a child of completableJob, so cancelling it stops the
     * progress loop and any pending streaming checks together.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + completableJob

    /**
     * Downloaded content lookup, also stores progress of downloaded playback
     */
    private val productLookup: DownloadRepository by inject()

    /**
     * Streaming Repository which gets checked for concurrency limit
     */
    private val streamingRepository: PlaybackManager by inject()

    /**
     * Main Analytics tracker
     */
    private val analyticsTracker: AnalyticsTracker by inject()


    private val adsEnabled: Boolean


    private val adsService: AvodProgressStore by inject()
    private val streamAvailabilityChecker: PrefsStore by inject()

    /**
     * Analytics and Session for the casting content
     */
    private var castSession: StreamingAllowedClient? = null
    private var castAnalytics: AnalyticsTracker? = null


    init {

        // true for downloaded content played on a non-TV client
        adsEnabled =RedboxSdk.config.platformName != ClientPlatform.TV.value && productLookup.getDownload(playbackRequestData.productId.toString()) != null

        // if this is a cast session, initialise session and analytics
        if (playbackRequestData.previewType == PlaybackRequestData.PreviewType.CAST) {
            castSession = StreamingAllowedClient(playbackItem?.sessionId)
            castAnalytics = AnalyticsTracker(
                OnDemandAnalytics(playbackItem?.sessionId),
                get<FirebaseAnalytics>(),
                AnalyticsBundleMapper,
                EventParamMapper
            )
        }
    }

    /**
     * Sends an analytics tracking update event with the current playback state and position.
     *
     * @param playbackPositionSec Current playback position in seconds.
     * @param mediaId ID of the media being played.
     * @param playerState Whether the player is currently playing or not.
     */
    private fun sendAnalyticsUpdate(
        playbackPositionSec: Int,
        mediaId: String?,
        playerState: PlayerController.PlayerState,
        adsType : AdsType,
        streamingAvailability : StreamAvailabilityType
    ) {

        // For downloaded content, only store the progress locally
        if(adsEnabled ) {
            // Returning here also skips the AVOD store and the TVOD streaming check.
            productLookup.saveProgress(playbackRequestData.productId.toString(),playbackPositionSec.toLong())
            return
        }

        val sessionId = playbackItem?.sessionId


        val event = AnalyticsEventsEnum.ContentProgress(
            playbackRequestData.productName,
            playbackRequestData.productId,
            playbackPositionSec,
            mediaId,
            playerState,
            adsType,
            streamingAvailability
        )

        // A non-empty session id sends the event to the cast tracker created in init, when one exists.
        if (!sessionId.isNullOrEmpty() && castAnalytics != null) {
            castAnalytics?.track(event, AnalyticsTracker.SEND_ON_DEMAND)
        } else {
            analyticsTracker.track(event, AnalyticsTracker.SEND_ON_DEMAND)
        }


        // Store AVOD progress when the prefs store holds no token

            if(playbackRequestData.streamingAvailability == StreamAvailabilityType.AVOD && streamAvailabilityChecker.hasToken().not()) {
                adsService.saveProgress(playbackRequestData.productId.toString(), playbackPositionSec)
        }


        // Only need to check stream availability for TVOD content
        if (playbackRequestData.streamingAvailability == StreamAvailabilityType.TVOD) {
            // The check runs as a separate child coroutine, so this method returns without waiting
            // for the network result.
            launch {
                if (castSession != null) {
                    checkCastStreamingAllowed(mediaId)
                } else {
                    checkStreamingAllowed(mediaId)
                }
            }
        }
    }

    /**
     * Check if casting is allowed
     */
    private suspend fun checkCastStreamingAllowed(mediaId: String?) {
        // A null mediaId is passed as an empty string.
        val streamingAllowedResult =
            streamingRepository.getCastStreamingAllowed(
                castSession,
                playbackRequestData.productId.toString(),
                mediaId ?: ""
            )


        // Only an explicit false from a successful result raises the fault. Errors and other
        // values are ignored. The listener is called on the main thread.
        if ((streamingAllowedResult is Result.Success && streamingAllowedResult.data == false)) {
            launch(Dispatchers.Main) {
                listener?.onStreamingFault(Fault(Fault.ErrorType.ConcurrencyLimitExceeded.value))
            }
        }
    }

    /**
     * Check if streaming is allowed
     */
    private suspend fun checkStreamingAllowed(mediaId: String?) {
        val streamingAllowedResult =
            streamingRepository.getStreamingAllowed(
                playbackRequestData.productId.toString(),
                mediaId ?: ""
            )


        // Same rule as the cast check: only a successful false raises the fault, on the main
        // thread.
        if ((streamingAllowedResult is Result.Success && streamingAllowedResult.data == false)) {
            launch(Dispatchers.Main) {
                listener?.onStreamingFault(Fault(Fault.ErrorType.ConcurrencyLimitExceeded.value))
            }
        }
    }


    /**
     * Sends a stopped progress update for the cast content, then cancels this manager's jobs.
     */
    fun sendCastUpdateProgress(playbackPositionSec: Int, mediaId: String?) {
        launch {
            val adsType = playbackItem?.adsType ?: AdsType.NONE

            sendAnalyticsUpdate(
                playbackPositionSec = playbackPositionSec,
                mediaId = mediaId,
                playerState = PlayerController.PlayerState.STOPPED,
                adsType = adsType,
                streamingAvailability = playbackRequestData.streamingAvailability
            )

            // Cancelling after the final update stops this scope for good. Later launch calls will
            // not run their bodies, and the streaming check started by this update is cancelled
            // too.
            completableJob.cancel()
        }
    }

    /**
     * Sends a stopped progress update on destroy, then cancels this manager's jobs.
     */
    fun sendOnDestroyUpdateProgress(playbackPositionSec: Int, mediaId: String?) {
        launch {
            val adsType = playbackItem?.adsType ?: AdsType.NONE

            sendAnalyticsUpdate(
                playbackPositionSec = playbackPositionSec,
                mediaId = mediaId,
                playerState = PlayerController.PlayerState.STOPPED,
                adsType = adsType,
                streamingAvailability = playbackRequestData.streamingAvailability
            )
            // As with casting, this ends the scope, so later calls on this instance send nothing.
            completableJob.cancel()
        }
    }

    fun sendPauseUpdateProgress(playbackPositionSec: Int, mediaId: String?) {
        // A cancelled progressJob lets a later sendStartUpdateProgress start a fresh loop.
        progressJob?.cancel()

        launch {
            val adsType = playbackItem?.adsType ?: AdsType.NONE
            sendAnalyticsUpdate(
                playbackPositionSec = playbackPositionSec,
                mediaId = mediaId,
                playerState = PlayerController.PlayerState.PAUSED,
                adsType = adsType,
                streamingAvailability = playbackRequestData.streamingAvailability
            )

        }
    }

    /**
     * Update the content current track progress
     */

    fun sendStartUpdateProgress(mediaId: String?, playbackPositionSeconds: () -> Int) {

        // start only if no progress job is running
        if (progressJob == null || progressJob?.isCancelled == true) {
            // The loop never ends on its own. It stops only when progressJob or completableJob is
            // cancelled.
            progressJob = launch {
                // send event immediately then every 2 and a half minutes after
                var playbackTimeSec = withContext(Dispatchers.Main) {
                    // The position lambda is always invoked on the main dispatcher.
                    playbackPositionSeconds()
                }
                while (true) {
                    val adsType = playbackItem?.adsType ?: AdsType.NONE
                    sendAnalyticsUpdate(
                        playbackPositionSec = playbackTimeSec,
                        mediaId = mediaId,
                        playerState = PlayerController.PlayerState.PLAYING,
                        adsType = adsType,
                        streamingAvailability = playbackRequestData.streamingAvailability
                    )
                    // 120,000 + 30,000 ms = 150,000 ms = 150 s. The position is read again after
                    // each wait, so every event carries the position at the moment it is sent.
                    delay(120_000 + 30_000)
                    playbackTimeSec = withContext(Dispatchers.Main) {
                        playbackPositionSeconds()
                    }
                }
            }
        }
    }
}
