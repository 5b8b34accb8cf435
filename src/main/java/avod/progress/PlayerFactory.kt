/*
 * Builds the player controller for a playback request by handing the context, request data, player
 * view and saved state straight to a RedboxMediaPlayer.
 */
package avod.progress

import android.content.Context
import android.os.Bundle
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.player.PlayerController
import com.lanvarel.android.sdk.player.RedboxMediaPlayer

class PlayerFactory {
    companion object {
        /**
         * Always returns a RedboxMediaPlayer; savedInstanceState may be null and is passed on
         * as given.
         */
        fun createPlayer(
            context: Context,
            playbackRequestData: PlaybackRequestData,
            styledPlayerView: StyledPlayerView,
            savedInstanceState: Bundle?,
        ): PlayerController {
          // The declared return type is PlayerController, so callers see the concrete
          // RedboxMediaPlayer only through that interface, and a new player can be created for
          // each call.
          return RedboxMediaPlayer(
              context,
              playbackRequestData,
              styledPlayerView,
              savedInstanceState)
        }
    }
}
