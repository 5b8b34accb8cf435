/*
 * Wraps the deserialized promo list and counts the codes held across all promos.
 */
package com.lanvarel.android.model.account

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class Promos : BaseModel() {
    @SerializedName("promos")
    var promos: List<Promo>? = null
        private set

    companion object {
        @JvmStatic
        fun getCount(promos: List<Promo>?): Int {
            var result = 0
            if (promos != null) {
                for (promo in promos) {
                    result += promo.codes?.size ?: 0
                }
            }
            return result
        }
    }
}
