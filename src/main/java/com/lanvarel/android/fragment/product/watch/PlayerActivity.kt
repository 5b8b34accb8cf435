/*
 * Plays one request on a player screen. createPlayerView keeps the binding and hands its root view
 * over. onCreate reads the request and builds a PlayerController on the binding's player view,
 * then prepares it. Activity lifecycle calls go to the controller, and so do the track and quality
 * choices from the dialogs. The controller's callbacks update the progress overlay, the aspect
 * ratio and the view model's content info. Every call goes through player?, so after a missing
 * request or onDestroy each one does nothing.
 */
package com.lanvarel.android.fragment.product.watch

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.binding.PlayerBinding
import app.di2.PlayerStrings
import app.di2.VideoQuality
import app.player.dialog.VideoQualityDialogFragment
import avod.progress.PlayerFactory
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.VideoPlayerActivity
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.PlayerController
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo

/**
 * The player screen. It plays the PlaybackRequestData given under "playbackItem" (a title, a
 * trailer or a download) through the player that PlayerFactory creates, and hands the track
 * choices of the audio/subtitle and quality dialogs to it.
 */
class PlayerActivity : VideoPlayerActivity(), PlayerController.PlayerListener {

    private var binding: PlayerBinding? = null
    private var player: PlayerController? = null
    /**
     * Starts at HD and changes only when onVideoSizeSelected gets a known row; it is passed to the
     * quality dialog as the current choice.
     */
    private var selectedQuality: Int = VideoQuality.HD.value

    override fun createPlayerView(): View {
        // onCreate reads the binding kept here with binding!!, so it throws if createPlayerView
        // has not run before then.
        return PlayerBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val request: PlaybackRequestData = intent.getParcelableExtra("playbackItem") ?: run {
            // With no request the screen finishes, and the return skips creating the player, which
            // leaves player null.
            finish()
            return
        }
        findViewById<ImageButton>(R.id.video_quality)?.setOnClickListener { showVideoQualityDialog() }
        // The state that onSaveInstanceState writes through the controller is handed back here
        // when the activity is recreated.
        player = PlayerFactory.createPlayer(this, request, binding!!.playerView, savedInstanceState).also {
            it.setListener(this)
            it.prepare()
        }
    }

    private fun showVideoQualityDialog() {
        val fragment = VideoQualityDialogFragment.newInstance(selectedQuality)
        fragment.setDialogActionListener(getTrackListener())
        fragment.show(supportFragmentManager, VideoQualityDialogFragment.getTag())
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
    }

    override fun onPause() {
        // The player pauses before the activity's own onPause runs.
        player?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        player?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Released before super.onDestroy and then nulled, so later callbacks and lifecycle calls
        // reach nothing.
        player?.destroy()
        player = null
        binding = null
        super.onDestroy()
    }

    // Track choices go on to the controller.
    override fun onAudioTrackSelected(track: TrackInfo) {
        player?.selectAudioTrack(track)
    }

    override fun onSubtitleTrackSelected(track: TrackInfo, force: Boolean) {
        // The force flag is not used; the track goes to the controller either way.
        player?.selectSubtitleTrack(track)
    }

    /** Row 0 of the quality dialog is HD, which lifts the size limit; row 1 is SD. */
    override fun onVideoSizeSelected(index: Int?) {
        // A null or unknown index returns early, so selectedQuality keeps the last row that
        // changed the size limit.
        when (index) {
            VideoQuality.HD.value -> player?.clearVideoSizeLimit()
            VideoQuality.SD.value -> player?.limitVideoToSd()
            else -> return
        }
        selectedQuality = index
    }

    override fun getSubtitlePosition(): Int = 0

    /** Called when the content view is set and when a track dialog closes: playback goes on. */
    override fun onContentChanged() {
        player?.play()
    }

    // PlayerController.PlayerListener
    override fun onPlayerError(player: ExoPlayer?, error: PlayerController.PlayerErrorType, fault: Fault) {
        // The spinner is hidden but its container stays shown to carry the error text. The text
        // falls back to the generic string when the fault has no message. onMediaLoaded hides the
        // whole container.
        binding?.progressAnimation?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.progressMessage?.visibility = View.VISIBLE
        binding?.progressMessage?.text = fault.message ?: getString(PlayerStrings.error_generic)
    }

    override fun onMediaLoaded(player: ExoPlayer?, playbackItem: PlaybackItem?) {
        binding?.progressContainer?.visibility = View.GONE
    }

    /** The player reports the video's width to height ratio here. */
    override fun onAspectRatioChanged(ratio: Double) {
        setAspectRatio(ratio)
    }

    override fun onContentInfo(contentInfo: PlaybackContentInfo) {
        viewModel.setPlaybackContent(contentInfo)
        applyTrackPreferences()
    }

    /**
     * The remaining playback and ad events need nothing from this screen.
     */
    override fun onStopped() = Unit

    override fun onSeek(position: Long?) = Unit

    override fun onBuffering() = Unit

    override fun onPlaybackStarted() = Unit

    override fun onPlaybackPaused() = Unit

    override fun onPlaybackCompleted() = Unit

    override fun onPrepared(player: ExoPlayer?) = Unit

    override fun onMediaChanged(player: ExoPlayer, playbackItem: PlaybackItem) = Unit

    override fun onAdEvent(player: ExoPlayer?, adEvent: AdEvent?) = Unit

    override fun onAdStarted() = Unit

    override fun onAdCompleted() = Unit

    override fun onAdError(adErrorEvent: AdErrorEvent?) = Unit
}
