/*
 * Request body naming the id of the stored credit card to remove.
 */
package com.lanvarel.android.model.payload.account

data class RemoveCreditCardPayload(
    private val id: Int? = null
)
