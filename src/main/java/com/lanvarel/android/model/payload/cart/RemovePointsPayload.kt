/*
 * Holds loyalty redemption product refs, which default to an empty list.
 */
package com.lanvarel.android.model.payload.cart

data class RemovePointsPayload(
    private val loyaltyRedemptionProductRefs: List<Int> = arrayListOf()
)
