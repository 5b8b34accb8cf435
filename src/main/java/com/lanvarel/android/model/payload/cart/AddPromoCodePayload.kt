/*
 * Carries a promotion code; through @JvmOverloads, Java callers may pass only the code.
 */
package com.lanvarel.android.model.payload.cart

data class AddPromoCodePayload @JvmOverloads constructor(
	private val promotionCode: String,
	private val applyOnlinePromotion: Boolean = true,
	private val runView: Boolean = true
)
