/*
 * A plain holder of an optional collection id, name and type.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

data class ReelCollections(
    val collectionId: String? = null,
    val name: String? = null,
    val type: String? = null
)
