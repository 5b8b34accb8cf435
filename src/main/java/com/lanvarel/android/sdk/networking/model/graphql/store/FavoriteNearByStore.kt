/*
 * Pairs an optional store with optional proximity; of the secondary constructors, only the
 * NearbyStore one copies proximity.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

data class FavoriteNearByStore(val proximity: Proximity? = null, val store: Store? = null) {
    constructor(store: Store?) : this(proximity = null, store = store)
    constructor(store: UserStore?) : this(proximity = null, store = store?.store)
    constructor(store: NearbyStore?) : this(
        proximity = store?.proximity,
        store = store?.store
    )
}
