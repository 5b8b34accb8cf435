/*
 * Request body with a single flag that turns gift card use on by default.
 */
package com.lanvarel.android.model.payload.cart

data class ApplyGiftCardPayload(
	private val useGiftCard: Boolean = true
)
