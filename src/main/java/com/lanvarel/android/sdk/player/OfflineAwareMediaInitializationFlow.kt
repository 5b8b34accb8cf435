/*
 * Starts playback from a completed local download when one exists, and otherwise runs the
 * inherited initialization. Off TV, initializeMedia tries the offline path first; it reads the
 * download and saved progress from the injected repository, reports the item itself, and returns
 * null to trigger the fallback.
 */
package com.lanvarel.android.sdk.player

import com.google.android.exoplayer2.offline.Download
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import app.download.DownloadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import app.di2.ClientPlatform
import app.di2.RedboxSdk

internal class OfflineAwareMediaInitializationFlow(
    playbackRequestData: PlaybackRequestData,
    listener: MediaInitializationFlow.FlowListener,
    coroutineScope: CoroutineScope
) : MediaInitializationFlow(playbackRequestData, listener, coroutineScope) {
    private val cache: DownloadRepository by inject()

    private suspend fun getOfflinePlaybackItem(): PlaybackItem? {
        // The product id string keys both the download lookup and the stored progress.
        val id = getPlaybackRequestData().productId.toString()
        val download = withContext(Dispatchers.IO) {
            // Downloads that are not completed count as absent, so partial downloads fall back to
            // the inherited flow.
            cache.getDownload(id)?.takeIf { it.state == Download.STATE_COMPLETED }
        }
        val content = NewOfflineContent.fromDataArray(download?.request?.data)
        // A missing download, unparsable data or absent playback item returns null before any
        // notification.
        return (content?.playbackItem ?: return null)
            .also { pb ->
                val progressSeconds = cache.getProgressSeconds(id)
                // A negative stored value leaves the item's own progress unchanged.
                if (progressSeconds >= 0L) pb.progressSeconds = progressSeconds
            }.also {
                // dispatch that the playback specifics have been retrieved
                notifyAction(MediaInitializationFlow.ViewContentAction.VIEW_CONTENT_COMPLETE)

                // hand the offline playback item to the listener on the main thread
                withContext(Dispatchers.Main) { getListener().onPlaybackReady(it) }
            }
    }

    override suspend fun initializeMedia() {
        // offline content is not looked up on TV
        if (RedboxSdk.config.platformName == ClientPlatform.TV.value) {
            super.initializeMedia()
            return
        }
        // Super runs only when no offline item was found and reported.
        getOfflinePlaybackItem() ?: super.initializeMedia()
    }
}
