/*
 * Holds one page of reels plus the id of the next page, and is passed between Android components
 * as a Parcelable. Both the list and its entries may be null, so the parcel format carries a
 * presence flag for each.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

import android.os.Parcel
import android.os.Parcelable

data class ReelPage(
    val nextPageId: String? = null,
    val reels: MutableList<Reel?>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReelPage> {
            // Reads in write order: the page id, a list flag, the count, then a flag per slot,
            // followed by a Reel from Reel.CREATOR when that flag is set. For example, the ints 1,
            // 2, 0, 1 give a two-item list whose first item is null.
            override fun createFromParcel(parcel: Parcel) = ReelPage(
                parcel.readString(),
                (parcel.readInt() != 0).let {
                    if (it) {
                        (0 until parcel.readInt()).mapTo(mutableListOf<Reel?>()) {
                            (parcel.readInt() != 0).let { if (it) Reel.CREATOR.createFromParcel(parcel) else null }
                        }
                    } else null
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<ReelPage>(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(nextPageId)
        when (reels) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(reels.size)
                for (entry in reels) {
                    when (entry) {
                        null -> writeInt(0)
                        else -> {
                            writeInt(1)
                            // Each Reel writes itself here and is read back by Reel.CREATOR, so
                            // those two must consume exactly the same data.
                            entry.writeToParcel(
                                this,
                                flags
                            )
                        }
                    }
                }
            }
        }
    }
}
