/*
 * Mirrors the GraphQL PlatformEnum for Apollo: each constant carries its schema string, and
 * safeValueOf turns any unmatched string into UNKNOWN__ instead of throwing, as the built-in
 * valueOf would.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PlatformEnum(val rawValue: String) {
  DEFAULT("DEFAULT"),
  ANDROID("ANDROID"),
  ANDROIDTV("ANDROIDTV"),
  IOS("IOS"),
  VIZIO("VIZIO"),
  TIZEN("TIZEN"),
  SAMSUNG("SAMSUNG"),
  LG("LG"),
  ROKU("ROKU"),
  TVOS("TVOS"),
  WEB("WEB"),
  XBOX("XBOX"),
  ANDROIDTVAVOD("ANDROIDTVAVOD"),
  PLAYSTATION("PLAYSTATION"),
  VEWD("VEWD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the fifteen schema values; UNKNOWN__ is a client-side fallback and is left out
     * here, as it is from knownValues.
     */
    val type: EnumType = EnumType("PlatformEnum", listOf("DEFAULT", "ANDROID", "ANDROIDTV", "IOS",
        "VIZIO", "TIZEN", "SAMSUNG", "LG", "ROKU", "TVOS", "WEB", "XBOX", "ANDROIDTVAVOD",
        "PLAYSTATION", "VEWD"))

    fun knownValues(): Array<PlatformEnum> = arrayOf(DEFAULT, ANDROID, ANDROIDTV, IOS, VIZIO, TIZEN,
        SAMSUNG, LG, ROKU, TVOS, WEB, XBOX, ANDROIDTVAVOD, PLAYSTATION, VEWD)

    /**
     * The match on rawValue is exact and case-sensitive, so "ios" gives UNKNOWN__ while "IOS"
     * gives IOS.
     */
    fun safeValueOf(rawValue: String): PlatformEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
