/*
 * Holds a user's name, contact, address and birth day and month so Android can pass them between
 * components as a Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one sequence must
 * be mirrored in the other.
 */
package com.lanvarel.android.sdk.networking.model.graphql.profile

import android.os.Parcel
import android.os.Parcelable

class Profile(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val dayOfBirth: Int?,
    val monthOfBirth: Int?,
    val city: String?,
    val displayName: String?,
    val phone: String?,
    val state: String?,
    val zip: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        // Each nullable Int is written as a presence flag (0 for null, 1 for set), followed by the
        // value only when it is set; for example, dayOfBirth = 14 writes 1 then 14, while null
        // writes only 0.
        if (dayOfBirth == null) out.writeInt(0) else {
            out.writeInt(1)
            dayOfBirth.let { out.writeInt(it) }
        }
        if (monthOfBirth == null) out.writeInt(0) else {
            out.writeInt(1)
            monthOfBirth.let { out.writeInt(it) }
        }
        out.writeString(city)
        out.writeString(displayName)
        out.writeString(phone)
        out.writeString(state)
        out.writeString(zip)
    }

    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile = Profile(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }
}
