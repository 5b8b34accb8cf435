package com.lanvarel.android.sdk.graphql.type

import schema.InterfaceType

class IWidgetItem {
  companion object {
    /**
     * Interface descriptor; the builder records only the name, with no fields.
     */
    val type: InterfaceType = InterfaceType.Builder("IWidgetItem").build()
  }
}
