package com.lanvarel.android.fragment.product.watch

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The position reached is saved: an owned title played from its page and left later on reports
 * where it was left (the player's content-progress event, to the app's analytics endpoint), and
 * the title, opened again, resumes there.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.product.watch.progress"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PositionReachedIsSavedTest {
    // The analytics endpoint is this backend's, as the app's other servers are.
    @get:Rule
    val screens = AppScreens { mapOf("analytics_analytics_url" to "$it/analytics/") }

    @Test
    fun aTitleLeftAtALaterPositionResumesThereWhenOpenedAgain() {
        val main = screens.startFromLauncher()
        screens.signIn()
        val (screen, player) = play(main)
        val start = player.currentPosition
        screens.await { player.takeIf { it.currentPosition >= start + 10_000 } }
        val left = (player.currentPosition / 1000).toInt()
        screen.pause().stop().destroy()
        screens.await { left.takeIf { screens.account().getAsJsonArray("locker")[0].asJsonObject["progressSeconds"].asInt == it } }

        val (_, again) = play(main)
        assertTrue("${again.currentPosition} ms, left at $left s", again.currentPosition / 1000 in left..left + 1)
    }

    /** Resume play on the page of The Long Harbor (owned), and the player screen it opens, once it plays. */
    private fun play(main: MainActivity): Pair<ActivityController<PlayerActivity>, Player> {
        val screen = screens.resumePlay(main, 41001)
        return screen to screens.await { screen.get().findViewById<StyledPlayerView>(R.id.playerView).player?.takeIf { it.isPlaying } }
    }
}
