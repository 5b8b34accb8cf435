/*
 * Top-level response wrapper that exposes the wish list parsed from the "wishlist" key, or null
 * when that key is absent.
 */
package com.lanvarel.android.model.wishlist

import com.google.gson.annotations.SerializedName

class WishListResponse {
    @SerializedName("wishlist")
    private var wishList: WishList? = null

    fun wishList(): WishList? {
        return wishList
    }
}
