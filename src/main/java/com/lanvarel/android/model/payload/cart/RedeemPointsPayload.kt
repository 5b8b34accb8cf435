/*
 * Lists the product references picked for loyalty points redemption in the cart.
 */
package com.lanvarel.android.model.payload.cart

data class RedeemPointsPayload(
    private val loyaltyRedemptionProductRefs: List<Int>
)
