/*
 * Genre is a value type with a nullable id, name and type, sent through Java serialization or an
 * Android Parcel. In the parcel, id and type each get a 0/1 presence flag before their value,
 * while the strings are written as they are. Creator reads the fields back in the same order.
 */
package com.lanvarel.android.sdk.model.configuration

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Genre(
    val id: Int?,
    val name: String?,
    val type: Type?,
    val filterName: String? = null
) : Serializable, Parcelable {

    enum class Type {
        Digital, PhysicalMovie
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is id flag then id, name, type flag then enum name, filterName. For example, id 7
     * writes 1 then 7, and a null type writes only 0. createFromParcel must read in exactly this
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(filterName)
    }

    class Creator : Parcelable.Creator<Genre> {

        override fun createFromParcel(parcel: Parcel): Genre {
            // Arguments are evaluated left to right, so each flag is read just before its value.
            // Type.valueOf throws if the stored name matches no constant.
            return Genre(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }
}
