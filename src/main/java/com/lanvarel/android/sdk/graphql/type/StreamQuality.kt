/*
 * Mirrors the GraphQL enum StreamQuality as a Kotlin enum; type and knownValues() both omit
 * UNKNOWN__, which exists only as a fallback.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class StreamQuality(val rawValue: String) {
    HD("HD"),
    SD("SD"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            "StreamQuality",
            listOf(
                "HD",
                "SD"
            )
        )

        fun knownValues(): Array<StreamQuality> = arrayOf(
            HD,
            SD
        )

        /**
         * Matches rawValue case-sensitively, so "hd" yields UNKNOWN__, not HD.
         */
        fun safeValueOf(rawValue: String): StreamQuality = values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
