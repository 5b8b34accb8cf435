package app.download

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.MimeTypes
import com.lanvarel.android.sdk.download.RedboxDownloadService
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.room.PlaybackItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.net.URL
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * A download of an owned title's stream on the backend stand-in: the download service fetches
 * every segment of the stream's tracks and completes.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.download.stream"])
class StreamDownloadTest {
    @get:Rule
    val screens = AppScreens()

    @Test
    fun aDownloadOfTheStreamFetchesEverySegmentAndCompletes() {
        val app = screens.startApp()
        val url = "${screens.backendUrl}/media/71001/dash.mpd"
        val provider = KoinJavaComponent.get<DownloadManagerProvider>(DownloadManagerProvider::class.java)
        val helper = DownloadHelper.forMediaItem(
            MediaItem.Builder().setUri(url).setMimeType(MimeTypes.APPLICATION_MPD).build(),
            DownloadHelper.getDefaultTrackSelectorParameters(app), DefaultRenderersFactory(app), provider.cacheDataSourceFactory, null)
        val content = NewOfflineContent(71001, PlaybackItem(71001, "The Long Harbor", url), productGroupId = 41001, playbackDuration = 7080)
        val built = GlobalScope.async(Dispatchers.Unconfined) { DownloadRequestBuilder(helper, content).build() }
        val request = screens.await { built.takeIf { it.isCompleted } }.getCompleted()
        DownloadService.sendAddDownload(app, RedboxDownloadService::class.java, request, true)
        Robolectric.buildService(RedboxDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val download = screens.await { provider.downloadManager.downloadIndex.getDownload("71001")?.takeIf { it.state == Download.STATE_COMPLETED || it.state == Download.STATE_FAILED } }
        assertEquals(Download.STATE_COMPLETED, download.state)
        // Every file of the tracks that the default selection takes on a phone with the streams' decoders: the video's and
        // the English audio's initialization and 24 five-minute segments.
        val files = listOf("video", "audio-en").flatMap { track -> listOf("$track/init.mp4") + (1..24).map { "$track/$it.m4s" } }
        assertEquals(files.sumOf { URL("${screens.backendUrl}/media/71001/$it").readBytes().size.toLong() }, download.bytesDownloaded)
    }
}
