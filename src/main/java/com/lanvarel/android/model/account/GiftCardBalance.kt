/*
 * Holds giftCardBalance, read from JSON key amount; null when the key is absent.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class GiftCardBalance : BaseModel() {
    @SerializedName("amount")
    var giftCardBalance: Float? = null
        private set
}
