/*
 * Wraps a single card id in a private field that has no public getter.
 */
package com.lanvarel.android.model.payload.cart

data class UseCreditCardPayload(
    private val id: Int
)
