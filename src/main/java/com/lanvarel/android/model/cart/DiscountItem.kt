/*
 * A discount line in a cart: its kind, its display name and optional price text.
 */
package com.lanvarel.android.model.cart

class DiscountItem(
    val discountType: Type,
    val discountName: String,
    val discountPrice: String?
) {
    enum class Type {
        Credit,
        Promo,
        FallbackPromo,
        Points,
        Marketing
    }
}
