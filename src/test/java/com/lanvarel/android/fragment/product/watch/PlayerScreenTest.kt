package com.lanvarel.android.fragment.product.watch

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.app.App
import com.lanvarel.android.sdk.model.PlaybackRequestData
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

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
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    private val base by lazy { "http://127.0.0.1:${server.port}" }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun playOpensThePlayerScreenWhichPreparesTheTitlesStream() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.path!!)
                return when {
                    request.path == "/template" -> MockResponse().setBody(
                        """{"api_base_url": "$base/", "base_url": "$base", "drm_base_url": "$base/drm"}""")
                    request.getHeader("X-APOLLO-OPERATION-NAME") == "AvodStreams" -> MockResponse().setBody("""{"data":{"avodStreams":{
                        "name":"Harbor Lights","redboxTitleId":"7","viewContentReference":"vc-7","vmapUrl":null,"closedCaptions":[],"cuePoints":[],
                        "streams":[{"quality":"SD","url":"$base/media/sd.mpd","drmUrl":"sd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"},
                                   {"quality":"HD","url":"$base/media/hd.mpd","drmUrl":"hd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"}]}}}""")
                    else -> MockResponse().setBody("""{"data":null}""")
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "$base/template")
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == "$base/" } }

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.startPlayback(PlaybackRequestData(7, "Harbor Lights"), null, "Title Details")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        await { requests.firstOrNull { it.startsWith("/media/") } }
        assertEquals(listOf("/media/hd.mpd"), requests.filter { it.startsWith("/media/") }.distinct())
        val player = screen.findViewById<StyledPlayerView>(R.id.playerView).player!!
        assertEquals("$base/media/hd.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screen.finish()
    }

    /** Runs the main looper until read() answers (the app's requests come back on the main thread). */
    private fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer in time")
    }
}
