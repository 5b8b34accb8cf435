/*
 * Holds a wish list parsed by Gson as two item lists, available and coming soon, and answers id
 * and emptiness queries over both together. Each query checks the available list before the
 * coming-soon list, and treats a missing list as empty instead of failing.
 */
package com.lanvarel.android.model.wishlist

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class WishList : BaseModel() {

    @SerializedName("comingsoon")
    private var comingsoon: MutableList<WishListItem>? = null
        get() = field

    @SerializedName("available")
    private var available: MutableList<WishListItem>? = null
        get() = field

    private fun addAllItemIds(list: MutableList<WishListItem>?, all: MutableList<Int>?) {
        if (list == null || all == null) {
            return
        }

        for (item: WishListItem in list) {
            all.add(item.id())
        }
    }

    private fun wishListItemsContains(list: MutableList<WishListItem>?, id: Int): Boolean {
        if (list == null) {
            return false
        }

        for (item in list) {
            if (id == item.id()) {
                return true
            }
        }
        return false
    }

    /**
     * Ids come out with all available ids first, then coming-soon ids; an id present in both lists
     * appears twice.
     */
    fun allWishListItemIds(): MutableList<Int> {
        val all: MutableList<Int> = ArrayList()
        addAllItemIds(available, all)
        addAllItemIds(comingsoon, all)
        return all
    }

    fun containsId(id: Int): Boolean {
        return wishListItemsContains(available, id) || wishListItemsContains(comingsoon, id)
    }

    fun hasItems(): Boolean {
        return (!available.isNullOrEmpty() || !comingsoon.isNullOrEmpty())
    }
}
