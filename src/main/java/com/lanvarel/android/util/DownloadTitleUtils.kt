package com.lanvarel.android.util

import com.lanvarel.android.service.util.Result

/** Download rules of a title that depend on the user rather than on the title. */
object DownloadTitleUtils {

    /**
     * Whether the user's streams block a download. The app keeps no stream count on the device;
     * the server reports the blocking downloads with the title (DigitalInfo), so this answers false.
     */
    @JvmStatic
    fun checkConcurrentStreamBlock(@Suppress("UNUSED_PARAMETER") userId: Int, result: Result<Boolean>) = result.onResult(false)
}
