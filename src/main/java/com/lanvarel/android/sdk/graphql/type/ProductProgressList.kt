package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class ProductProgressList {
  companion object {
    /**
     * The name string is the only argument before the final a().
     */
    val type: o0_2 = o0_2.a("ProductProgressList").a()
  }
}
