/*
 * Gson-bound price entry with a numeric id, a float amount starting at zero, and a nullable
 * streaming quality.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class Price : BaseModel() {
    @SerializedName("id")
    var id = 0

    @SerializedName("price")
    var price = 0f

    @SerializedName("quality")
    var quality: StreamingQuality? = null
}
