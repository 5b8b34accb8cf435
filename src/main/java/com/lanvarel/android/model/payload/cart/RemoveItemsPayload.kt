/*
 * Holds the product ids to remove and a runView flag that defaults to true. The Int constructor
 * wraps a single id in a one-item list.
 */
package com.lanvarel.android.model.payload.cart

data class RemoveItemsPayload @JvmOverloads constructor(
    private val productRefs: List<Int>,
    private val runView: Boolean = true
) {
    constructor(productId: Int) : this(
        productRefs = arrayListOf(productId)
    )
}
