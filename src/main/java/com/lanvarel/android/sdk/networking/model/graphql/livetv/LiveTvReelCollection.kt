/*
 * Wraps the list of live TV reels, and the list may be null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.livetv

data class LiveTvReelCollection(
    val reels: List<LiveTvReel>?
)
