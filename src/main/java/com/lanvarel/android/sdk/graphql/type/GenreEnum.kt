/*
 * Mirrors the schema enum GenreEnum as twenty-six genres plus UNKNOWN__, each holding the exact
 * string exchanged with the server. The type descriptor and knownValues both list the same
 * twenty-six raw values by hand, and safeValueOf turns an incoming string back into a constant.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Genre enum
 */
enum class GenreEnum(
  val rawValue: String,
) {
  ACTION("ACTION"),
  ACTIONANDADVENTURE("ACTIONANDADVENTURE"),
  ANIMATED("ANIMATED"),
  ADVENTURE("ADVENTURE"),
  COMEDY("COMEDY"),
  CRIME("CRIME"),
  DOCUMENTARY("DOCUMENTARY"),
  DRAMA("DRAMA"),
  FAMILY("FAMILY"),
  FANTASY("FANTASY"),
  HOLIDAY("HOLIDAY"),
  HORROR("HORROR"),
  KIDS("KIDS"),
  KIDSANDFAMILY("KIDSANDFAMILY"),
  MYSTERY("MYSTERY"),
  MYSTERYANDSUSPENSE("MYSTERYANDSUSPENSE"),
  ROMANCE("ROMANCE"),
  SCIFI("SCIFI"),
  SCIFIANDFANTASY("SCIFIANDFANTASY"),
  SEASONAL("SEASONAL"),
  SPECIALINTEREST("SPECIALINTEREST"),
  SPORTS("SPORTS"),
  SUSPENSE("SUSPENSE"),
  THRILLER("THRILLER"),
  THRILLERANDSUSPENSE("THRILLERANDSUSPENSE"),
  WESTERN("WESTERN"),
  /**
   * Client-only fallback for raw strings that match no other constant; it is absent from type and
   * knownValues.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Neither this list nor knownValues is derived from the entries, so a new genre must be added
     * in all three places.
     */
    val type: EnumType =
      EnumType(
        "GenreEnum",
        listOf(
          "ACTION",
          "ACTIONANDADVENTURE",
          "ANIMATED",
          "ADVENTURE",
          "COMEDY",
          "CRIME",
          "DOCUMENTARY",
          "DRAMA",
          "FAMILY",
          "FANTASY",
          "HOLIDAY",
          "HORROR",
          "KIDS",
          "KIDSANDFAMILY",
          "MYSTERY",
          "MYSTERYANDSUSPENSE",
          "ROMANCE",
          "SCIFI",
          "SCIFIANDFANTASY",
          "SEASONAL",
          "SPECIALINTEREST",
          "SPORTS",
          "SUSPENSE",
          "THRILLER",
          "THRILLERANDSUSPENSE",
          "WESTERN",
        ),
      )

    fun knownValues(): Array<GenreEnum> =
      arrayOf(
        ACTION,
        ACTIONANDADVENTURE,
        ANIMATED,
        ADVENTURE,
        COMEDY,
        CRIME,
        DOCUMENTARY,
        DRAMA,
        FAMILY,
        FANTASY,
        HOLIDAY,
        HORROR,
        KIDS,
        KIDSANDFAMILY,
        MYSTERY,
        MYSTERYANDSUSPENSE,
        ROMANCE,
        SCIFI,
        SCIFIANDFANTASY,
        SEASONAL,
        SPECIALINTEREST,
        SPORTS,
        SUSPENSE,
        THRILLER,
        THRILLERANDSUSPENSE,
        WESTERN,
      )

    /**
     * Compares whole strings case-sensitively: "ACTION" gives ACTION, not ACTIONANDADVENTURE,
     * while "Action" or "ANIME" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): GenreEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
