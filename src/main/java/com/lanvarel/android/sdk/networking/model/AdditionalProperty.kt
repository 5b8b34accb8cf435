/*
 * Carries a named property with an integer id, an optional external reference and optional string
 * values, and makes it parcelable so Android can pass it between components. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR wraps
 * that constructor for the framework.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalProperty(val ExternalReference: String?,
                              val Id: Int,
                              val Name: String?,
                              val Values: List<String>?): Parcelable {
    /**
     * Field order must match writeToParcel, and a null Values list written by writeStringList
     * reads back as null from createStringArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ExternalReference)
        parcel.writeInt(Id)
        parcel.writeString(Name)
        parcel.writeStringList(Values)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalProperty> {
        override fun createFromParcel(parcel: Parcel): AdditionalProperty {
            return AdditionalProperty(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalProperty?> {
            return arrayOfNulls(size)
        }
    }
}
