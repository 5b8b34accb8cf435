/*
 * Exposes the player's current position as a zero-argument function returning Int.
 */
package com.lanvarel.android.sdk.player

class PlaybackPositionProvider(private val player: RedboxMediaPlayer) : () -> Int {
    override fun invoke(): Int {
        return player.getCurrentPosition()
    }
}
