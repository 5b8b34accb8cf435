package com.lanvarel.android.sdk.graphql.type

import s.o0_2

/**
 * Has no members; only the companion's type, built from the name "PhysicalTransactionSummary".
 */
class PhysicalTransactionSummary {
  companion object {
    val type: o0_2 = o0_2.a("PhysicalTransactionSummary").a()
  }
}
