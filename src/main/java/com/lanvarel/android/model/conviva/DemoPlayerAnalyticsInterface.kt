package com.lanvarel.android.model.conviva

import android.util.Log

import com.conviva.api.Client
import com.conviva.api.ConvivaException
import com.conviva.api.player.PlayerStateManager
import com.conviva.api.player.a_2
import com.conviva.api.player.c_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.lanvarel.android.sdk.model.room.PlaybackItem

import device.network.signal.util.SignalMonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Analytics interface between Conviva and player (ie. ExoPlayer)
 *
 *
 * * Implements the player interfaces used by PlayerStateManager to query video
 * player states like the player head time, buffer length, frame rate, etc.
 */
class DemoPlayerAnalyticsInterface(private var stateManager: PlayerStateManager?,
                                   private var player: ExoPlayer?, private val playbackItem: PlaybackItem?) : Player.EventListener,
        c_2, a_2, AnalyticsListener {

    /**
     * -1 means no duration has been sent yet, so the first positive duration always differs and is
     * reported.
     */
    private var reportedDuration = -1

    init {
        // Null arguments are only logged. Every later use is null-checked, so the instance stays
        // usable but reports nothing.
        if (null == stateManager) {
            Log.e(TAG, "DemoPlayerAnalyticsInterface(): Null playerStateManager argument")
        }
        if (null == player) {
            Log.e(TAG, "DemoPlayerAnalyticsInterface(): Null Player argument")
        }

        stateManager?.b("2.10.1")

        // Register with Conviva Player State Manager
        stateManager?.a("ExoPlayer")                                  // Conviva Player type id
        stateManager?.a(this)                           // Set Conviva player interface for getting playerFrameRate, etc

        // Register with ExoPlayer as a listener for future player events as well
        val exoPlayer = player
        // Only SimpleExoPlayer takes analytics listeners, so size and bitrate callbacks arrive
        // only from it. Any ExoPlayer still gets the state and error callbacks.
        if (exoPlayer is SimpleExoPlayer) {
            (exoPlayer as SimpleExoPlayer).addAnalyticsListener(this)
        }
        player?.addListener(this)
    }

    /**
     * Get player current head time in milliseconds
     *
     * @return - player current head time in ms or -1 if not applicable
     */
    override fun getPHT(): Long =
        runBlocking(Dispatchers.Main.immediate) {
            // Reads the position on the main thread and blocks the caller until it is read.
            // Immediate dispatch keeps a main-thread caller from waiting on itself. A null player
            // gives -1.
            val phTms = player?.currentPosition ?: -1
            Log.d(TAG, "Current position $phTms")
            phTms
        }

    /**
     * Get player buffer length in milliseconds
     *
     * @return - player buffer length in ms or -1 if not applicable
     */
    override fun getBufferLength(): Int = -1

    /**
     * Get player frame rate
     *
     * @return - player frame rate or 0 if not applicable
     */
    override fun getFrameRate(): Int =
        if (player is SimpleExoPlayer) {
            // A null format gives 0. Fractional rates truncate, so 23.976 becomes 23.
            val playerVideoFormat = (player as SimpleExoPlayer).videoFormat
            (playerVideoFormat?.frameRate ?: 0).toInt()
        } else {
            0
        }

    /**
     * Checks for a error from DemoApp or Player and
     * updates Conviva for this error
     */
    private fun updateError(error_string: String) {
        try {
            // A ConvivaException from either call is logged and not rethrown.
            stateManager?.c(PlayerStateManager.a_2.STOPPED)
            /* Report error in the video player. */
            stateManager?.a(error_string, Client.d_2.FATAL)
        } catch (e: ConvivaException) {
            Log.e(TAG, e.toString())
        }

    }

    fun cleanup() {
        Log.d(TAG, "DemoPlayerAnalyticsInterface.Cleanup()")
        val exoPlayer = player
        if (exoPlayer is SimpleExoPlayer) {
            exoPlayer.removeAnalyticsListener(this)
        }
        exoPlayer?.removeListener(this)
        //  Mark both of these pointers as no longer valid
        stateManager = null
        // After this, every stateManager and player call here is skipped by the null checks, so
        // later callbacks report nothing.
        player = null
    }

    // Return the current signal strength.
    fun getSignalStrength(): Double {
        return SignalMonitor.getSignalStrength()
    }

    override fun onPlayerError(error: ExoPlaybackException?) {
        var error_suffix = ""
        // The suffix always carries the product id, "pID:null" when there is no item or id.
        error_suffix += "pID:" + playbackItem?.productId
        // A null error and every non-renderer type fall through to PlayerE; a null error's message
        // reads "null".
        when {
            error != null && error.type == ExoPlaybackException.TYPE_RENDERER -> {
                val exception = error.rendererException
                if (exception is DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    val decoderInitializationException = exception as DecoderInitializationException
                    // With no decoder name, the device query failed or no suitable decoder exists
                    // for the MIME type. With a name, that decoder failed to start.
                    val errorString = if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.cause is DecoderQueryException) {
                            "Unable to query device decoders"
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            "This device does not provide a secure decoder for " + decoderInitializationException.mimeType
                        } else {
                            "This device does not provide a decoder for " + decoderInitializationException.mimeType
                        }
                    } else {
                        "Unable to instantiate decoder " + decoderInitializationException.decoderName
                    }
                    // Gives e.g. "DecoderE, pID:42, Unable to query device decoders".
                    updateError("$DECODER_INIT_ERROR, $error_suffix, $errorString")
                } else {
                    updateError("$RENDERER_INIT_ERROR, $error_suffix, ${exception.message}")
                }
            }
            else -> updateError("$PLAYER_ERROR, $error_suffix, ${error?.message}")
        }
    }

    /**
     * Listener class to handle all the player-related states
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        try {
            when (playbackState) {

                Player.STATE_IDLE -> {
                    stateManager?.c(PlayerStateManager.a_2.UNKNOWN)
                    stateManager?.c(PlayerStateManager.a_2.STOPPED)
                }

                Player.STATE_BUFFERING -> stateManager?.c(PlayerStateManager.a_2.BUFFERING)

                // Ready without playWhenReady, or after cleanup, counts as paused.
                Player.STATE_READY -> {
                    /* Conviva provides playPause, so use playPause to represent player start and buffer. */
                    if (playWhenReady && player != null) {
                        stateManager?.c(PlayerStateManager.a_2.PLAYING)

                        /* The logic basically calculates the total time, and then
                                 * reports it if there is a change from the value reported before. */
                        val duration = (player?.duration?.toInt() ?: 0) / 1000
                        // Duration is sent in whole seconds: 125400 ms gives 125. Anything that
                        // comes out at 0 or below is never sent, and an unchanged value is not
                        // resent.
                        if (reportedDuration != duration && duration > 0) {
                            stateManager?.b(duration)
                            reportedDuration = duration
                        }
                    } else
                        stateManager?.c(PlayerStateManager.a_2.PAUSED)
                } // end STATE_READY case statement

                Player.STATE_ENDED -> stateManager?.c(PlayerStateManager.a_2.STOPPED)

            }// end when playbackState
        } catch (e: ConvivaException) {
            Log.e(TAG, "Player state exception")
        }

    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime?, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        Log.d(TAG, "video size change. width:" + width + " height:" + height
                + " unappliedRotationDegrees:" + unappliedRotationDegrees + " pixelWidthHeightRatio:" + pixelWidthHeightRatio)

        try {
            stateManager?.e(width)
            stateManager?.d(height)
        } catch (e: ConvivaException) {
            Log.e(TAG, e.toString())
        }

    }

    override fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime?, trackType: Int, format: Format?) {
        try {
            //intent: bitrate metric
            val bitrate = format?.bitrate
                    ?: 0
            // Bits per second divided by 1024 in integer math: 3000000 gives 2929. A null format
            // gives 0.
            stateManager?.a(bitrate / 1024) //format.bitrate;Kbps
            Log.d(TAG, "Bitrate changed to " + bitrate / 1024 + "kbps")
        } catch (e: ConvivaException) {
            e.printStackTrace()
        }

    }

    /**
     * Each reported error is "prefix, pID suffix, detail".
     */
    companion object {
        private const val TAG = "DPAInterface"

        private const val PLAYER_ERROR = "PlayerE"
        private const val RENDERER_INIT_ERROR = "RenderE"
        private const val DECODER_INIT_ERROR = "DecoderE"
    }
}
