/*
 * Keeps one shared ExoPlayer and binds it to whichever StyledPlayerView is passed in. The first
 * play call builds the player, loads the URL and starts playback. Later calls only move video
 * output to the new view, so playback carries on across view changes. After release, the next play
 * builds a new player and loads a URL again.
 */
package app.player

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.SurfaceView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

object PlayerManager {
    var active: Boolean = false
    private var player: SimpleExoPlayer? = null

    fun play(context: Context?, url: String?, view: StyledPlayerView?) {
        if(context == null || url.isNullOrEmpty() || view == null) return

        // The url is read only here, so calling play with a different url while a player exists
        // keeps the current media; call release first to switch.
        if (player == null) {
            player = SimpleExoPlayer.Builder(context).build()
            val mediaSource = url
                .run { Uri.parse(this) }
                .run { createMediaSource(context, this) }
            player?.setMediaSource(mediaSource)
            player?.prepare()
            player?.playWhenReady = true
        }
        // Detach any earlier surface before binding this view's, so a previous view stops
        // receiving frames.
        player?.clearVideoSurface()
        // The view's video surface must be a SurfaceView, or the cast throws.
        player?.setVideoSurfaceView(view.videoSurfaceView as SurfaceView)
        view.player  = player
        view.setShutterBackgroundColor(Color.TRANSPARENT)
        view.requestFocus()
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun createMediaSource(context: Context, uri: Uri): MediaSource {
        val factory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, "DroidRBMobile")
        )
        // Util.inferContentType goes by the path extension: for example, a .m3u8 URI gives HLS,
        // .mpd gives DASH, and a plain .mp4 gives OTHER and so a progressive source.
        return when (val type = Util.inferContentType(uri)) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            else -> {
                // Smooth Streaming (.ism) URIs land here, and the exception propagates out of
                // play.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

}
