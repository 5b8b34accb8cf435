/*
 * Nested enums pair app concepts with the string or int values that travel with them.
 * TitleDetailsTypes joins each physical or digital format to a lowercase key, a display label, the
 * GraphQL MediumTypeEnum and a product format name, so one constant can move between UI, query and
 * product data.
 */
package com.lanvarel.android.sdk

import androidx.annotation.Keep
import com.lanvarel.android.sdk.graphql.type.MediumTypeEnum

class Enums {
    enum class CreditsType(val value: String) {
        DIRECTOR("Director"),
        ACTOR("Actor"),
        SCREENWRITER("ScreenWriter")
    }

    @Keep
    enum class TitleDetailsTypes(val value: String, val displayName: String, val mediumType: MediumTypeEnum, val productFormatName: String) {
        DIGITAL("digital", "On Demand", MediumTypeEnum.DIGITAL, "Digital"),
        DVD("dvd", "DVD", MediumTypeEnum.DVD, "DVD"),
        BLURAY("bluRay", "Blu-ray", MediumTypeEnum.BLURAY, "BluRay"),
        FOUR_K("fourK", "4K UHD", MediumTypeEnum.FOURK, "UHD")
    }

    enum class ElneLorFormat {
        SD, HD
    }

    @Keep
    enum class CaptionTypePreference(val value: Int) {
        InStreamOverSideloaded(0),
        SideLoadedOverInStream(1),
        InStreamOnly(2),
        SideloadedOnly(3);

        companion object
    }

    enum class EPerksTier(val displayName: String?) {
        /**
         * UNKNOWN has no display name, so readers of displayName must handle null.
         */
        UNKNOWN(null),
        PERKS_MEMBER("Member"),
        STAR("Star"),
        SUPERSTAR("Superstar"),
        LEGEND("Legend");
    }

    enum class ElneLorType {
        Rent, Buy, RentAndBuy, None
    }
}
