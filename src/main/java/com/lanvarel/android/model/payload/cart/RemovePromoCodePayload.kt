/*
 * Holds a promo code and two flags, defaulting to false, null and true.
 */
package com.lanvarel.android.model.payload.cart

data class RemovePromoCodePayload(
    private val applyOnlinePromotion: Boolean = false,
    private val promotionCode: String? = null,
    private val runView: Boolean = true
)
