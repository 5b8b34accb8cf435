package com.lanvarel.android.livetv.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.SystemClock
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics3.LiveTvAnalytics
import app.binding.LiveTvFullScreenPlayerBinding
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.lanvarel.android.activity.R
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo

/**
 * The live TV player in full screen, opened by the live TV tab with the channel playing
 * ("extra_live_tv_item_param"), the channel list ("extra_live_tv_list_items") and whether the user
 * asked for it ("extra_lock_orientation"). It plays through the shared LiveTvPlayerInstance and
 * hands back the channel it ended on, and whether the user closed it ("extra_closed_by_user").
 */
class LiveTvFullScreenActivity : AppCompatActivity() {

    private lateinit var binding: LiveTvFullScreenPlayerBinding
    private val channelList = ArrayList<LiveTvAdapterItem>()
    private var currentItem: LiveTvItem? = null
    private var currentIndex = 0
    private var lastSwitchTime: Long = 0
    private var muted = true
    private var orientationListener: OrientationEventListener? = null

    private val playerListener = object : LiveTvPlayerInstance.AdListener2 {
        override fun onContentChanged(content: PlaybackContentInfo?) {
            findViewById<ImageButton>(R.id.audio_cc_language)?.visibility =
                if (content != null && (content.hasAudioTracks() || content.hasSubtitleTracks())) View.VISIBLE else View.GONE
        }

        override fun onAspectRatioChanged(ratio: Double) {}

        override fun onPlayerError(error: PlaybackException?) {
            binding.errorViewHolder.root.visibility = View.VISIBLE
            // Only an HTTP data source failure shows the network message.
            binding.errorViewHolder.errorMessageText.text = resources.getText(
                if (error?.cause is HttpDataSource.HttpDataSourceException) R.string.live_tv_player_network_error
                else R.string.live_tv_player_unexpected_playback_error
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveTvFullScreenPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        currentItem = intent?.getParcelableExtra("extra_live_tv_item_param")
        intent?.getParcelableArrayListExtra<LiveTvAdapterItem>("extra_live_tv_list_items")?.let {
            channelList.clear()
            channelList.addAll(it)
        }
        currentIndex = channelList.indexOfFirst { it.liveTvItem == currentItem }.coerceAtLeast(0)

        // Opened by the user, the screen stays in landscape; opened by turning the device, turning
        // it back to portrait closes it.
        if (intent.getBooleanExtra("extra_lock_orientation", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            orientationListener = object : OrientationEventListener(this) {
                override fun onOrientationChanged(orientation: Int) {
                    if (!isFinishing && (orientation > 300 || orientation in 0 until 60)) {
                        finishWithResult(false)
                    }
                }
            }
        }
        bindControls()
        // Leaving with back hands the channel to the tab, as closed by the user.
        onBackPressedDispatcher.addCallback(this) { finishWithResult(true) }
        LiveTvAnalytics.trackLiveTvItem(currentItem, "avod_player_extended")
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveTvAnalytics.trackLiveTvItem(currentItem, "avod_player_minimized")
    }

    override fun onStart() {
        super.onStart()
        loadCurrentItem(false)
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onStop() {
        super.onStop()
        LiveTvPlayerInstance.removeView(binding.playerView)
    }

    private fun finishWithResult(closedByUser: Boolean) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("extra_live_tv_item_param", currentItem)
                .putExtra("extra_closed_by_user", closedByUser)
        )
        finish()
    }

    private fun loadCurrentItem(forcePlayback: Boolean) {
        binding.errorViewHolder.root.visibility = View.GONE
        findViewById<TextView>(R.id.live_tv_channel_name)?.text = currentItem?.name
        // The mute state follows the shared player, so a channel switch keeps the user's choice.
        LiveTvPlayerInstance.volume?.let { muted = it == 0f }
        updateMuteButton()
        LiveTvPlayerInstance.preparePlayerForPlayback(
            this, lifecycleScope, currentItem, binding.playerView, playerListener, forcePlayback
        )
        LiveTvPlayerInstance.volume = if (muted) 0f else 1f
    }

    // Channel stepping stops at either end of the list; switches within 300 ms are ignored.
    private fun switchChannel(step: Int) {
        if (SystemClock.elapsedRealtime() - lastSwitchTime <= 300) return
        lastSwitchTime = SystemClock.elapsedRealtime()
        var index = currentIndex + step
        while (index in channelList.indices && channelList[index].liveTvItem == null) index += step
        if (index in channelList.indices) {
            currentIndex = index
            currentItem = channelList[index].liveTvItem
            loadCurrentItem(false)
        }
    }

    private fun bindControls() {
        findViewById<ImageButton>(R.id.muteVolume)?.setOnClickListener {
            muted = !muted
            LiveTvPlayerInstance.volume = if (muted) 0f else 1f
            LiveTvAnalytics.trackLiveTvItem(currentItem, if (muted) "avod_sound_muted" else "avod_sound_unmuted")
            updateMuteButton()
        }
        findViewById<ImageButton>(R.id.exitFullScreen)?.setOnClickListener { finishWithResult(true) }
        // The up button moves to the channel above in the list, the down button to the one below.
        findViewById<ImageButton>(R.id.button_channel_up)?.setOnClickListener { switchChannel(-1) }
        findViewById<ImageButton>(R.id.button_channel_down)?.setOnClickListener { switchChannel(1) }
        binding.errorViewHolder.playbackForceButton.setOnClickListener { loadCurrentItem(true) }
    }

    private fun updateMuteButton() {
        findViewById<ImageButton>(R.id.muteVolume)?.apply {
            setImageDrawable(ContextCompat.getDrawable(context, if (muted) R.drawable.ic_volume_mute else R.drawable.ic_volume_unmute))
            contentDescription = resources.getString(if (muted) R.string.cd_mute else R.string.cd_unmute)
        }
    }
}
