/*
 * Holds a badge's text and hex strings, bound by Gson names and starting empty.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class Badge : BaseModel() {
    @SerializedName("text")
    val text = ""

    @SerializedName("hex")
    val hex = ""
}
