package app.download

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.TestSdkConfiguration
import app.updates.UpdatesRepository
import app.updates.VideoService
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvarel.android.sdk.download.RedboxDownloadService
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.room.PlaybackItem
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import session.prefs.PrefsStore

/** Downloads: a request built for a title is queued in the download service, read back with its title, and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.download"])
class DownloadQueueTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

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

    /** The next intent sent to the download service, delivered as Android would. */
    private fun deliver(service: ServiceController<RedboxDownloadService>?): ServiceController<RedboxDownloadService> {
        var intent: Intent? = null
        idleUntil { shadowOf(context).nextStartedService?.also { intent = it } != null }
        return (service ?: Robolectric.buildService(RedboxDownloadService::class.java, intent).create())
            .withIntent(intent).startCommand(0, 1)
    }

    private fun read(repository: DownloadRepository2, id: Int): DownloadedInfo? {
        var answered = false
        var info: DownloadedInfo? = null
        repository.loadDownloadedInfo(id, object : DownloadRepository2.ResultCallback<DownloadedInfo?> {
            override fun onResult(result: DownloadedInfo?) { info = result; answered = true }
        })
        idleUntil { answered }
        return info
    }

    @Test
    fun aTitleIsQueuedReadBackAndRemoved() {
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(2048))))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { DownloadManagerProvider(get()) }
                single { DownloadRepository(get()) }
                single { DownloadInitializationFlow(get()) }
                single<DownloadRepository2> { RedboxDownloadManager(get()) }
                single { DownloadListenerManager() }
                single<UpdatesRepository> { VideoService() }
                single { LocalyticsAnalytics(AnalyticsPropertiesMapper.instance) }
                single { AnalyticsTracker(OnDemandAnalytics(), FirebaseAnalytics.getInstance(get()), AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper) }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        val repository = org.koin.core.context.GlobalContext.get().get<DownloadRepository2>()

        val url = "http://127.0.0.1:${server.port}/media/film-7.mp4"
        val content = NewOfflineContent(7, PlaybackItem(7, "Film", url), productGroupId = 70, playbackDuration = 5400)
        val built = GlobalScope.async(Dispatchers.Unconfined) {
            DownloadRequestBuilder(DownloadHelper.forMediaItem(context, MediaItem.fromUri(url)), content).build()
        }
        idleUntil { built.isCompleted }
        DownloadService.sendAddDownload(context, RedboxDownloadService::class.java, built.getCompleted(), true)
        val service = deliver(null)

        val stored = read(repository, 7)!!
        assertEquals("Film", stored.productName)
        assertEquals(70, stored.productGroupId)
        assertEquals(5400, stored.playbackDuration)
        assertTrue(stored.downloadStatus in setOf(Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_COMPLETED))

        repository.deleteDownload(stored)
        deliver(service)
        idleUntil { read(repository, 7) == null }
        assertNull(read(repository, 7))
    }
}
