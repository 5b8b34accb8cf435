package com.lanvarel.android.sdk.graphql.type

import s.CustomType

class Decimal {
  companion object {
    /**
     * Maps the Decimal scalar to kotlin.Float, so values are limited to float precision.
     */
    val type = CustomType("Decimal", "kotlin.Float")
  }
}
