/*
 * Releases the player, then reinitializes it for the current item, if there is one.
 */
package com.lanvarel.android.sdk.player

suspend fun playerErrorCoroutine(sdkExoPlayer: RedboxMediaPlayer) {
    sdkExoPlayer.releasePlayerFor()
    sdkExoPlayer.currentItem?.let {
        sdkExoPlayer.initializePlayerFor(it)
    }
}
