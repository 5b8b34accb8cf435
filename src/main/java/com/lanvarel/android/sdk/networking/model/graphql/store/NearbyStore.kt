/*
 * Pairs a store with its proximity, either possibly null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

data class NearbyStore(val proximity: Proximity?, val store: Store?)
