/*
 * Declares the FreeLiveTvChannelList schema object type as an Apollo ObjectType descriptor.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FreeLiveTvChannelList {
  companion object {
    val type: ObjectType = ObjectType.Builder("FreeLiveTvChannelList").build()
  }
}
