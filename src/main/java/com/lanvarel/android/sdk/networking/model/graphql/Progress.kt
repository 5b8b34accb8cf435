/*
 * Holds viewing progress in seconds and percent, a completion flag, and first-view and
 * last-modified dates, and flattens them into a Parcel. writeToParcel and createFromParcel must
 * agree on the field order. The nullable numbers and the Boolean each get a 0/1 presence int
 * before the value. The dates go through Java serialization, which records null itself.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Progress(
        var progressSeconds: Int? = null,
        var progressPercentage: Int? = null,
        var viewingComplete: Boolean? = null,
        val firstViewDate: Date? = null,
        var progressModifiedDate: Date? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Progress> {
        override fun createFromParcel(parcel: Parcel): Progress {
            return Progress(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Progress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        progressSeconds.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        progressPercentage.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        viewingComplete.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeSerializable(firstViewDate)
        out.writeSerializable(progressModifiedDate)
    }
}
