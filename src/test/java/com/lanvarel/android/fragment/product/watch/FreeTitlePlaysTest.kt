package com.lanvarel.android.fragment.product.watch

import android.os.Bundle
import android.widget.Button
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.sdk.model.PlaybackRequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * A free title (its pricing plan is ad supported), signed out, in MainActivity: its page's
 * "Watch free" opens the player on the title's own digital id, whose stream the backend stand-in
 * gives to anyone. The device has no decoders: the player runs with its renderers off.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.product.watch.free"])
class FreeTitlePlaysTest {
    @get:Rule
    val screens = AppScreens()

    @Test
    fun watchFreePlaysTheFreeTitlesOwnStream() {
        val main = screens.startMain()
        screens.nav(main).navigateToTitleDetails(titleId = 41004, viewedFrom = "Watch Free")
        val watchFree = main.getString(R.string.landing_card_watch_avod_button)
        val page = screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.childFragmentManager?.findFragmentByTag("fragmentTdp")?.view }
        screens.idle(2000)
        assertTrue(screens.texts(page).toString(), screens.click(page, watchFree))
        // The phone's mobile network is connected too: the app asks before streaming, and the user goes on.
        screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(R.id.alertPositiveBtn) }.performClick()
        val intent = screens.await { shadowOf(main).nextStartedActivity }
        assertEquals(71004, intent.getParcelableExtra<PlaybackRequestData>("playbackItem")!!.titleId)

        val saved = Bundle().apply {
            putBundle("track_selector_parameters", DefaultTrackSelector.Parameters.Builder(main)
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build().toBundle())
        }
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup(saved).get()
        val player = screens.await { screen.findViewById<StyledPlayerView>(R.id.playerView).player?.takeIf { it.currentMediaItem != null } }
        assertEquals("${screens.backendUrl}/media/71004/dash.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screen.finish()
    }
}
