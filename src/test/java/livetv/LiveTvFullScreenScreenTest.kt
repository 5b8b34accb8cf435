package livetv

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.livetv.player.LiveTvFullScreenActivity
import com.lanvarel.android.livetv.player.LiveTvPlayerInstance
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Live TV in full screen, from the launcher: the Watch Free tab's live TV page opens it with its
 * full-screen button; it shows the channel playing (the backend's live stream), its channel buttons
 * step through the channel list, each channel playing, its mute button turns the sound on, and its exit button hands the channel back to the tab.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["livetv.fullscreen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveTvFullScreenScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theFullScreenPlayerShowsItsChannelAndItsButtonsWork() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_watch_free
        screens.await { main.findViewById<TabLayout>(R.id.watch_free_tab_layout)?.getTabAt(1) }.view.performClick()
        val expand = screens.await { main.findViewById<View>(R.id.expandFullScreen)?.takeIf { it.isShown } }
        // The tab plays the first channel once its list has come.
        screens.await { LiveTvPlayerInstance.selectedItem }
        playsLive(main.findViewById(R.id.playerView), "harbor-news")
        expand.performClick()

        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LiveTvFullScreenActivity::class.java.name, intent.component!!.className)
        val full = Robolectric.buildActivity(LiveTvFullScreenActivity::class.java, intent).setup().get()
        val channel = full.findViewById<TextView>(R.id.live_tv_channel_name)
        assertEquals("Harbor News", channel.text.toString())
        playsLive(full.findViewById(R.id.playerView), "harbor-news")

        // The down button moves to the next channel of the list, which plays; a switch within
        // 300 ms of the last is ignored, and the list's ends stop it.
        full.findViewById<View>(R.id.button_channel_down).performClick()
        assertEquals("Classic Cinema", channel.text.toString())
        full.findViewById<View>(R.id.button_channel_up).performClick()
        assertEquals("Classic Cinema", channel.text.toString())
        playsLive(full.findViewById(R.id.playerView), "classic-cinema")
        full.findViewById<View>(R.id.button_channel_down).performClick()
        assertEquals("Classic Cinema", channel.text.toString())
        screens.idle(400)
        full.findViewById<View>(R.id.button_channel_up).performClick()
        assertEquals("Harbor News", channel.text.toString())
        playsLive(full.findViewById(R.id.playerView), "harbor-news")

        // Playback starts muted; the mute button turns the sound on.
        val mute = full.findViewById<View>(R.id.muteVolume)
        assertEquals(0f, LiveTvPlayerInstance.volume)
        mute.performClick()
        assertEquals(1f, LiveTvPlayerInstance.volume)
        assertEquals(full.getString(R.string.cd_unmute), mute.contentDescription)

        full.findViewById<View>(R.id.exitFullScreen).performClick()
        assertTrue(full.isFinishing)
        val result = shadowOf(full)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Harbor News", result.resultIntent.getParcelableExtra<LiveTvItem>("extra_live_tv_item_param")?.name)
        assertTrue(result.resultIntent.getBooleanExtra("extra_closed_by_user", false))
    }

    /** The view plays the channel's live stream from the backend: its position runs. */
    private fun playsLive(view: StyledPlayerView, channel: String) {
        val player = screens.await { view.player?.takeIf { it.isPlaying && it.isCurrentMediaItemLive } }
        assertEquals("${screens.backendUrl}/media/live/$channel.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        val start = player.currentPosition
        screens.await { player.takeIf { it.isPlaying && it.currentPosition >= start + 500 } }
    }
}
