/*
 * Pairs an optional device with an optional usage string and copies both through a Parcel, device
 * first; TitleConcurrency writes and reads its list elements in this format.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.device.Device

data class TitleDeviceUsage(
    val device: Device? = null,
    val usage: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (device == null) writeInt(0) else {
            writeInt(1)
            // The device is written inline after a 1 flag, so the reader must consume that flag
            // before handing off to Device.CREATOR.
            device.writeToParcel(this, flags)
        }
        writeString(usage)
    }

    class Creator : Parcelable.Creator<TitleDeviceUsage> {
        override fun createFromParcel(parcel: Parcel) = TitleDeviceUsage(
            device = if (parcel.readInt() == 0) null else parcel.run { Device.CREATOR.createFromParcel(parcel) },
            usage = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TitleDeviceUsage?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleDeviceUsage> = Creator()
    }
}
