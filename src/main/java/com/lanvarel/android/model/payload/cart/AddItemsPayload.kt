/*
 * Groups product entries with a store reference and flags that shape how the cart update is
 * processed.
 */
package com.lanvarel.android.model.payload.cart

data class AddItemsPayload @JvmOverloads constructor(
    private val products: List<AddItemProduct>,
    private val storeRef: Int,
    private val redboxPlusAutoApply: Boolean,
    private val runView: Boolean = true,
    private val getPromos: Boolean = false,
    private val inCartPromoRuleID: Int = 0,
    private val replaceAllItems: Boolean = false,
    private val promoFallbackEnabled: Boolean = true
)
