/*
 * Describes one product entry in an add-to-cart request; queryId defaults to null.
 */
package com.lanvarel.android.model.payload.cart

data class AddItemProduct(
    private val productRef: Int,
    private val mnpId: Int?,
    private val buy: Boolean,
    private val queryId: String? = null
)
