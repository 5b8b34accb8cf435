package com.lanvarel.android.sdk.graphql.type

import s.o0_2

class ProgressMutation {
  companion object {
    /**
     * The name starts lowercase, unlike the class name, and is kept verbatim.
     */
    val type: o0_2 = o0_2.a("progressMutation").a()
  }
}
