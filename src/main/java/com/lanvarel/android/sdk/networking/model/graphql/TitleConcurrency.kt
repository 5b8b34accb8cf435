/*
 * Carries whether a title may be streamed or downloaded, plus a list of per-device usage, and
 * copies them to and from an Android Parcel. Writing and reading use the same field order:
 * canStream, canDownload, then deviceUsage. Each field is preceded by a presence flag.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class TitleConcurrency(
    var canStream: Boolean? = null,
    var canDownload: Boolean? = null,
    val deviceUsage: List<TitleDeviceUsage>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A nullable Boolean takes one or two ints: null writes just 0, false writes 1 then 0, and
        // true writes 1 then 1.
        if (canStream == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (canStream == true) 1 else 0)
        }
        if (canDownload == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (canDownload == true) 1 else 0)
        }
        if (deviceUsage == null) writeInt(0) else {
            writeInt(1)
            writeInt(deviceUsage.size)
            // The element count goes first so the reader can size its list up front; elements
            // carry no null flag of their own.
            deviceUsage.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<TitleConcurrency> {
        override fun createFromParcel(parcel: Parcel) = TitleConcurrency(
            canStream = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canDownload = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            deviceUsage = if (parcel.readInt() != 0) parcel.run {
                val count = readInt()
                ArrayList<TitleDeviceUsage>(count).apply {
                    repeat(count) { add(TitleDeviceUsage.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        )

        override fun newArray(size: Int) = arrayOfNulls<TitleConcurrency?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleConcurrency> = Creator()
    }
}
