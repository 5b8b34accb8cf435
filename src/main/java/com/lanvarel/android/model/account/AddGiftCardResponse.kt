/*
 * Gson maps the JSON keys given in SerializedName onto these fields. Private setters leave the
 * fields read-only to other classes, and unset fields stay 0, null or false.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class AddGiftCardResponse : BaseModel() {
    @SerializedName("newbalance")
    var newBalance = 0f
        private set

    @SerializedName("cardnumber")
    var cardNumber: String? = null
        private set

    /**
     * Is the card being added a virtual card?
     */
    @SerializedName("isVirtual")
    var virtual = false
        private set

}
