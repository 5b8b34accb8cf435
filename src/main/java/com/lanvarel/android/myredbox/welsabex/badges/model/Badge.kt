/*
 * Describes one badge with nullable status, progress counts and display text, and packs it into an
 * Android Parcel. Because a parcel carries no field names, writeToParcel and createFromParcel must
 * keep the same field order. The nullable enum and Int fields are each preceded by a 1 or 0 flag
 * that tells the reader whether a value follows.
 */
package com.lanvarel.android.myredbox.welsabex.badges.model

import android.os.Parcel
import android.os.Parcelable

class Badge(
    var code: String? = null,
    var name: String? = null,
    var status: BadgeStatus? = null,
    var points: String? = null,
    var callToActionText: String? = null,
    var legalText: String? = null,
    var currentValue: Int? = null,
    var maxValue: Int? = null,
    var customerCompletionDate: String? = null,
    var fixedImageUrl: String? = null
) : Parcelable {

    /**
     * True only for EARNED; a null status or UP_FOR_GRABS gives false.
     */
    fun isEarned(): Boolean {
        return BadgeStatus.EARNED == status
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        /**
         * Reads values back in the exact order writeToParcel wrote them. For status, currentValue
         * and maxValue, a flag of 0 yields null and skips reading the value.
         */
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(
                code = parcel.readString(),
                name = parcel.readString(),
                status = if (parcel.readInt() != 0) BadgeStatus.valueOf(parcel.readString()!!) else null,
                points = parcel.readString(),
                callToActionText = parcel.readString(),
                legalText = parcel.readString(),
                currentValue = if (parcel.readInt() != 0) parcel.readInt() else null,
                maxValue = if (parcel.readInt() != 0) parcel.readInt() else null,
                customerCompletionDate = parcel.readString(),
                fixedImageUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // Writes flag 1 and then the enum name, or just 0, so the reader can restore null. On
        // read, valueOf throws if the name matches no BadgeStatus constant.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status!!.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(points)
        parcel.writeString(callToActionText)
        parcel.writeString(legalText)
        if (currentValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentValue!!)
        } else {
            parcel.writeInt(0)
        }
        if (maxValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxValue!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(customerCompletionDate)
        parcel.writeString(fixedImageUrl)
    }
}
