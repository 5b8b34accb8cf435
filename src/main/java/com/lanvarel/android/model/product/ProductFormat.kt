package com.lanvarel.android.model.product

import m1.c

enum class ProductFormat(
    val displayName: String
) {
    /**
     * Annotation values are not contiguous (3–16 and 22 are absent), so ordinal never matches
     * them.
     */
    @c("1")
    DVD("DVD"),
    @c("2")
    BLU_RAY("Blu-ray"),
    @c("17")
    DIGITAL("On Demand"),
    @c("18")
    DIGITAL_TV_SERIES("On Demand TV"),
    @c("19")
    DIGITAL_TV_SEASON("On Demand TV Season"),
    @c("20")
    DIGITAL_TV_EPISODE("On Demand TV Episode"),
    @c("21")
    DIGITAL_CODE("Digital Code"),
    @c("23")
    UHD("4K UHD");

    /**
     * Templates and logs show displayName, for example "Blu-ray", so valueOf(toString()) fails.
     */
    override fun toString(): String {
        return displayName
    }
}
