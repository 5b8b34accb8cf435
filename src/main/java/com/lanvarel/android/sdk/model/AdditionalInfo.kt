/*
 * Holds three nullable values and makes them Parcelable. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order: the string first, then each
 * double as an int flag followed by the double only when the flag is 1.
 */
package com.lanvarel.android.sdk.model

import android.os.Parcel
import android.os.Parcelable

class AdditionalInfo(val replacementPromoCode: String?, val fixedValue: Double?, val percentOff: Double?) : Parcelable {
    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so this field needs no flag.
        dest.writeString(replacementPromoCode)
        // Nullable doubles are written as a presence flag followed by the value
        if (fixedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, 5.0 is written as int 1 then 5.0, while null is written as int 0 alone.
            dest.writeDouble(fixedValue)
        }
        if (percentOff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(percentOff)
        }
    }

    class Creator : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(source: Parcel): AdditionalInfo {
            // Arguments are evaluated left to right, matching the write order. Reordering either
            // side would shift every later read.
            return AdditionalInfo(
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> {
            // Parcelable.Creator needs an array of the requested size, here filled with nulls.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalInfo> = Creator()
    }
}
