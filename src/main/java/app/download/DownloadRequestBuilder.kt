/*
 * Turns the DownloadHelper prepare callback into a suspending call. The call returns a
 * DownloadRequest for one piece of offline content, or throws the prepare error.
 */
package app.download

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger

class DownloadRequestBuilder(
    private val downloadHelper: DownloadHelper,
    private val content: NewOfflineContent
) {
    companion object {
        val TAG = DownloadRequestBuilder::class.java.simpleName
    }

    /**
     * If preparation does not finish within 30000 ms, withTimeout cancels the wait and throws
     * TimeoutCancellationException.
     */
    suspend fun build(): DownloadRequest = withTimeout(30000) {
        suspendCancellableCoroutine { continuation ->
            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    Logger.errorWithThrowable(TAG, "Failed to start download", e)
                    continuation.resumeWithException(e)
                }

                override fun onPrepared(helper: DownloadHelper) {
                    // The request id is the product id as text and its data is the serialized
                    // content. DownloadMappers reads both of them back.
                    continuation.resume(
                        downloadHelper.getDownloadRequest(
                            content.playbackItem.productId.toString(),
                            NewOfflineContent.toDataArray(content)
                        )
                    )
                }
            })
        }
    }
}
