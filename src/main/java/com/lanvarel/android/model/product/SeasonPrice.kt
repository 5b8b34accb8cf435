/*
 * Gson-filled price with an id, a float amount and quality text. The setters are private, so other
 * code can only read the values, and unlike Price the quality stays a raw String.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class SeasonPrice : BaseModel() {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("price")
    var price = 0f
        private set

    @SerializedName("quality")
    var quality: String? = null
        private set
}
