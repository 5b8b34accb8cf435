/*
 * Pairs a Progress with its TitleInfo and parcels both as optional nested objects. Each is written
 * as an int flag (0 for null, 1 for present) followed by the object's own fields, and
 * createFromParcel reads the flag and then the object in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.Progress

data class TitleProgress(
    val progress: Progress?,
    val titleInfo: TitleInfo?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        progress.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        titleInfo.let {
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

    companion object CREATOR : Parcelable.Creator<TitleProgress> {
        /**
         * The two flag checks are written differently (== 0 versus != 0), but both treat only 0 as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): TitleProgress {
            return TitleProgress(
                if (parcel.readInt() == 0) null else Progress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TitleInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TitleProgress?> {
            return arrayOfNulls(size)
        }
    }
}
