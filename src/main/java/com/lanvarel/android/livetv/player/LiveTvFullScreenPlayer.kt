/*
 * Runs a full-screen live TV activity that plays one channel out of a list passed in the launching
 * intent, and lets the user step through that list, mute, pinch to zoom and pick audio or subtitle
 * tracks. Playback goes through PlayerHelper. loadCurrentItem prepares the player for currentItem,
 * and the player is released and reloaded in onPause/onResume up to SDK 23, or in onStop/onStart
 * above it. currentItem and currentIndex are shared state that channel switching updates together.
 * setResultItem returns currentItem to the caller on back press or when the orientation listener
 * reports value 1.
 */
package com.lanvarel.android.livetv.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.lanvarel.android.activity.BasePlayerActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo
import app.analytics.events.tracking.core.AnalyticsTracker

class LiveTvFullScreenPlayer : BasePlayerActivity() {

    /**
     * Time of the last accepted channel switch, from SystemClock.elapsedRealtime in milliseconds;
     * starting at 0 lets the first tap through once the device has been up longer than 300 ms.
     */
    private var lastSwitchTime: Long = 0
    private val channelList = ArrayList<LiveTvAdapterItem>()
    private var currentItem: LiveTvItem? = null
    private var scaleDetector: ScaleGestureDetector? = null
    private var scalingEnabled: Boolean = false
    private var orientationListener: OrientationListener? = null
    /**
     * Starts true, so playback begins silent unless PlayerHelper reports a nonzero volume when
     * loadCurrentItem runs.
     */
    private var muted: Boolean = true
    /**
     * Position of currentItem in channelList; the switch methods change both together so they stay
     * consistent.
     */
    private var currentIndex = 0

    /**
     * Linear search by equality on liveTvItem; returns 0 when nothing matches or the list is
     * empty, so an unknown item is treated as the first channel.
     */
    private fun findCurrentIndex(): Int {
        for (i in 0 until channelList.size) {
            if (currentItem == channelList[i].liveTvItem) return i
        }
        return 0
    }

    private fun playNextChannel() {
        // Stops at the last channel with no wrap-around: with 5 channels and index 4, 4 < 4 fails
        // and nothing happens; with an empty list, 0 < -1 fails as well.
        if (currentIndex < channelList.size - 1 ) {
            currentIndex++
            currentItem = channelList[currentIndex].liveTvItem
            loadCurrentItem(false)
        }
    }

    private fun playPreviousChannel() {
        // Stops at the first channel with no wrap-around.
        if (currentIndex > 0 ) {
            currentIndex--
            currentItem = channelList[currentIndex].liveTvItem
            loadCurrentItem(false)
        }
    }

    /**
     * Hides any previous error and then, only when currentItem is set, prepares the player for it.
     * forcePlayback is true only from the exoForcePlayback button.
     */
    private fun loadCurrentItem(forcePlayback: Boolean) {
        getCachedView(ViewIds.errorViewHolder)?.visibility = View.GONE

        currentItem?.let {
             // A known volume of exactly 0.0 counts as muted; when PlayerHelper has no volume, the
             // previous muted value is kept.
             if(PlayerHelper.getVolume() != null) muted = PlayerHelper.getVolume() == 0.0f
             updateMuteButton()
             PlayerHelper.preparePlayer(
                this, it, getCachedView(ViewIds.playerView) as PlayerView?,
                playbackListener, forcePlayback
            )
            // Reapplies the mute state after preparing: 1.0 when unmuted, 0.0 when muted.
            PlayerHelper.setVolume(if (!muted) 1.0F else 0.0F)
        }
    }

