package app.updates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.DownloadAction
import app.di2.RedboxSdk
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.Action
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import session.prefs.PrefsStore

/** A download update the server does not take is kept, and sent again when the SDK resends missed updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.updates"])
class FailedDownloadUpdateIsResentTest {
    /**
     * Starts as a GraphQL errors body, so the first send counts as a failure.
     */
    private var answer = """{"errors": [{"message": "unavailable"}]}"""
    private val backend = GraphQlTestServer(module {
        single { UpdatesStore(get()) }
        single<UpdatesRepository> { VideoService() }
    }) { answer }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aRefusedUpdateIsStoredThenResent() = runBlocking {
        backend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        PrefsStore(context).newApiToken = "token-1"

        // Title id 42 is what the resent body must carry as redboxTitleId "42".
        val complete = Action(DownloadAction.COMPLETE.value, null, "ref-42", 42, null)
        assertTrue(VideoService().queueUpdates(setOf(complete)) is Result.Error)
        // Taking the failed request here leaves the resend as the next request the server sees.
        assertEquals("UpdateDownloadProgress", backend.server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("X-APOLLO-OPERATION-NAME"))

        answer = """{"data": {"progress": {"updateDownload": "42"}}}"""
        // coroutineScope returns only after work launched on this scope has finished, so the
        // resend is done before its request is taken.
        coroutineScope { RedboxSdk.resendMissedDownloadActions(this) }

        val resent = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(resent.body.readUtf8().contains("\"redboxTitleId\":\"42\""))
        // A fresh UpdatesStore on the same context finds nothing pending, because the resend took
        // the stored update.
        assertTrue(UpdatesStore(context).takePendingUpdates().isEmpty())
    }
}
