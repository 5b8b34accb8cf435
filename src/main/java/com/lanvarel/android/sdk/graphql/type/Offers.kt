package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class Offers {
  companion object {
    /**
     * The name passed is lowercase "offers", unlike the class name; keep the string as written.
     */
    val type: o0_2 = o0_2.a("offers").a()
  }
}
