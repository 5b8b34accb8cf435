/*
 * Drives playback on a Cast receiver: it turns a playback request into a PlaybackItem through
 * MediaInitializationFlow and loads that item on the current session's RemoteMediaClient. load
 * registers the progress listener and runs the flow, and PlaybackCallback then passes the ready
 * item to loadMedia, which builds the MediaInfo with CastMediaInfoFactory. Progress ticks and a
 * session that is ending both go through broadcastProgress, which reports the position to the
 * server and as an "updateProgress" broadcast. The optional PlaybackListener hears when a session
 * starts and can supply the resume position.
 */
package cast

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.MediaInitializationFlow
import com.lanvarel.android.sdk.player.UpdateContentProgressManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CastManager(private val context: Context) {
    private var listener: PlaybackListener? = null
    /**
     * Called by the RemoteMediaClient with position and duration in milliseconds, every 5000 ms
     * once startProgressTracking has registered it.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { position, duration ->
        broadcastProgress(position, duration)
    }
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionEnded(session: CastSession, error: Int) {
            // Unregistering here stops ticks from the ended session, so load or
            // startProgressTracking must register the listener again for the next one.
            session.remoteMediaClient?.removeProgressListener(progressListener)
        }

        override fun onSessionEnding(session: CastSession) {
            // The zeros still let broadcastProgress report the receiver's stream position to the
            // server, but a zero position keeps it from sending the intent.
            broadcastProgress(0, 0)
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            listener?.onCastStarted()
        }

        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
        }
    }

    init {
        // If the shared CastContext cannot be obtained, no listener is registered and this
        // instance never hears session events.
        requireSessionManager()?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    fun setListener(listener: PlaybackListener) {
        this.listener = listener
    }

    fun load(mediaRequest: PlaybackRequestData?, progressSeconds: Int? = null) {
        // Tracking is registered on whatever session is current before the request is resolved,
        // and it is registered even when the request is null.
        startProgressTracking()
        mediaRequest?.let {
           MediaInitializationFlow(
                it, PlaybackCallback(progressSeconds, it), CoroutineScope(Dispatchers.Default)
            ).start()
        }
    }

    fun startProgressTracking() {
        requireSessionManager()?.currentCastSession?.remoteMediaClient?.addProgressListener(
            progressListener, 5000
        )
    }

    private fun loadMedia(
        mediaRequest: PlaybackRequestData, playbackItem: PlaybackItem
    ) {
        getCurrentSession()?.remoteMediaClient?.also { mRemoteMediaClient ->
            if (mRemoteMediaClient.isPlaying) {
                // Reads the productId that buildCustomData stored under video. optInt gives 0 when
                // the key is absent, so this value is null only when there is no video object.
                val currentProductId: Int? =
                    mRemoteMediaClient.mediaInfo?.customData?.optJSONObject("video")
                        ?.optInt("productId")
                // Loading the product that is already playing is skipped, so its current position
                // is left untouched.
                if (currentProductId != null && currentProductId == mediaRequest.productId) {
                    return
                }
                broadcastProgress(0, 0)
            }
            // a listener decides the resume position; otherwise the request's, where -1 means none
            val resumeTo: Int = listener?.startPositionSeconds
                ?: if (mediaRequest.startPositionSeconds == -1) 0 else mediaRequest.startPositionSeconds
            // Seconds become milliseconds, so a resume value of 120 plays from 120000 ms. With no
            // listener, a request start of -1 plays from 0.
            val mediaLoadOptions: MediaLoadOptions = MediaLoadOptions.Builder()
                .setAutoplay(true).setPlayPosition(resumeTo * 1000L)
                .build()
            mRemoteMediaClient.load(
                CastMediaInfoFactory(
                    context, requireSessionManager(), mediaRequest, playbackItem
                ).buildMediaInfo(), mediaLoadOptions
            )
        }
    }

    fun isConnected() = getCurrentSession()?.isConnected ?: false

    private fun getCurrentSession(): CastSession? = requireSessionManager()?.currentCastSession

    /**
     * Any exception while getting the shared CastContext becomes null, so the ?. chain in every
     * caller stops and nothing is done.
     */
    private fun requireSessionManager(): SessionManager? = try {
        CastContext.getSharedInstance(context).sessionManager
    } catch (e: Exception) {
        null
    }

    /**
     * MediaInitializationFlow callback. When everything is ready, this will start playback.
     *
     * @property progressSeconds progress to start at
     * @property mediaRequest    original media request that started the media initialization flow
     */
    inner class PlaybackCallback(
        private val progressSeconds: Int?,
        private val mediaRequest: PlaybackRequestData
    ) : MediaInitializationFlow.FlowListener {

        /** Method to notify the client that playback is ready to start */
        override fun onPlaybackReady(playbackItem: PlaybackItem?) {
            if (playbackItem != null) {
                // A progress value given by the caller overrides the item's own value and reaches
                // the receiver as the progressSeconds field of the video object. A null item loads
                // nothing.
                if (progressSeconds != null) playbackItem.progressSeconds = progressSeconds.toLong()
                loadMedia(mediaRequest, playbackItem)
            }
        }

        override fun onActionFailed(action: MediaInitializationFlow.ViewContentAction, fault: Fault) {
        }

        override fun onAction(action: MediaInitializationFlow.ViewContentAction) {
        }
    }

    fun clearListener() {
        listener = null
    }

    /**
     * The product fields come from the receiver's current media custom data, not from the request
     * that started playback, so they describe whatever the receiver is playing.
     */
    private fun broadcastProgress(position: Long, duration: Long) {
        val remoteMediaClient = getCurrentSession()?.remoteMediaClient ?: return
        // streamPosition is in milliseconds, so 95500 becomes 95 seconds by integer division.
        val castPositionSeconds = (remoteMediaClient.mediaStatus?.streamPosition ?: 0) / 1000
        val castCustomData = remoteMediaClient.mediaInfo?.customData
        val videoObj = castCustomData?.optJSONObject("video")
        val viewContentReference = videoObj?.optString("viewContentReference")
        val productId = videoObj?.optInt("productId") ?: 0
        val productTitle = videoObj?.optString("title")
        val mediaRequest = PlaybackRequestData(
            productId = productId,
            productName = productTitle,
            startPositionSeconds = castPositionSeconds.toInt(),
            viewContentReference = viewContentReference
        )

        // Server progress is sent only for a positive position with a known view reference,
        // whatever position the caller passed in.
        if (mediaRequest.startPositionSeconds > 0 && !mediaRequest.viewContentReference.isNullOrEmpty()) {
            UpdateContentProgressManager(mediaRequest).sendCastUpdateProgress(
                mediaRequest.startPositionSeconds, mediaRequest.viewContentReference
            )
        }

        // Only a valid tick reaches the intent, so the zeros from onSessionEnding never send one.
        if (position > 0 && duration > 0 && duration >= position) {
            val adBreaking =
                requireSessionManager()?.currentCastSession?.remoteMediaClient?.approximateAdBreakClipPositionMs == 0L
            // The intent is sent only when approximateAdBreakClipPositionMs equals 0.
            if (adBreaking) {
                // For a position of 90000 and a duration of 3600000, this sends 90 seconds and 2
                // percent (2.5 truncated). It is not complete, because 3510000 ms remain and
                // completion needs less than 60000 ms left.
                val intent = Intent("updateProgress")
                    .putExtra("playbackPositionSeconds", (position.toInt() / 1000))
                    .putExtra(
                        "playbackPercentage",
                        ((position.toDouble() / duration.toDouble()) * 100).toInt()
                    )
                    .putExtra("playbackViewingComplete", (duration - position) < (60 * 1000))
                    .putExtra(
                        "playbackDigitalTitleId",
                        mediaRequest.productId
                    )
                context.sendBroadcast(intent)
            }
        }
    }

    companion object {
        private val TAG = CastManager::class.java.simpleName
    }
}
