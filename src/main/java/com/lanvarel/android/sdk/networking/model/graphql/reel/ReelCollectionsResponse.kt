/*
 * Wraps a nullable, mutable list of ReelCollections entries.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

data class ReelCollectionsResponse(
    val reelCollections: MutableList<ReelCollections>? = null
)
