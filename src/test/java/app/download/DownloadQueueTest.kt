/*
 * Runs one title's download through the real download service on a local server. A request built
 * for a title is sent to RedboxDownloadService, and the intent the service was started with is
 * handed to it by hand. The stored info is then read back through the repository's callback. A
 * delete goes to the same service instance, and the test polls until the read returns nothing.
 */
package app.download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.updates.UpdatesRepository
import app.updates.VideoService
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.lanvarel.android.sdk.download.RedboxDownloadService
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.room.PlaybackItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import server.awaitMain

/** Downloads: a request built for a title is queued in the download service, read back with its title, and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.download"])
class DownloadQueueTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * DownloadRepository2 is bound to RedboxDownloadManager, so the repository looked up in the
     * test is that implementation.
     */
    private val backend = GraphQlTestServer(module {
        single { DownloadManagerProvider(get()) }
        single { DownloadRepository(get()) }
        single { DownloadInitializationFlow(get()) }
        single<DownloadRepository2> { RedboxDownloadManager(get()) }
        single { DownloadListenerManager() }
        single<UpdatesRepository> { VideoService() }
    })

    @After
    fun tearDown() = backend.stop()

    /** The next intent sent to the download service, delivered as Android would. */
    private fun deliver(service: ServiceController<RedboxDownloadService>?): ServiceController<RedboxDownloadService> {
        // nextStartedService takes the oldest intent from the shadow's queue, so each call gets
        // the next start; awaitMain polls until one is there.
        val intent = awaitMain { shadowOf(context).nextStartedService }
        // The first call builds and creates the service. Later calls pass the same controller
        // back, so the removal reaches the service that queued the download.
        return (service ?: Robolectric.buildService(RedboxDownloadService::class.java, intent).create())
            .withIntent(intent).startCommand(0, 1)
    }

    private fun read(repository: DownloadRepository2, id: Int): DownloadedInfo? {
        // answered is kept apart from info because null is a real answer after a delete, so info
        // alone cannot show that the callback ran.
        var answered = false
        var info: DownloadedInfo? = null
        repository.loadDownloadedInfo(id, object : DownloadRepository2.ResultCallback<DownloadedInfo?> {
            override fun onResult(result: DownloadedInfo?) { info = result; answered = true }
        })
        awaitMain { answered.takeIf { it } }
        return info
    }

    @Test
    fun aTitleIsQueuedReadBackAndRemoved() {
        backend.start(fetched = false)
        // One response with a 2048-byte body, served for the media URL below.
        backend.enqueue(MockResponse().setBody(Buffer().write(ByteArray(2048))))
        val repository = org.koin.core.context.GlobalContext.get().get<DownloadRepository2>()

        val url = "http://127.0.0.1:${backend.server.port}/media/film-7.mp4"
        // Id 7, group 70 and duration 5400 are the values the assertions read back from the stored
        // info.
        val content = NewOfflineContent(7, PlaybackItem(7, "Film", url), productGroupId = 70, playbackDuration = 5400)
        // On Unconfined, build starts at once on this thread and resumes wherever it suspends, so
        // the test polls isCompleted instead of blocking on it.
        val built = GlobalScope.async(Dispatchers.Unconfined) {
            DownloadRequestBuilder(DownloadHelper.forMediaItem(context, MediaItem.fromUri(url)), content).build()
        }
        // getCompleted throws unless the Deferred has finished, and takeIf returns the Deferred
        // only once it has.
        val request = awaitMain { built.takeIf { it.isCompleted } }.getCompleted()
        // Under Robolectric this only records the start intent, so deliver must hand it to the
        // service.
        DownloadService.sendAddDownload(context, RedboxDownloadService::class.java, request, true)
        val service = deliver(null)

        val stored = read(repository, 7)!!
        assertEquals("Film", stored.productName)
        assertEquals(70, stored.productGroupId)
        assertEquals(5400, stored.playbackDuration)
        // The download runs asynchronously and may already have moved past queued, so any of these
        // three states passes.
        assertTrue(stored.downloadStatus in setOf(Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_COMPLETED))

        repository.deleteDownload(stored)
        deliver(service)
        // Every poll makes a new read, and waiting stops once the record is gone.
        awaitMain { true.takeIf { read(repository, 7) == null } }
        assertNull(read(repository, 7))
    }
}
