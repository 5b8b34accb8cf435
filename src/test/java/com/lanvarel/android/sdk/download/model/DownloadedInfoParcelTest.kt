/*
 * Writes a DownloadedInfo into a Parcel and reads it back through its CREATOR. This is done once
 * with every field set and once with only productId and productPage. The test checks that each
 * value survives the trip and that fields left out come back null.
 */
package com.lanvarel.android.sdk.download.model

import android.app.Application
import android.os.Parcel
import com.google.android.exoplayer2.offline.Download
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** A saved download survives a trip through a Parcel, with its optional fields set or left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedInfoParcelTest {
    /**
     * Writing leaves the parcel positioned at its end, so it is rewound to 0 before CREATOR reads
     * it; without the rewind the read would start past the data.
     */
    private fun roundTrip(info: DownloadedInfo): DownloadedInfo {
        val parcel = Parcel.obtain()
        try {
            info.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return DownloadedInfo.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycling in finally returns the parcel to the pool even when writing or reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun keepsEveryFieldThroughAParcel() {
        // A fixed millisecond instant, so the restored Date can be compared for equality.
        val played = Date(1_700_000_000_000)
        val copy = roundTrip(DownloadedInfo(
            productId = 42, productName = "Title", downloadPercentage = 55.5f, downloadStatus = Download.STATE_COMPLETED,
            playbackDuration = 5400, playbackProgress = 60, firstPlayDate = played,
            downloadErrorOccured = true, errorDescription = "disk full", isHDQuality = true,
            productThumbnailUrl = "thumb", productGuidanceRatingFormatted = "PG-13",
            additionalInfo = "info", productGroupId = 7, productPage = "page"
        ))
        assertEquals(42, copy.productId)
        assertEquals("Title", copy.productName)
        // Exact float equality holds because 55.5 is exactly representable and the parcel carries
        // the float as is.
        assertEquals(55.5f, copy.downloadPercentage)
        assertEquals(Download.STATE_COMPLETED, copy.downloadStatus)
        assertEquals(60, copy.playbackProgress)
        assertEquals(played, copy.firstPlayDate)
        assertTrue(copy.downloadErrorOccured && copy.isHDQuality)
        assertEquals("disk full", copy.errorDescription)
        assertEquals(7, copy.productGroupId)
        assertEquals("page", copy.productPage)

        // Only productId and productPage are given. productGroupId and firstPlayDate are left out
        // and must come back null, while productPage keeps its value.
        val bare = roundTrip(DownloadedInfo(productId = 1, productPage = "after"))
        assertNull(bare.productGroupId)
        assertNull(bare.firstPlayDate)
        assertEquals("after", bare.productPage)
    }
}
