package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class Product {
  companion object {
    /**
     * Also read by ReelItem.type, so this initializes when that does.
     */
    val type: o0_2 = o0_2.a("Product").a()
  }
}
