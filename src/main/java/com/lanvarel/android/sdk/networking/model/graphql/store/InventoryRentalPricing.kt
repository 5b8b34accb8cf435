package com.lanvarel.android.sdk.networking.model.graphql.store

/*
 * Rental prices based on rental duration. Example: 2 day rentals may have a different price
 * than 3 day rentals.
 */

data class InventoryRentalPricing(
    val extraNightPrice: Float, val price: Float,
    val priceId: Int, val rentDurationDays: Int
)
