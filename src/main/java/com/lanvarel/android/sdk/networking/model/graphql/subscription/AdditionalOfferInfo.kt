/*
 * Holds optional offer display fields and flattens them into a Parcel as three strings followed by
 * a flagged priority int. CREATOR reads them back in that same order, so writeToParcel and
 * createFromParcel must always change together.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class AdditionalOfferInfo(
    val offerDetails: String? = null,
    val checkBoxText: String? = null,
    val imageUrl: String? = null,
    val promoPriority: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString restores it, so the three nullable strings need
        // no presence flags of their own.
        parcel.writeString(offerDetails)
        parcel.writeString(checkBoxText)
        parcel.writeString(imageUrl)
        // A leading 0 marks a null priority; otherwise 1 is followed by the value
        if (promoPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoPriority)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalOfferInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalOfferInfo {
            // A flag of 0 gives null, and any other value makes a second readInt supply the
            // priority. For example, 1 then 5 yields promoPriority 5.
            return AdditionalOfferInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdditionalOfferInfo?> {
            return arrayOfNulls(size)
        }
    }
}
