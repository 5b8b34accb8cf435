package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class ProductReel {
  companion object {
    /**
     * No instance members; the companion's type value is the only content.
     */
    val type: o0_2 = o0_2.a("ProductReel").a()
  }
}
