package com.lanvarel.android.sdk.graphql.type

import s.o0_2

/**
 * Has no members; only the companion's type, built from the name "PhysicalTransactionSummaryItem".
 */
class PhysicalTransactionSummaryItem {
  companion object {
    val type: o0_2 = o0_2.a("PhysicalTransactionSummaryItem").a()
  }
}
