/*
 * Mirrors the GraphQL enum SubscriptionBenefitTypeEnum in Kotlin, with the schema descriptor and
 * knownValues() listing PROMOCODE, POINTS and EXTENDEDTIME in the same order.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionBenefitTypeEnum(val rawValue: String) {
    PROMOCODE("PROMOCODE"),
    POINTS("POINTS"),
    EXTENDEDTIME("EXTENDEDTIME"),
    /**
     * Fallback for raw strings outside the schema; it appears in neither type nor knownValues().
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            "SubscriptionBenefitTypeEnum",
            listOf(
                "PROMOCODE",
                "POINTS",
                "EXTENDEDTIME"
            )
        )

        fun knownValues(): Array<SubscriptionBenefitTypeEnum> = arrayOf(
            PROMOCODE,
            POINTS,
            EXTENDEDTIME
        )

        /**
         * Returns the first constant whose rawValue equals the input, e.g. "POINTS" gives POINTS
         * and an unlisted name gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SubscriptionBenefitTypeEnum = values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
    }
}
