/*
 * Models the SD and HD purchase options of a title: availability, a pricing plan id and an
 * optional price for each. It can be built directly or through the nested Builder, and is passed
 * between Android components as a Parcelable. For that, writeToParcel and CREATOR must handle the
 * fields in the same order, SD first and then HD.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums.ElneLorFormat

data class TvFormat(
        var sdAvailable: Boolean = false,
        var sdPricingPlanId: Int = -1,
        var sdPrice: Float? = null,
        var hdAvailable: Boolean = false,
        var hdPricingPlanId: Int = -1,
        var hdPrice: Float? = null
) : Parcelable {
    /**
     * Returns a format only when exactly one of the two is available. Both true or both false
     * gives null, so the result alone cannot tell those two cases apart.
     */
    fun getOnlyFormatAvailable(): ElneLorFormat? {
        return when {
            this.sdAvailable && !this.hdAvailable -> ElneLorFormat.SD
            !this.sdAvailable && this.hdAvailable -> ElneLorFormat.HD
            else -> null
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TvFormat> {
            // Kotlin evaluates these arguments left to right, matching the write order. A price
            // float is read only when its flag is non-zero; for example, an SD flag of 0 yields
            // null, and the next int read is the HD boolean.
            override fun createFromParcel(parcel: Parcel) = TvFormat(
                    (parcel.readInt() != 0),
                    parcel.readInt(),
                    (parcel.readInt() != 0).let { if (it) parcel.readFloat() else null },
                    (parcel.readInt() != 0),
                    parcel.readInt(),
                    (parcel.readInt() != 0).let { if (it) parcel.readFloat() else null }
            )
            override fun newArray(size: Int) = arrayOfNulls<TvFormat>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(sdAvailable.let { if (it) 1 else 0 })
        writeInt(sdPricingPlanId)
        // A 0/1 flag comes before the price so the reader knows whether a float follows. A null
        // price writes only the flag, which keeps the stream aligned with createFromParcel.
        when (sdPrice) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(sdPrice!!)
            }
        }

        writeInt(hdAvailable.let { if (it) 1 else 0 })
        writeInt(hdPricingPlanId)
        when (hdPrice) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(hdPrice!!)
            }
        }
    }

    /**
     * Setters return the builder for chaining. Any field left unset keeps the constructor's
     * default, such as -1 for both plan ids.
     */
    class Builder {
        private var sdAvailable: Boolean = false
        private var sdPricingPlanId: Int = -1
        private var sdPrice: Float? = null
        private var hdAvailable: Boolean = false
        private var hdPricingPlanId: Int = -1
        private var hdPrice: Float? = null

        fun setHdAvailable(hdAvailable: Boolean): Builder = apply { this.hdAvailable = hdAvailable }

        fun setHdPrice(hdPrice: Float?): Builder = apply { this.hdPrice = hdPrice }

        fun setHdPricingPlanId(hdPricingPlanId: Int): Builder = apply { this.hdPricingPlanId = hdPricingPlanId }

        fun setSdAvailable(sdAvailable: Boolean): Builder = apply { this.sdAvailable = sdAvailable }

        fun setSdPrice(sdPrice: Float?): Builder = apply { this.sdPrice = sdPrice }

        fun setSdPricingPlanId(sdPricingPlanId: Int): Builder = apply { this.sdPricingPlanId = sdPricingPlanId }

        fun build(): TvFormat = TvFormat(
                sdAvailable = sdAvailable,
                sdPricingPlanId = sdPricingPlanId,
                sdPrice = sdPrice,
                hdAvailable = hdAvailable,
                hdPricingPlanId = hdPricingPlanId,
                hdPrice = hdPrice
        )
    }
}
