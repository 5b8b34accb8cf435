/*
 * Maps the JSON strings SD and HD to the Standard and High qualities.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName

enum class StreamingQuality {
    @SerializedName("SD")
    Standard,

    @SerializedName("HD")
    High
}
