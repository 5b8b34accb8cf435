/*
 * Declares the FreeLiveTvReel schema object type as an Apollo ObjectType descriptor.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FreeLiveTvReel {
  companion object {
    val type: ObjectType = ObjectType.Builder("FreeLiveTvReel").build()
  }
}
