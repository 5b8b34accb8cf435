/*
 * Opens PlayerActivity with a PlaybackRequestData for title 7 against a local server that answers
 * the AvailableStreams GraphQL operation with an SD and an HD stream, and any other request with
 * null data. The Koin module wraps the flow's listener so the PlaybackItem passed to
 * onPlaybackReady is captured in prepared before being handed on. Each request the server receives
 * is logged in paths as its path plus its body, and the test polls that log with awaitMain to see
 * the media fetch and then the progress report.
 */
package com.lanvarel.android.sdk.player

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadManagerProvider
import app.download.DownloadRepository
import app.playback.PlaybackManager
import avod.progress.AvodProgressStore
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import server.awaitMain
import session.prefs.PrefsStore

/**
 * Playing a title: the player screen (PlayerActivity, opened with the title) asks the server for the
 * title's streams, prepares the chosen one and reports progress when it plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.sdk.player"])
class PlayTitleTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The handler appends from the server's threads while the test reads from its own, so a
     * concurrent list is used.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Stays null until the wrapped onPlaybackReady runs; the test waits on it.
     */
    private var prepared: PlaybackItem? = null
    private val base get() = "http://127.0.0.1:${backend.server.port}"
    private val backend: GraphQlTestServer = GraphQlTestServer(module {
        single { PlaybackManager() }
        single { DownloadManagerProvider(get()) }
        single { DownloadRepository(get()) }
        single { AvodProgressStore(get()) }
        // The player's stream flow as the app's module makes it; the test hears the item it hands the player.
        factory<MediaInitializationFlow> { (data: PlaybackRequestData, listener: MediaInitializationFlow.FlowListener, scope: CoroutineScope) ->
            OfflineAwareMediaInitializationFlow(data, object : MediaInitializationFlow.FlowListener by listener {
                override fun onPlaybackReady(playbackItem: PlaybackItem?) {
                    prepared = playbackItem
                    // Passing the item on keeps the screen's own flow going, so the player still
                    // prepares and loads the stream.
                    listener.onPlaybackReady(playbackItem)
                }
            }, scope)
        }
    }, settings = { """, "drm_base_url": "$it/drm", "analytics_analytics_url": "$it/analytics/"""" }) { request ->
        paths.add(request.path + " " + request.body.readUtf8())
        // Requests are told apart by the Apollo operation-name header. The HD entry's drmUrl lic/7
        // is joined to the drm_base_url setting, giving $base/drm/lic/7 as asserted below.
        if (request.getHeader("X-APOLLO-OPERATION-NAME") == "AvailableStreams") """{"data":{"me":{"availableStreams":{
            "name":"Film","redboxTitleId":"7","viewContentReference":"vc-7","vmapUrl":null,"closedCaptions":[],"cuePoints":[],
            "streams":[{"quality":"SD","url":"$base/media/sd.mp4","drmUrl":"sd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"},
                       {"quality":"HD","url":"$base/media/hd.mp4","drmUrl":"lic/7","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"}]}}}}"""
        else """{"data":null}"""
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTitlesHdStreamIsPrepared() {
        backend.start()
        // The screen is started signed in: a token is stored in PrefsStore before it opens.
        PrefsStore(context).newApiToken = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIxIn0.c2ln"

        val intent = Intent(context, PlayerActivity::class.java).putExtra("playbackItem", PlaybackRequestData(7, "Film"))
        // setup takes the activity through create, start and resume, which starts the stream flow.
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val item = awaitMain { prepared }
        // Of the SD and HD streams served, the HD one is the one prepared.
        assertEquals("$base/media/hd.mp4", item.contentUrl)
        assertEquals("$base/drm/lic/7", item.drmUrl)
        assertEquals("vc-7", item.viewContentReference)
        // The player loads the chosen stream from the server (which answers no media here).
        awaitMain { paths.firstOrNull { it.startsWith("/media/hd.mp4") } }

        // Playing (the player view's play control) reports the progress to the analytics endpoint at once.
        assertTrue(paths.none { it.contains("ContentProgress") })
        screen.get().findViewById<StyledPlayerView>(R.id.playerView).player!!.play()
        awaitMain { paths.firstOrNull { it.startsWith("/analytics/") && it.contains("\"topic\":\"ContentProgress\"") } }
        // Ends the screen's lifecycle before tearDown stops the backend.
        screen.pause().stop().destroy()
    }
}
