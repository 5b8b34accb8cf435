/*
 * Carries a titled resume-watching reel with its stream availabilities and lets it cross an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel form a pair. Before each nullable
 * part, writeToParcel puts an int marker: 0 for null, 1 for present. The reader takes values back
 * in the exact order they were written, so changing one side alone shifts every later read. The
 * reel is handled by ProductProgressList's own writeToParcel and CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType

data class ResumeWatchingReelWidget(
    val title: String,
    val availabilities: List<StreamAvailabilityType?>?,
    val resumeWatchingReel: ProductProgressList?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // For a three-entry list whose middle entry is null, the layout is 1, 3, then 1 and a
        // name, 0, then 1 and a name.
        if (availabilities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availabilities.size)
            availabilities.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    // The enum is stored by its constant name, and createFromParcel rebuilds it
                    // with valueOf, which throws if no constant has that name.
                    parcel.writeString(it.name)
                }
            }
        }
        if (resumeWatchingReel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resumeWatchingReel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResumeWatchingReelWidget> {
        override fun createFromParcel(parcel: Parcel): ResumeWatchingReelWidget {
            return ResumeWatchingReelWidget(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val numAva = parcel.readInt()
                    val listOfAva = ArrayList<StreamAvailabilityType?>(numAva)
                    (0 until numAva).forEach {
                        val isNotNull = parcel.readInt()
                        listOfAva += if (isNotNull == 0) null else StreamAvailabilityType.valueOf(
                            parcel.readString()!!
                        )
                    }
                    listOfAva
                },
                if (parcel.readInt() == 0) null else ProductProgressList.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResumeWatchingReelWidget?> {
            return arrayOfNulls(size)
        }
    }
}
