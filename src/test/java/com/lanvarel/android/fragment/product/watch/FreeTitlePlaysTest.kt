package com.lanvarel.android.fragment.product.watch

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
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * A free title (its pricing plan is ad supported), signed out, in MainActivity: its page's
 * "Watch free" opens the player on the title's own digital id, whose stream the backend stand-in
 * gives to anyone.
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
        val intent = screens.await { shadowOf(main).nextStartedActivity }
        assertEquals(71004, intent.getParcelableExtra<PlaybackRequestData>("playbackItem")!!.titleId)

        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = screens.await { screen.findViewById<StyledPlayerView>(R.id.playerView).player?.takeIf { it.currentMediaItem != null } }
        assertEquals("${screens.backendUrl}/media/71004/dash.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screen.finish()
    }
}
