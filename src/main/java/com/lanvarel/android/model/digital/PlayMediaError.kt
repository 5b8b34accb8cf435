/*
 * PlayMediaError carries an integer error code as a PlaybackRequestData with fixed placeholder
 * parent values. When parcelled, only errorCode is written and read back.
 */
package com.lanvarel.android.model.digital

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.model.PlaybackRequestData

class PlayMediaError(
    var errorCode: Int = 0
) : PlaybackRequestData(-1, "", -1) {

    companion object {
        const val USER_DECLINED_CELLULAR_USE = 9990

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayMediaError> {
            override fun createFromParcel(parcel: Parcel): PlayMediaError {
                // Reads the single int that writeToParcel writes, so the two must change together.
                return PlayMediaError(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PlayMediaError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(errorCode)
    }
}
