/*
 * Parcelable holder for three optional strings and an optional ReelPage. The strings go through
 * writeString, which keeps null. The page is guarded by a 0/1 flag before its own encoding. The
 * Creator reads the same four slots in the same order, so adding a field means changing both sides
 * at the same position.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.reel.ReelPage

data class Collection(
    val collectionId: String?,
    val name: String?,
    val queryId: String?,
    val reelsPage: ReelPage?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectionId)
        dest.writeString(name)
        dest.writeString(queryId)
        // ReelPage has its own encoding rather than writeString, so a null page needs an explicit
        // marker int.
        if (reelsPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reelsPage.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Collection> {
        override fun createFromParcel(source: Parcel): Collection {
            return Collection(
                collectionId = source.readString(),
                name = source.readString(),
                queryId = source.readString(),
                reelsPage = if (source.readInt() == 0) null else ReelPage.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Collection> = Creator()
    }
}
