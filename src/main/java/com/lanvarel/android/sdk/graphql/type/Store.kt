package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class Store {
  companion object {
    /**
     * Built once, on first access to the companion object.
     */
    val type: o0_2 = o0_2.a("Store").a()
  }
}
