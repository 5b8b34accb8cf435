/*
 * Mirrors the GraphQL enum VendorsEnum, letting a raw vendor string become REDBOX, STARZ or the
 * UNKNOWN__ fallback.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class VendorsEnum(val rawValue: String) {
    REDBOX("REDBOX"),
    STARZ("STARZ"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            "VendorsEnum",
            listOf(
                "REDBOX",
                "STARZ"
            )
        )

        fun knownValues(): Array<VendorsEnum> = arrayOf(
            REDBOX,
            STARZ
        )

        /**
         * Because values() also holds UNKNOWN__, the literal "UNKNOWN__" maps to it directly.
         */
        fun safeValueOf(rawValue: String): VendorsEnum = values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
