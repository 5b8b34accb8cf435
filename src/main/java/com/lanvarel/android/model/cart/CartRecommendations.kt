/*
 * Holds cart recommendations mapped through Gson names: a list of integer product ids, plus a
 * promo area that reads back as an empty string when null.
 */
package com.lanvarel.android.model.cart

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class CartRecommendations : BaseModel() {

    @SerializedName("promoArea")
    private var promoArea: String? = null

    @SerializedName("products")
    val products: List<Int> = ArrayList()

    fun hasNoRecommendations(): Boolean {
        return products.isEmpty()
    }

    fun promoArea(): String {
        return promoArea ?: ""
    }

}
