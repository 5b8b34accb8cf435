/*
 * Request body holding the list of items to swap, as one string.
 */
package com.lanvarel.android.model.cart

data class SwitchItemsPayload(
    private val swapItemsList: String? = null
)
