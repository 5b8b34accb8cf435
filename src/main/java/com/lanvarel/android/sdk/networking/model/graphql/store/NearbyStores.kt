/*
 * Holds a nullable list of store-and-proximity entries.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

data class NearbyStores(val nearbyStores: List<NearbyStore>?)
