/*
 * Maps rating strings from JSON to constants through SerializedName, and each of those names
 * equals the constant's mpa value. It covers film, TV and game-style labels. displayName is the
 * text shown to users, and for some constants it adds words to the code, such as "A - Adult" for
 * "A". The companion tells whether a raw rating string belongs to the restricted group.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName

enum class Rating(val displayName: String, val mpa: String) {

    @SerializedName("ALL AGES")
    All_AGES(displayName = "All Ages", mpa = "ALL AGES"),
    @SerializedName("G")
    G(displayName = "G", mpa = "G"),
    @SerializedName("NC-17")
    NC_17(displayName = "NC-17", mpa = "NC-17"),
    @SerializedName("NR")
    NR(displayName = "NR", mpa = "NR"),
    @SerializedName("PG")
    PG(displayName = "PG", mpa = "PG"),
    @SerializedName("PG-13")
    PG_13(displayName = "PG-13", mpa = "PG-13"),
    @SerializedName("R")
    R(displayName = "R", mpa = "R"),
    @SerializedName("TV-14")
    TV14(displayName = "TV-14", mpa = "TV-14"),
    @SerializedName("TV-G")
    TVG(displayName = "TV-G", mpa = "TV-G"),
    @SerializedName("TV-MA")
    TVMA(displayName = "TV-MA", mpa = "TV-MA"),
    @SerializedName("TV-PG")
    TVPG(displayName = "TV-PG", mpa = "TV-PG"),
    @SerializedName("TV-Y")
    TVY(displayName = "TV-Y", mpa = "TV-Y"),
    @SerializedName("TV-Y7")
    TVY7(displayName = "TV-Y7", mpa = "TV-Y7"),
    @SerializedName("A")
    Adult(displayName = "A - Adult", mpa = "A"),
    @SerializedName("C")
    Childhood(displayName = "C - Childhood", mpa = "C"),
    @SerializedName("E")
    Everyone(displayName = "E - Everyone", mpa = "E"),
    @SerializedName("E 10+")
    E10_Plus(displayName = "E10+", mpa = "E 10+"),
    @SerializedName("EC")
    EC_Early_Childhood(displayName = "EC - Early Childhood", mpa = "EC"),
    @SerializedName("M (17+)")
    Mature(displayName = "M - Mature", mpa = "M (17+)"),
    @SerializedName("RP")
    RP(displayName = "RP - Rating Pending", mpa = "RP"),
    @SerializedName("T")
    Teen(displayName = "T - Teen", mpa = "T");

    companion object {

        /**
         * This is a mutable ArrayList, so adding to it at runtime widens what
         * isStringARestrictedRating accepts.
         */
        val RestrictedAgeGroupRatings = arrayListOf(
            R, NC_17, TVMA, Mature
        )

        /**
         * The check matches mpa while ignoring case, so "r" and "m (17+)" return true. The label
         * "M - Mature" and a null input return false.
         */
        fun isStringARestrictedRating(rating: String?): Boolean {
            RestrictedAgeGroupRatings.forEach {
                if (it.mpa.equals(rating, true)) {
                    return true
                }
            }
            return false
        }
    }
}
