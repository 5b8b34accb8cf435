/*
 * Supplies media-session queue descriptions for ExoPlayer's timeline navigator. Each window gets
 * only a title, taken from the player's current playback request rather than from the window
 * itself.
 */
package com.lanvarel.android.sdk.player

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import app.di2.PlayerStrings
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class QueueNavigator(private val redboxPlayer: RedboxMediaPlayer, mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        // Preview requests wrap the product name in the localized preview title string, and all
        // other requests use the bare name.
        val title = when {
            redboxPlayer.playbackRequest.isPreview -> {
                redboxPlayer.context.getString(PlayerStrings.preview_title, redboxPlayer.playbackRequest.productName)
            }
            else -> {
                redboxPlayer.playbackRequest.productName
            }
        }
        return MediaDescriptionCompat
            .Builder()
            .setTitle(title)
            .build()
    }
}
