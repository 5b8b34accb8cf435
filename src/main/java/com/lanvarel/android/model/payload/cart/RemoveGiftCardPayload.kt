/*
 * Same shape as ApplyGiftCardPayload, but useGiftCard defaults to false instead.
 */
package com.lanvarel.android.model.payload.cart

data class RemoveGiftCardPayload(
	private val useGiftCard: Boolean = false,
)
