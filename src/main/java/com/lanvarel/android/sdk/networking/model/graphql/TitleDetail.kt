/*
 * Holds one title's format, coming-soon events, eligibility flag, subtitles and perk plans, and
 * carries them across Android Parcels. writeToParcel and the Parcel constructor must stay in
 * lockstep. The order is two strings, then the coming-soon list, the nullable Boolean, the
 * subtitle list and the perk plan list. The format helpers compare mediumType against
 * TitleDetailsTypes values, ignoring case.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes

/**
 * @param comingSoon any ComingSoon events for this title
 * @param isRedboxPlusEligible whether the title is eligible for Redbox Plus
 * @param subtitles subtitles available on the title
 * @param perksRedemptionPlans List of perk plans, if any, associated with the content
 */
data class TitleDetail constructor(
    val redboxTitleId: String? = null,
    val mediumType: String? = null,
    val comingSoon: List<ComingSoon>? = null,
    val isRedboxPlusEligible: Boolean?,
    val subtitles: List<String>? = null,
    val perksRedemptionPlans: List<PerksRedemptionPlan?>? = null
) : Parcelable {
    /**
     * Returns the productFormatName of the first type whose value equals mediumType, case aside.
     * Returns null when no type matches.
     */
    fun getProductFormatName(): String? {
        TitleDetailsTypes.values().forEach { type ->
            if (type.value.equals(this.mediumType, ignoreCase = true)) return type.productFormatName
        }
        return null
    }

    /**
     * Works the same way as getProductFormatName but returns displayName. The first matching type
     * in declaration order wins, and null is returned when none matches.
     */
    fun getTitleDisplayName(): String? {
        TitleDetailsTypes.values().forEach { type ->
            if (type.value.equals(this.mediumType, ignoreCase = true)) return type.displayName
        }
        return null
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Each custom list starts with a
     * presence int, where 0 means the list is null and anything else means a size and its items
     * follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<ComingSoon>().apply {
                // The size is read only after a nonzero presence flag, so a null list costs a
                // single int in the parcel.
                val size = parcel.readInt()
                (0 until size).forEach { _ ->
                    add(ComingSoon.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<PerksRedemptionPlan?>().apply {
                // Each plan carries its own presence flag, so null entries survive the round trip.
                // For example, [plan, null] is written as 1, 2, 1, the plan's fields, then 0.
                val size = parcel.readInt()
                (0 until size).forEach { _ ->
                    add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            PerksRedemptionPlan.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redboxTitleId)
        dest.writeString(mediumType)

        if (comingSoon != null) {
            dest.writeInt(0x01)
            dest.writeInt(comingSoon.size)
            comingSoon.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0x00)
        }

        // The nullable Boolean takes a presence int and then a value int. For example, false is
        // written as 1 then 0, true as 1 then 1, and null as a single 0.
        if (isRedboxPlusEligible != null) {
            dest.writeInt(0x01)
            dest.writeInt(if (isRedboxPlusEligible) 0x01 else 0x00)
        } else {
            dest.writeInt(0x00)
        }

        // The platform's writeStringList and createStringArrayList pair handles null themselves,
        // so no presence flag is written here.
        dest.writeStringList(subtitles)

        if (perksRedemptionPlans != null) {
            dest.writeInt(0x01)
            dest.writeInt(perksRedemptionPlans.size)
            perksRedemptionPlans.forEach {
                if (it != null) {
                    dest.writeInt(0x01)
                    it.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0x00)
                }
            }
        } else {
            dest.writeInt(0x00)
        }
    }

    /**
     * Android looks up the Parcelable.Creator through a static field named CREATOR, which is why
     * the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<TitleDetail> {
        override fun createFromParcel(parcel: Parcel): TitleDetail {
            return TitleDetail(parcel)
        }

        override fun newArray(size: Int): Array<TitleDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each of these helpers is true only when mediumType equals that one type's value, ignoring
     * case.
     */
    fun isUHD() = TitleDetailsTypes.FOUR_K.value.equals(this.mediumType, ignoreCase = true)
    fun isBluRay() = TitleDetailsTypes.BLURAY.value.equals(this.mediumType, ignoreCase = true)
    fun isDVD() = TitleDetailsTypes.DVD.value.equals(this.mediumType, ignoreCase = true)
}
