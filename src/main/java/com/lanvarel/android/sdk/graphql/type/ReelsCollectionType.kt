/*
 * Lists the reel collection kinds that GraphQL responses may name.
 */
package com.lanvarel.android.sdk.graphql.type

enum class ReelsCollectionType(val rawValue:String) {
  LIVETV("LIVETV"),
  ONDEMAND("ONDEMAND"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Case-sensitive linear match, so "livetv" or any unlisted string falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReelsCollectionType = values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
