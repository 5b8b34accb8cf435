/*
 * Makes a selectable title-details type parcelable. It writes the enum constant's name followed by
 * the selection flag as 1 or 0, and createFromParcel reads them back in the same order.
 */
package com.lanvarel.android.browse.model

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums

data class FormatItemData(
    val type: Enums.TitleDetailsTypes,
    var isSelected: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FormatItemData> {
        /**
         * valueOf throws if the stored name matches no constant, and any nonzero int reads as
         * selected.
         */
        override fun createFromParcel(parcel: Parcel) = FormatItemData(
            Enums.TitleDetailsTypes.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FormatItemData?> = arrayOfNulls(size)
    }
}
