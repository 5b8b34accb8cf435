package com.lanvarel.android.sdk.graphql.type

import s.w0_2

/**
 * Reel Item Abstract Type
 */
class ReelItem {
  companion object {
    /**
     * Evaluating this initializes Product's and LiveTvReelItem's companions, in that order.
     */
    val type: w0_2 = w0_2("ReelItem", Product.type, LiveTvReelItem.type)
  }
}
