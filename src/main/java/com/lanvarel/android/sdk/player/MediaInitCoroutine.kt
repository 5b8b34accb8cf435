/*
 * Suspends until the player has been set up to play the given item.
 */
package com.lanvarel.android.sdk.player

import com.lanvarel.android.sdk.model.room.PlaybackItem

suspend fun mediaInitCoroutine(
    sdkExoPlayer: RedboxMediaPlayer,
    playbackItem: PlaybackItem
) {
    sdkExoPlayer.initializePlayerFor(playbackItem)
}
