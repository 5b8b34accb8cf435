package com.lanvarel.android.fragment.product.watch

import android.view.View
import android.widget.ImageButton
import app.player.dialog.AudioSubtitleDialogFragment
import app.player.dialog.TrackListFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * An owned title on the backend stand-in, from the launcher: its page's Resume play opens the
 * player screen, which plays the title's DASH stream from the position reached; its
 * audio/subtitles dialog lists the stream's captions and audio languages, and choosing English
 * captions and Spanish audio switches both while playback goes on.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.product.watch.owned"])
class OwnedTitlePlaysTest {
    @get:Rule
    val screens = AppScreens()

    @Test
    fun anOwnedTitlePlaysFromItsPageAndSwitchesToSpanishAudioWithEnglishCaptions() {
        val main = screens.startFromLauncher()
        screens.signIn()
        val screen = screens.resumePlay(main, 41001).get()
        val player = screens.await { screen.findViewById<StyledPlayerView>(R.id.playerView).player }
        val start = screens.await { player.currentPosition.takeIf { player.playbackState == Player.STATE_READY && player.isPlaying } }
        assertEquals("${screens.backendUrl}/media/71001/dash.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(118 * 60_000L, player.duration)
        screens.await { player.takeIf { it.isPlaying && it.currentPosition >= start + 1000 } }

        screen.findViewById<ImageButton>(R.id.audio_cc_language).performClick()
        screens.idle(500)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleDialogFragment>().single()
        val window = dialog.requireDialog().window!!.decorView
        val tabs = window.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf(screen.getString(R.string.closed_captions), screen.getString(R.string.audio_language)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val (captions, audio) = dialog.childFragmentManager.fragments.filterIsInstance<TrackListFragment>().map { it.requireView() }
        assertEquals(listOf("None", "English"), screens.texts(captions))
        assertEquals(listOf("English", "Spanish"), screens.texts(audio).map { it.substringBefore(",") })
        assertTrue(screens.click(captions, "English"))
        tabs.getTabAt(1)!!.select()
        assertTrue(screens.click(audio, "Spanish"))
        window.findViewById<View>(R.id.button_confirm).performClick()

        screens.await { player.takeIf { selected(it, C.TRACK_TYPE_AUDIO) == "es" && selected(it, C.TRACK_TYPE_TEXT) == "en" } }
        val switched = screens.await { player.currentPosition.takeIf { player.isPlaying } }
        screens.await { player.takeIf { it.isPlaying && it.currentPosition >= switched + 1000 } }
        // The captions of the moment: the stand-in's cues run through the title's name and description.
        val cue = screens.await { player.currentCues.cues.firstOrNull()?.text?.toString() }
        assertTrue(cue, cue == "The Long Harbor" || cue in "A lighthouse keeper finds a ship that is not on any chart. The crew has a story nobody believes.")
        screen.finish()
    }

    /** The language of the track of the type that the player plays, if any. */
    private fun selected(player: Player, type: Int) =
        player.currentTracks.groups.firstOrNull { it.type == type && it.isSelected }?.getTrackFormat(0)?.language
}
