/*
 * Maps the GraphQL enum StreamAvailabilityType onto a Kotlin enum, with UNKNOWN__ as the fallback
 * for any raw string that matches none of the schema values.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class StreamAvailabilityType(val rawValue: String) {
    TVOD("TVOD"),
    AVOD("AVOD"),
    SVOD("SVOD"),
    /**
     * Fallback only, so it is left out of both type and knownValues().
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            "StreamAvailabilityType",
            listOf(
                "TVOD",
                "AVOD",
                "SVOD"
            )
        )

        fun knownValues(): Array<StreamAvailabilityType> = arrayOf(
            TVOD,
            AVOD,
            SVOD
        )

        /**
         * Scans values() linearly, e.g. "SVOD" gives SVOD while an unlisted name gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StreamAvailabilityType = values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
