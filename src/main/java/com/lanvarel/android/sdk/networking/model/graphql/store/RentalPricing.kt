package com.lanvarel.android.sdk.networking.model.graphql.store

/*
 * Single night rental price. Rental prices based on rental duration are handled in a different place.
 */

data class RentalPricing(val defaultPrice: Float?, val price: Float?)
