/*
 * Declares the schema object type named epgItem, which starts lowercase, unlike the class.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * EPG item type
 */
class EpgItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("epgItem").build()
  }
}
