/*
 * Carries an order quote, with pricing totals, title details, perks data and error details, and
 * moves it between Android components as a Parcel. writeToParcel writes the fields in constructor
 * order, putting a 0/1 presence flag before each nullable non-String value, and
 * Creator.createFromParcel reads the same sequence back. Totals and PerksQuote are written inline
 * through their own writeToParcel, so their layouts become part of this one.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.PerksQuote

class CalculateOrderResponse(
    var paymentInstrumentId: Long? = null,
    var promoCode: String? = null,
    var purchaseType: PurchaseTypeEnum? = null,
    var quality: QualityEnum? = null,
    var redboxTitleId: String? = null,
    var totals: Totals? = null,
    var errorCode: String? = null,
    var productGroupId: Int? = null,
    var name: String? = null,
    var imagePath: String? = null,
    var rating: String? = null,
    var perksPoints: Int? = null,
    var pricingPlanId: Int? = null,
    var orderNumber: String? = null,
    var studios: List<String>? = null,
    var deviceType: String? = null,
    val quoteId: String? = null,
    var perksQuote: PerksQuote? = null,
    var perksQuoteFailed: Fault? = null,
    var perksPointsBalance: Int? = null,
    var usePerksPoints: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Maps RENT to "Rental" and BUY to "Purchase"; null or any other constant gives an empty
     * string.
     */
    val purchaseTypeStringValue: String
        get() {
            return when (purchaseType) {
                PurchaseTypeEnum.RENT -> "Rental"
                PurchaseTypeEnum.BUY -> "Purchase"
                else -> ""
            }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (paymentInstrumentId == null) out.writeInt(0) else {
            out.writeInt(1)
            paymentInstrumentId?.let { out.writeLong(it) }
        }
        out.writeString(promoCode)
        // Enums are stored by constant name and restored with valueOf, so a name with no matching
        // constant throws IllegalArgumentException on read.
        if (purchaseType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(purchaseType?.name)
        }
        if (quality == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(quality?.name)
        }
        out.writeString(redboxTitleId)
        // The reader hands the parcel at this same position to Totals.CREATOR, so the reader and
        // writer must agree on the Totals layout.
        if (totals == null) out.writeInt(0) else {
            out.writeInt(1)
            totals?.writeToParcel(out, flags)
        }
        out.writeString(errorCode)
        if (productGroupId == null) out.writeInt(0) else {
            out.writeInt(1)
            productGroupId?.let { out.writeInt(it) }
        }
        out.writeString(name)
        out.writeString(imagePath)
        out.writeString(rating)
        if (perksPoints == null) out.writeInt(0) else {
            out.writeInt(1)
            perksPoints?.let { out.writeInt(it) }
        }
        if (pricingPlanId == null) out.writeInt(0) else {
            out.writeInt(1)
            pricingPlanId?.let { out.writeInt(it) }
        }
        out.writeString(orderNumber)
        // writeStringList records null differently from an empty list, and createStringArrayList
        // restores whichever was written, so this field needs no presence flag.
        out.writeStringList(studios)
        out.writeString(deviceType)
        out.writeString(quoteId)
        if (perksQuote == null) out.writeInt(0) else {
            out.writeInt(1)
            perksQuote?.writeToParcel(out, flags)
        }
        // Java serialization handles null itself, so no presence flag is needed here; the reader
        // casts the result back to Fault?.
        out.writeSerializable(perksQuoteFailed)
        if (perksPointsBalance == null) out.writeInt(0) else {
            out.writeInt(1)
            // Because perksPointsBalance is a var, it cannot be smart-cast after the null check,
            // so the elvis default is there to satisfy the type checker.
            out.writeInt(perksPointsBalance ?: 0)
        }
        if (usePerksPoints == null) out.writeInt(0) else {
            out.writeInt(1)
            // After the presence flag, true writes 1 and false writes 0, and the reader treats any
            // nonzero value as true; for example, false writes 1 then 0.
            val withPerks: Int = if (usePerksPoints == true) 1 else 0
            out.writeInt(withPerks)
        }
    }

    class Creator : Parcelable.Creator<CalculateOrderResponse> {
        override fun createFromParcel(parcel: Parcel): CalculateOrderResponse {
            // The arguments are read by position, in the order writeToParcel wrote them, and each
            // readInt() == 0 check consumes a presence flag, so dropping or reordering one shifts
            // every later read.
            return CalculateOrderResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PurchaseTypeEnum.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else QualityEnum.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Totals.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PerksQuote.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Fault?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<CalculateOrderResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalculateOrderResponse> = Creator()
    }
}
