/*
 * A named reel of live TV items, where any field may be null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.livetv

data class LiveTvReel(
    val id: String?,
    val name: String?,
    val items: List<LiveTvReelItem>?
)
