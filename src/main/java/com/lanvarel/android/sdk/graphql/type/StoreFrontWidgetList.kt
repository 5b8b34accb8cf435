/*
 * Apollo ObjectType descriptor for the GraphQL StoreFrontWidgetList type, built from its name
 * alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class StoreFrontWidgetList {
  companion object {
    val type: ObjectType = ObjectType.Builder("StoreFrontWidgetList").build()
  }
}
