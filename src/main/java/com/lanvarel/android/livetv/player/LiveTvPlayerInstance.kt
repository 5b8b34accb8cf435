/*
 * Holds a single ExoPlayer and moves it between player views with switchTargetView, so a new
 * screen on the same channel does not restart the stream. preparePlayerForPlayback creates the
 * player on demand and attaches it to the given view. It sets a new media item only when the
 * channel changes, a retry is forced or nothing is loaded. Track info comes from a
 * TrackSelectionHelper built on the first ready state of each stream and goes to the current
 * AdListener2. removeView on the current view releases the player and its track state.
 */
package com.lanvarel.android.livetv.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import app.player.tracks.TrackSelectionHelper
import com.lanvarel.android.sdk.Enums.CaptionTypePreference
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The one live TV player, shared by the channel list and the full-screen screen: the view that
 * shows it changes, the channel keeps playing. It is released when its last view is removed.
 */
object LiveTvPlayerInstance {

    /**
     * onReset has a default that does nothing; it is called each time a new media item is set,
     * before playback restarts.
     */
    interface AdListener2 {
        fun onContentChanged(content: PlaybackContentInfo?)
        fun onAspectRatioChanged(ratio: Double)
        fun onReset() {}
        fun onPlayerError(error: PlaybackException?)
    }

    private var player: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Built lazily on the first STATE_READY of each stream and cleared whenever a new item is set,
     * so the new stream's tracks are read again.
     */
    private var trackHelper: TrackSelectionHelper? = null
    private var playerView: StyledPlayerView? = null
    private var listener: AdListener2? = null

    /** The channel the player was prepared with. */
    var selectedItem: LiveTvItem? = null
        private set

    /** The same channel as the last list shows it (its programme info refreshed). */
    var currentItem: LiveTvItem? = null

    var playbackContentInfo: PlaybackContentInfo? = null
        private set

    /** The player's volume, null while there is no player. */
    var volume: Float?
        get() = player?.volume
        set(value) {
            // A null value is ignored, and with no player the value is dropped rather than kept
            // for the next one.
            if (value != null) player?.volume = value
        }

    private val trackListener = object : TrackSelectionHelper.TrackSelectionListener {
        override fun onTracksChanged(playbackContentInfo: PlaybackContentInfo) {
            this@LiveTvPlayerInstance.playbackContentInfo = playbackContentInfo
            listener?.onContentChanged(playbackContentInfo)
        }

        override fun onSubtitleTrackSelected(subtitleTrack: TrackInfo) {}

        override fun onAudioTrackSelected(audioTrack: TrackInfo) {}
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Without a view there is no context to build the helper with, so the state change is
            // ignored.
            val context = playerView?.context ?: return
            if (playbackState == Player.STATE_READY && trackHelper == null) {
                trackHelper = TrackSelectionHelper(
                    context, player, trackSelector, trackListener,
                    CaptionTypePreference.InStreamOverSideloaded
                ).also { it.refreshTracks(false) }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Example: 1440x1080 with a pixel ratio of 4/3 reports 1920/1080, about 1.78. A zero
            // size is skipped so nothing divides by zero.
            if (videoSize.width > 0 && videoSize.height > 0) {
                listener?.onAspectRatioChanged(
                    videoSize.width * videoSize.pixelWidthHeightRatio.toDouble() / videoSize.height
                )
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onPlayerError(error)
        }
    }

    /**
     * Shows the player in [view] and plays [item]. The same channel keeps playing unless
     * [forcePlayback] asks to start it again (the retry button).
     */
    fun preparePlayerForPlayback(
        context: Context?,
        scope: CoroutineScope,
        item: LiveTvItem?,
        view: StyledPlayerView?,
        adListener: AdListener2,
        forcePlayback: Boolean
    ) {
        val url = item?.url
        // Without a context or URL nothing changes, not even the listener.
        if (context == null || url == null) return
        listener = adListener
        val exoPlayer = player ?: createPlayer(context)
        if (view != null && view != playerView) {
            StyledPlayerView.switchTargetView(exoPlayer, playerView, view)
            playerView = view
        }
        // Example: the same id on a player with its item loaded and no retry only resumes play and
        // keeps the track info. An empty player is always loaded, even when the ids match.
        if (forcePlayback || selectedItem?.id != item.id || exoPlayer.mediaItemCount == 0) {
            selectedItem = item
            currentItem = item
            trackHelper = null
            playbackContentInfo = null
            adListener.onReset()
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
        }
        exoPlayer.playWhenReady = true
        // The listener hears the current track info at once; after a restart this is null until
        // the new stream is ready.
        adListener.onContentChanged(playbackContentInfo)
    }

    /** Takes the player off [view]; with no view left the player is released. */
    fun removeView(view: StyledPlayerView?) {
        // A view that no longer shows the player is ignored, so a screen stopping after another
        // took the player over does not release it.
        if (view == null || view != playerView) return
        view.player = null
        playerView = null
        listener = null
        releasePlayer()
    }

    fun onAudioTrackSelected(audioTrack: TrackInfo) {
        trackHelper?.selectAudioTrack(audioTrack)
    }

    fun onSubtitleTrackSelected(subtitleTrack: TrackInfo) {
        trackHelper?.selectSubtitleTrack(subtitleTrack)
    }

    private fun createPlayer(context: Context): ExoPlayer {
        val selector = DefaultTrackSelector(context.applicationContext)
        val exoPlayer = ExoPlayer.Builder(context.applicationContext)
            .setTrackSelector(selector)
            .build()
        exoPlayer.addListener(playerListener)
        trackSelector = selector
        player = exoPlayer
        return exoPlayer
    }

    private fun releasePlayer() {
        player?.removeListener(playerListener)
        player?.release()
        player = null
        trackSelector = null
        trackHelper = null
        playbackContentInfo = null
        // selectedItem is cleared so the next prepare always sets a media item; currentItem is
        // kept.
        selectedItem = null
    }
}
