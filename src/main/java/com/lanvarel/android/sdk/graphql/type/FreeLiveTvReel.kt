package com.lanvarel.android.sdk.graphql.type

import schema.ObjectType

class FreeLiveTvReel {
  /**
   * Built with no fields or interfaces; only the name is recorded.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("FreeLiveTvReel").build()
  }
}
