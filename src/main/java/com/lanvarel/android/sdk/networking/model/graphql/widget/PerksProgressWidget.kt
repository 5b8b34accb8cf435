/*
 * Carries a nullable id through an Android Parcel as a single string. The private Parcel
 * constructor is reached only through CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class PerksProgressWidget(
    val id: String?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * The id is the only field written, so the constructor reads exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PerksProgressWidget> {
        override fun createFromParcel(parcel: Parcel) = PerksProgressWidget(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PerksProgressWidget>(size)
    }

}
