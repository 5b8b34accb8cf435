package com.lanvarel.android.sdk.networking.model.graphql.wishlist

import com.lanvarel.android.sdk.networking.model.graphql.Product

/**
 * The member's wish list as the WishList query returns it under me.wishlist; read from that JSON by
 * field name.
 */
class WishList(
    val items: List<Product?>? = null
) {
    class Response(
        val wishlist: WishList? = null
    )
}
