package com.lanvarel.android.sdk.player

import android.os.Bundle
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo

interface PlayerController {

    /**
     * onPlayerError always hands over a non-null Fault, while PlayerException and
     * FlowListener.onActionFailed accept a null one.
     */
    interface PlayerListener {
        /**
         * When the player reports an error
         */
        fun onPlayerError(player: ExoPlayer?, error: PlayerErrorType, fault: Fault)

        /**
         * When player is stopped
         */
        fun onStopped()

        /**
         * When player is seek or skip backward/forward
         */
        fun onSeek(position: Long?)

        /**
         * When player is buffering
         */
        fun onBuffering()

        /**
         * When the video playback is started.
         */
        fun onPlaybackStarted()

        /**
         * When player is paused
         */
        fun onPlaybackPaused()

        /**
         * When player has completed playing content
         */
        fun onPlaybackCompleted()

        /**
         * When player has prepared to playing content
         */
        fun onPrepared(player: ExoPlayer?)

        /**
         * When the video size changes, with the video's width to height ratio
         */
        fun onAspectRatioChanged(ratio: Double)

        /**
         * When the media is loaded.
         */
        fun onMediaLoaded(player: ExoPlayer?, playbackItem: PlaybackItem?)

        /**
         * Set the media to be prepared
         */
        fun onMediaChanged(player: ExoPlayer, playbackItem: PlaybackItem)

        /**
         * When an ad event is received
         */
        fun onAdEvent(player: ExoPlayer?, adEvent: AdEvent?)

        /**
         * When player has prepared to start a VAST Ad
         */
        fun onAdStarted()

        /**
         * When player is completed playing VAST ad
         */
        fun onAdCompleted()

        /**
         * When VAST ad has an error
         */
        fun onAdError(adErrorEvent: AdErrorEvent?)

        /**
         * When content info is available.
         */
        fun onContentInfo(contentInfo: PlaybackContentInfo)
    }

    /**
     * PlayerException gives its own code to only six of these. Every other value is reported as
     * PLAYER_GENERAL, so a new value needs a branch there to be told apart.
     */
    enum class PlayerErrorType {
        INITIALIZATION_ERROR,
        CANNOT_OPEN_CONTENT_ERROR,
        LICENSE_UNAVAILABLE,
        LICENSE_EXPIRED,
        DRM_GENERAL,
        DRM_NOT_SUPPORTED,
        DRM_EXPIRED,
        OPERATION_TIME_OUT,
        PLAYER_GENERAL,
        IO_NO_NETWORK,
        CONCURRENCY_LIMIT_EXCEEDED
    }

    /**
     * The Int behind each state is what getState exposes, so reordering or renumbering these
     * changes the values callers see.
     */
    enum class PlayerState(private val state: Int) {
        NONE(0),
        CLOSED(1),
        STOPPED(2),
        PLAYING(3),
        PAUSED(4),
        INITIALIZING(5);

        fun getState(): Int {
            return state
        }
    }

    /**
     * Null is a legal argument, so implementations must cope with having no listener at all.
     */
    fun setListener(listener: PlayerListener?)

    /***
     * Save player state into the given bundle
     */
    fun onSaveInstanceState(outState: Bundle)

    /**
     * Destroy the player
     */
    fun destroy()

    /**
     * Start/Resume playing media currently loaded
     */
    fun play()

    /**
     * Pause media currently playing
     */
    fun pause()

    /**
     * Pause the player view, from the host's onPause [*Note this does not pause playback*]
     */
    fun onPause()

    /**
     * Remove the video size limit, so any quality (HD) may be selected
     */
    fun clearVideoSizeLimit()

    /**
     * Skip current ad
     */
    fun skipAd()

    /**
     * Limit video to SD quality
     */
    fun limitVideoToSd()

    /**
     * Resume the player view, from the host's onResume
     */
    fun onResume()

    /**
     * Release and empty current local player var
     */
    fun release()

    /**
     * This is an Int, like getDuration, while onSeek reports positions as Long.
     */
    fun getCurrentPosition(): Int

    /**
     * Clear any view currently set on the player
     */
    fun clearSurface()

    /**
     * Switches the player view between fit and zoom
     * @return the new resize mode
     */
    fun toggleResizeMode(): Int

    /**
     * Get [Format] of the current playing video, used on select format
     */
    fun getVideoFormat(): Format?

    /**
     * Get [Format] of the current playing audio, used on select format
     */
    fun getAudioFormat(): Format?

    fun prepare()

    /**
     * Get video duration
     * @return duration in seconds as Int, 0 without a player
     */
    fun getDuration(): Int

    /**
     * Resume the player view, from the host's onStart
     */
    fun onStart()

    /**
     * Select the audio track (language) for playback, [getAudioFormat] gives the audio format playing
     */
    fun selectAudioTrack(audioTrack: TrackInfo)

    /**
     * Select the subtitle track shown during playback
     */
    fun selectSubtitleTrack(subtitleTrack: TrackInfo)
}
