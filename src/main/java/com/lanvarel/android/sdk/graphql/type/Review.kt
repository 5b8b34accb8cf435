package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class Review {
  companion object {
    /**
     * Unlike the enums here, this type has no raw-value lookup.
     */
    val type: o0_2 = o0_2.a("Review").a()
  }
}
