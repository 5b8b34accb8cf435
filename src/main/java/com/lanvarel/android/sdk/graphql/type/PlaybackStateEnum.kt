package com.lanvarel.android.sdk.graphql.type

enum class PlaybackStateEnum(val rawValue:String) {
  /**
   * playing state
   */
  PLAYING("PLAYING"),
  /**
   * paused state
   */
  PAUSED("PAUSED"),
  /**
   * stopped state
   */
  STOPPED("STOPPED"),
  /**
   * completed state
   */
  COMPLETED("COMPLETED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive. A lowercase or unlisted state yields UNKNOWN__,
     * whereas valueOf would throw.
     */
    fun safeValueOf(rawValue: String): PlaybackStateEnum = values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
