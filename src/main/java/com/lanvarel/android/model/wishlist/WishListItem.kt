/*
 * Wish list entry whose only mapped field is the numeric id under JSON key "ID"; id() throws if
 * that key was absent.
 */
package com.lanvarel.android.model.wishlist

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class WishListItem : BaseModel() {

    @SerializedName("ID")
    private var id: Int? = null

    fun id(): Int {
        return id!!
    }
}
