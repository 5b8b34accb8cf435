/*
 * Holds one title's stock flag and prices at a store.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

class Inventory(val physicalTitleId: String?, val rentalPricing: RentalPricing?,
                val purchase: Float?, val inStock: Boolean?, val multiNightRentalPricing: List<InventoryRentalPricing>?) {

    /**
     * True only when the per-duration price list is non-null and has entries.
     */
    fun hasMultiNightPricing(): Boolean {
        return !multiNightRentalPricing.isNullOrEmpty()
    }
}
