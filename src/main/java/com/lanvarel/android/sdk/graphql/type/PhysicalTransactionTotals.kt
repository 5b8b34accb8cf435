package com.lanvarel.android.sdk.graphql.type

import s.o0_2

/**
 * Has no members; only the companion's type, built from the name "PhysicalTransactionTotals".
 */
class PhysicalTransactionTotals {
  companion object {
    val type: o0_2 = o0_2.a("PhysicalTransactionTotals").a()
  }
}
