/*
 * Wraps a possibly null ReelCollection as the top-level response shape.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

data class ReelCollectionResponse(
    val reelCollection: ReelCollection? = null
)
