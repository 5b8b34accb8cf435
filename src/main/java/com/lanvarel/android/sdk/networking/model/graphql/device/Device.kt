/*
 * Holds a device's id, type, nickname and registration date, and writes them to a Parcel and reads
 * them back for passing between Android components.
 */
package com.lanvarel.android.sdk.networking.model.graphql.device

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Device (
        val id: String? = null,
        val deviceType: String? = null,
        val nickName: String? = null,
        val registeredDate: Date? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; the date goes as a Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(deviceType)
        out.writeString(nickName)
        out.writeSerializable(registeredDate)
    }

    class Creator : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            return Device(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls<Device>(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Device> = Creator()
    }
}
