/*
 * Declares the ReelItem union, whose members are exactly Product and LiveTvReelItem.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.UnionType

/**
 * Reel Item Abstract Type
 */
class ReelItem {
  companion object {
    val type: UnionType = UnionType("ReelItem", Product.type, LiveTvReelItem.type)
  }
}
