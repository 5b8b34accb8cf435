package app.player.dialog

import android.view.View
import android.widget.ImageButton
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * A phone held in landscape, an owned title playing: the player's audio and subtitles button
 * opens its dialog, whose Confirm button shows whole inside the dialog's window under the
 * tabs and the track list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.player.dialog.confirminlandscape"], qualifiers = "w360dp-h640dp-land-xhdpi")
class PlayerDialogConfirmInLandscapeTest {
    @get:Rule
    val screens = AppScreens()

    @Test
    fun theAudioAndSubtitlesDialogShowsItsConfirmButtonWholeInLandscape() {
        val main = screens.startFromLauncher()
        screens.signIn()
        val screen = screens.resumePlay(main, 41001).get()
        val player = screens.await { screen.findViewById<StyledPlayerView>(R.id.playerView).player }
        screens.await { player.takeIf { it.playbackState == Player.STATE_READY } }

        screen.findViewById<ImageButton>(R.id.audio_cc_language).performClick()
        screens.idle(1000)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleDialogFragment>().single().requireDialog()
        assertTrue(dialog.isShowing)
        val confirm = dialog.window!!.decorView.findViewById<View>(R.id.button_confirm)
        assertTrue(confirm.isShown && screens.wholly(confirm))
        screen.finish()
    }
}
