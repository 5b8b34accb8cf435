package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class StoreFrontWidgetList {
  companion object {
    /**
     * The name string matches the class name, casing included.
     */
    val type: o0_2 = o0_2.a("StoreFrontWidgetList").a()
  }
}
