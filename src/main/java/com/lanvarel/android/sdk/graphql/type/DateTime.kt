package com.lanvarel.android.sdk.graphql.type

import s.CustomType

class DateTime {
  companion object {
    /**
     * Maps the DateTime custom scalar to java.util.Date on the client.
     */
    val type = CustomType("DateTime", "java.util.Date")
  }
}
