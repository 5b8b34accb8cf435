/*
 * Converts between ExoPlayer downloads and the app's models. A stored download is decoded from its
 * request id and payload into a DownloadedInfo, and a DownloadedInfo becomes a playback request
 * for offline viewing.
 */
package app.download

import com.google.android.exoplayer2.offline.Download
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.model.PlaybackRequestData

/** Converts between downloads and the app's download and playback models. */
object DownloadMappers {

    fun toPlaybackRequest(downloadedInfo: DownloadedInfo): PlaybackRequestData {
        // The licence type is always DOWNLOAD, whatever the record holds.
        return PlaybackRequestData(
            productId = downloadedInfo.productId,
            productName = downloadedInfo.productName,
            playbackDuration = downloadedInfo.playbackDuration,
            productGuidanceRatingFormatted = downloadedInfo.productGuidanceRatingFormatted,
            licenceType = LicenceType.DOWNLOAD,
            productGroupId = downloadedInfo.productGroupId,
            productPage = downloadedInfo.productPage
        )
    }

    fun toDownloadedInfo(download: Download): DownloadedInfo {
        val downloadedInfo = DownloadedInfo()
        // The request data holds the content serialized by DownloadRequestBuilder. When it decodes
        // to null, only downloadPercentage is filled and every other field keeps its default.
        val offlineContent: NewOfflineContent? = NewOfflineContent.fromDataArray(download.request.data)
        if (offlineContent != null) {
            // The request id is the product id as text, so "123" gives 123 and a non-numeric id
            // gives -1.
            downloadedInfo.productId = download.request.id.toIntOrNull() ?: -1
            downloadedInfo.productName = offlineContent.playbackItem.productName
            downloadedInfo.productGuidanceRatingFormatted =
                offlineContent.productGuidanceRatingFormatted
            downloadedInfo.playbackDuration = offlineContent.playbackDuration
            // toInt() drops the fraction, so 12.9 seconds becomes 12.
            downloadedInfo.playbackProgress = offlineContent.playbackItem.progressSeconds.toInt()
            downloadedInfo.productThumbnailUrl = offlineContent.productThumbnailUrl
            downloadedInfo.downloadStatus = download.state
            downloadedInfo.productGroupId = offlineContent.productGroupId
        }
        downloadedInfo.downloadPercentage = download.getPercentDownloaded()

        return downloadedInfo
    }
}
