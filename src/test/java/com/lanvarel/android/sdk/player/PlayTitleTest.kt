package com.lanvarel.android.sdk.player

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadManagerProvider
import app.download.DownloadRepository
import app.playback.PlaybackManager
import avod.progress.AvodProgressStore
import avod.progress.PlayerFactory
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import session.prefs.PrefsStore

/** Playing a title: the player asks the server for the title's streams, prepares the chosen one and reports progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.sdk.player"])
class PlayTitleTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val backend: GraphQlTestServer = GraphQlTestServer(
        settings = { base -> mapOf("drm_base_url" to "$base/drm", "analytics_analytics_url" to "$base/analytics/") },
        modules = listOf(module {
            single { PlaybackManager() }
            single { DownloadManagerProvider(get()) }
            single { DownloadRepository(get()) }
            single { AvodProgressStore(get()) }
            single { LocalyticsAnalytics(AnalyticsPropertiesMapper.instance) }
            single { AnalyticsTracker(OnDemandAnalytics(), FirebaseAnalytics.getInstance(get()), AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper) }
            factory<MediaInitializationFlow> { (data: PlaybackRequestData, listener: MediaInitializationFlow.FlowListener, scope: CoroutineScope) ->
                OfflineAwareMediaInitializationFlow(data, listener, scope)
            }
        }),
    ) { request ->
        paths.add(request.path + " " + request.body.readUtf8())
        if (request.getHeader("X-APOLLO-OPERATION-NAME") != "AvailableStreams") """{"data":null}""" else """{"data":{"me":{"availableStreams":{
            "name":"Film","redboxTitleId":"7","viewContentReference":"vc-7","vmapUrl":null,"closedCaptions":[],"cuePoints":[],
            "streams":[{"quality":"SD","url":"${base()}/media/sd.mp4","drmUrl":"sd","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"},
                       {"quality":"HD","url":"${base()}/media/hd.mp4","drmUrl":"lic/7","licenseRequestToken":null,"drmType":null,"format":null,"adsType":"NONE","availability":"TVOD"}]}}}}"""
    }

    private fun base(): String = "http://127.0.0.1:${backend.server.port}"

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var ok = done()
        while (!ok && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            ok = done()
        }
        assertTrue(ok)
    }

    @Test
    fun theTitlesHdStreamIsPrepared() {
        backend.start()
        PrefsStore(context).newApiToken = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIxIn0.c2ln"

        var prepared: Pair<ExoPlayer, PlaybackItem>? = null
        val player = PlayerFactory.createPlayer(context, PlaybackRequestData(7, "Film"), StyledPlayerView(context), null)
        player.setListener(object : Listener() {
            override fun onMediaChanged(player: ExoPlayer, playbackItem: PlaybackItem) { prepared = player to playbackItem }
        })
        player.prepare()
        idleUntil { prepared != null }

        val item = prepared!!.second
        assertEquals("${base()}/media/hd.mp4", item.contentUrl)
        assertEquals("${base()}/drm/lic/7", item.drmUrl)
        assertEquals("vc-7", item.viewContentReference)
        // The player loads the chosen stream from the server (which answers no media here).
        idleUntil { paths.any { it.startsWith("/media/hd.mp4") } }

        // Playing reports the progress to the analytics endpoint at once.
        assertTrue(paths.none { it.contains("ContentProgress") })
        player.play()
        idleUntil { paths.any { it.startsWith("/analytics/") && it.contains("\"topic\":\"ContentProgress\"") } }
        player.destroy()
    }

    private open class Listener : PlayerController.PlayerListener {
        override fun onPlayerError(player: ExoPlayer?, error: PlayerController.PlayerErrorType, fault: Fault) = Unit
        override fun onMediaLoaded(player: ExoPlayer?, playbackItem: PlaybackItem?) = Unit
        override fun onProgress(playbackPositionSeconds: Double) = Unit
        override fun onContentInfo(contentInfo: PlaybackContentInfo) = Unit
        override fun onStopped() = Unit
        override fun onSeek(position: Long?) = Unit
        override fun onBuffering() = Unit
        override fun onPlaybackStarted() = Unit
        override fun onPlaybackPaused() = Unit
        override fun onPlaybackCompleted() = Unit
        override fun onPrepared(player: ExoPlayer?) = Unit
        override fun onMediaChanged(player: ExoPlayer, playbackItem: PlaybackItem) = Unit
        override fun onAdEvent(player: ExoPlayer?, adEvent: AdEvent?) = Unit
        override fun onAdStarted() = Unit
        override fun onAdCompleted() = Unit
        override fun onAdError(adErrorEvent: AdErrorEvent?) = Unit
    }
}
