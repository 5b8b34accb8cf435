/*
 * Declares the schema interface IWidgetItem as an Apollo InterfaceType descriptor.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class IWidgetItem {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("IWidgetItem").build()
  }
}
