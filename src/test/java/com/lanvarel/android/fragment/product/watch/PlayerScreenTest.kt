/*
 * Runs the play flow against a MockWebServer that answers GraphQL requests. The dispatcher records
 * every request path and answers the AvodStreams operation with an SD and an HD stream; it answers
 * everything else with null data. The AppScreens rule receives remote-config values that point the
 * API, base and DRM URLs at this server. The test starts playback from the main activity, builds
 * the PlayerActivity that was recorded, waits for the first media request and checks that only the
 * HD manifest was fetched and loaded.
 */
package com.lanvarel.android.fragment.product.watch

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.model.PlaybackRequestData
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Playing a title from the app: the play call of a title's page (BasePlaybackActivity.startPlayback)
 * opens the player screen, which creates its player, asks the server for the title's streams and
 * prepares the chosen one from the server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's server.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.product.watch"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerScreenTest {
    /**
     * MockWebServer dispatches on its own threads while the test reads on the main thread, so the
     * list must tolerate concurrent adds and reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * base is declared after server, but the dispatcher reads it only when a request arrives,
     * after both properties are initialised.
     */
    private val server: MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.path!!)
                return when {
                    // Operations are told apart by the Apollo operation-name header, not by the
                    // request path or body.
                    request.getHeader("X-APOLLO-OPERATION-NAME") == "AvodStreams" -> MockResponse().setBody("""{"data":{"avodStreams":{
                        "name":"Harbor Lights","redboxTitleId":"7","viewContentReference":"vc-7","vmapUrl":null,"closedCaptions":[],"cuePoints":[],
                        "streams":[{"quality":"SD","url":"$base/media/sd.mpd","drmUrl":"sd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"},
                                   {"quality":"HD","url":"$base/media/hd.mpd","drmUrl":"hd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"}]}}}""")
                    else -> MockResponse().setBody("""{"data":null}""")
                }
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * Computed after start() in the initializer above, so server.port already holds the chosen
     * port.
     */
    private val base: String = "http://127.0.0.1:${server.port}"

    // The app's servers are this class's server: its remote config points there.
    @get:Rule
    val screens = AppScreens { mapOf("api_base_url" to "$base/", "base_url" to base, "drm_base_url" to "$base/drm") }

    /**
     * Shut down after each test to release the port and stop the dispatcher threads.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun playOpensThePlayerScreenWhichPreparesTheTitlesStream() {
        val main = screens.startMain()
        main.startPlayback(PlaybackRequestData(7, "Harbor Lights"), null, "Title Details")
        // Robolectric records started activities instead of launching them, so the player screen
        // is built by hand below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Blocks until the player's first request for a manifest, which happens only after the
        // stream list has been fetched and parsed.
        screens.await { requests.firstOrNull { it.startsWith("/media/") } }
        // distinct() allows the manifest to be fetched more than once; the assertion fails if
        // sd.mpd was ever requested.
        assertEquals(listOf("/media/hd.mpd"), requests.filter { it.startsWith("/media/") }.distinct())
        val player = screen.findViewById<StyledPlayerView>(R.id.playerView).player!!
        assertEquals("$base/media/hd.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screen.finish()
    }
}
