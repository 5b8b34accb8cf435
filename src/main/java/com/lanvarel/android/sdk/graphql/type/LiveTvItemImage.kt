/*
 * Declares the LiveTvItemImage schema object type as an Apollo ObjectType descriptor.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LiveTvItemImage {
  companion object {
    val type: ObjectType = ObjectType.Builder("LiveTvItemImage").build()
  }
}
