/*
 * Holds a title's identifiers, product group, name, season and episode numbers and an optional
 * Description, and flattens them into an Android Parcel. writeToParcel writes the fields in
 * constructor order, putting an int flag before each nullable Int and before the Description.
 * CREATOR.createFromParcel reads them back in that same order, so any change on one side must be
 * mirrored on the other.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.Description

data class TitleInfo(
    val titleId: String?,
    val productGroupId: Int?,
    val productGroupName: String?,
    val productGroupType: String?,
    val name: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val description: Description? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleId)
        // A 0 flag marks null, and a 1 flag is followed by the value, so null stays distinct from
        // a real 0; for example, productGroupId 5 writes 1 then 5.
        productGroupId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(productGroupName)
        out.writeString(productGroupType)
        out.writeString(name)
        seasonNumber.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        episodeNumber.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        // The nested Description writes its own fields right after the 1 flag, and
        // createFromParcel hands the parcel at that position to Description.CREATOR.
        description.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleInfo> {
        override fun createFromParcel(parcel: Parcel): TitleInfo {
            return TitleInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TitleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