    /**
     * Uses the same extra key that onCreate reads, so the caller gets back the channel last
     * watched.
     */
    private fun setResultItem() {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("extra_live_tv_item_param", currentItem)
        )
    }

    /**
     * The same listener instance is passed to preparePlayer and releasePlayer.
     */
    private val playbackListener = object : PlayerHelper.PlaybackListener {
        override fun onPlaybackContentChanged(info: PlaybackContentInfo?) {
            val audioCcLanguage = getCachedView(ViewIds.audio_cc_language) as ImageButton?
            audioCcLanguage?.visibility = if(info != null && info.hasTrackOptions()) View.VISIBLE else View.GONE
            trackController.updateContentInfo(info)
            refreshPlaybackUi()
        }

        override fun onVolumeChanged(volume: Double) {
            this@LiveTvFullScreenPlayer.notifyVolume(volume)
        }

        override fun onPlaybackError(error: ExoPlaybackException?) {
            val errorContainer = getCachedView(ViewIds.errorViewHolder)
            errorContainer?.visibility = View.VISIBLE

            // HTTP data source failures get the network error text; every other cause, including a
            // null error, gets the generic playback message.
            if (error?.cause is HttpDataSource.HttpDataSourceException) {
                (getCachedView(ViewIds.errorTextMessage) as TextView).text =
                    baseContext.resources.getText(R.string.live_tv_player_network_error)
            } else {
                (getCachedView(ViewIds.errorTextMessage) as TextView).text =
                    baseContext.resources.getText(R.string.live_tv_player_unexpected_playback_error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentItem = intent?.getParcelableExtra("extra_live_tv_item_param")
        intent
            ?.getParcelableArrayListExtra<LiveTvAdapterItem>(
                "extra_live_tv_list_items"
            )
            ?.let {
                // Cleared before filling; if the extra is missing, the list stays as it was, empty
                // on first creation.
                channelList.clear()
                channelList.addAll(it)
            }

        // Must run after both currentItem and channelList are loaded, since it matches one against
        // the other.
        currentIndex = findCurrentIndex()

        // With the lock flag, the screen is kept in sensor landscape and no listener is made;
        // otherwise a listener finishes the activity with a result when it reports orientation 1.
        if (intent.getBooleanExtra("extra_lock_orientation", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            orientationListener = object: OrientationListener(this) {
                override fun onScreenOrientationChanged(orientation: Int) {
                    if(orientation == 1) {
                        setResultItem()
                        finish()
                    }
                }
            }
        }
        scaleDetector = ScaleGestureDetector(
            this,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Pinches act only after playback has started, and only toward the other mode: a
                // scaleFactor of 1.4 while in FIT, or 0.7 while in ZOOM, calls resizeFromGesture;
                // 1.4 while already in ZOOM does nothing.
                override fun onScaleEnd(detector: ScaleGestureDetector?) {
                    if (detector != null && scalingEnabled)
                        if (
                            (detector.scaleFactor > 1F &&
                                    (getCachedView(ViewIds.playerView) as PlayerView)
                                        .resizeMode == RESIZE_MODE_FIT ) ||
                            (detector.scaleFactor < 1F &&
                                    (getCachedView(ViewIds.playerView) as PlayerView)
                                        .resizeMode == RESIZE_MODE_ZOOM)
                        )
                            resizeFromGesture()
                }
            }
        )

        AnalyticsTracker.trackEvent(this, currentItem, "avod_player_extended")

        getCachedView(ViewIds.exitFullScreen)?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()

        AnalyticsTracker.trackEvent(this, currentItem, "avod_player_minimized")
    }

    override fun onPause() {
        super.onPause()

        // Stopped while paused and enabled again in onResume, so it cannot finish the activity in
        // the background.
        orientationListener?.disable()

        // Up to SDK 23 the player is released here and reloaded in onResume; above it the pair
        // moves to onStop/onStart, because from API 24 a paused activity can still be visible in
        // multi-window.
        if (Util.SDK_INT <= 23) {
            PlayerHelper.releasePlayer(
                this, getCachedView(ViewIds.playerView) as PlayerView?,
                playbackListener
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (Util.SDK_INT <= 23) {
            loadCurrentItem(false)
        }

        orientationListener?.enable()
    }

    override fun onStart() {
        super.onStart()

        if (Util.SDK_INT > 23) {
            loadCurrentItem(false)
        }
    }

    override fun onStop() {
        super.onStop()

        if (Util.SDK_INT > 23) {
            PlayerHelper.releasePlayer(
                this, getCachedView(ViewIds.playerView) as PlayerView?,
                playbackListener
            )
        }
    }

    override fun onBackPressed() {
        setResultItem()
        super.onBackPressed()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is fed to the pinch detector first, then default handling still runs.
        scaleDetector?.onTouchEvent(event)

        return super.onTouchEvent(event)
    }

    /**
     * FIT becomes ZOOM, and any other mode becomes FIT; returns the mode just applied.
     */
    override fun toggleResizeMode(): Int {
        val resizeMode: Int =
            if ((getCachedView(ViewIds.playerView) as PlayerView)
                    .resizeMode == RESIZE_MODE_FIT
            )
                RESIZE_MODE_ZOOM
            else
                RESIZE_MODE_FIT
        (getCachedView(ViewIds.playerView) as PlayerView).resizeMode = resizeMode
        return resizeMode
    }

    override fun onPlaybackIdle() {
    }

    override fun onTrackChanged(integer: Int?) {

    }

    override fun getLayoutResId() = R.layout.activity_live_tv_full_screen_player

    override val isAudioOnlyMode = false

    override fun onAudioTrackSelected(audioTrack: TrackInfo) {
        PlayerHelper.selectAudioTrack(audioTrack)
    }

    override fun onSubtitleTrackSelected(subtitleTrack: TrackInfo, userInitiated: Boolean) {
        // The track is always applied, but analytics fire only for user choices, with a negative
        // index logged as captions off.
        PlayerHelper.selectSubtitleTrack(subtitleTrack)
        if (userInitiated) {
            if (subtitleTrack.index < 0) {
                AnalyticsTracker.trackEvent(this, currentItem, "avod_cc_off")
            } else {
                AnalyticsTracker.trackEvent(this, currentItem, "avod_cc_on")
            }
        }
    }

    override fun onPlaybackStarted() {
        // Enables pinch-to-resize from the first playback start onward.
        scalingEnabled = true
    }

    override fun bindControls() {
        super.bindControls()

        (getCachedView(ViewIds.muteVolume) as ImageButton?)?.apply {
            // Flips muted, applies volume 1.0 or 0.0 to match, logs the change and then refreshes
            // the icon.
            setOnClickListener {
                if (muted) {
                    muted = false
                    PlayerHelper.setVolume(1.0F)
                    AnalyticsTracker.trackEvent(this@LiveTvFullScreenPlayer, currentItem, "avod_sound_unmuted")
                } else {
                    muted = true
                    PlayerHelper.setVolume(0.0F)
                    AnalyticsTracker.trackEvent(this@LiveTvFullScreenPlayer, currentItem, "avod_sound_muted")
                }

                updateMuteButton()
            }
        }

        (getCachedView(ViewIds.exit_full_screen) as ImageButton?)?.apply {
            // Goes through onBackPressed so the result item is set before finishing.
            setOnClickListener {
                onBackPressed()
            }
        }

        // Channel switches are ignored within 300 ms of the previous one
        (getCachedView(ViewIds.button_channel_up) as ImageButton?)?.apply {
            setOnClickListener {
                // The timestamp is updated only on an accepted tap, so ignored taps don't extend
                // the window: accepted at 1000 ms, a tap at 1200 is ignored and a tap at 1350 is
                // accepted. Channel up moves to the lower index.
                if(SystemClock.elapsedRealtime() - lastSwitchTime > 300){
                    lastSwitchTime  = SystemClock.elapsedRealtime()
                    playPreviousChannel();
                }
            }
        }

        (getCachedView(ViewIds.button_channel_down) as ImageButton?)?.apply {
            setOnClickListener {
                // Channel down moves to the higher index.
                if(SystemClock.elapsedRealtime() - lastSwitchTime > 300){
                    lastSwitchTime  = SystemClock.elapsedRealtime()
                    playNextChannel();
                }

            }
        }

        (getCachedView(ViewIds.exoForcePlayback) as ImageButton?)?.apply {
            setOnClickListener {
                // Reloads the current channel with forced playback.
                loadCurrentItem(true)
            }
        }

        (getCachedView(ViewIds.exitFullScreen) as ImageButton?)?.apply {
            setOnClickListener {
                // Goes through onBackPressed so the result item is set before finishing.
                onBackPressed()
            }
        }
    }

    /**
     * Sets both the icon and the accessibility description from muted.
     */
    private fun updateMuteButton() {
        (getCachedView(ViewIds.muteVolume) as ImageButton?)?.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    this@LiveTvFullScreenPlayer,
                    if(muted) R.drawable.ic_volume_mute  else R.drawable.ic_volume_unmute
                ))
        }

        if(muted) {
            (getCachedView(ViewIds.muteVolume) as ImageButton).contentDescription = resources?.getString(R.string.cd_mute)
        } else {
            (getCachedView(ViewIds.muteVolume) as ImageButton).contentDescription = resources?.getString(R.string.cd_unmute)
        }
    }

    /**
     * Created lazily on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Memoizes findViewById by id. A null result is stored but still counts as a miss, so an id
     * that wasn't found is looked up again on each call.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache!![id]

        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }
}
