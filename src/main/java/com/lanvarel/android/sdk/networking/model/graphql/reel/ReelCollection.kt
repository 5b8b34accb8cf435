/*
 * Holds a name, a query id and two optional ReelPage values, and is not Parcelable.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

data class ReelCollection(
    val name: String? = null,
    val queryId: String? = null,
    val reelsPage: ReelPage? = null,
    val reelsPagev2: ReelPage? = null
)
