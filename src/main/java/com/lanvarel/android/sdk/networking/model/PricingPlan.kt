/*
 * Holds one pricing plan record and copies it through an Android Parcel so it can be passed
 * between components. writeToParcel emits every field in a fixed order, and the private Parcel
 * constructor reads them back in that same order, so adding, removing or reordering a field must
 * change both sides together. Nullable lists carry presence flags, and lists of parcelable items
 * also flag each element. CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy cover all 25 constructor properties, including the
 * mutable Date values.
 */
data class PricingPlan(
    val AddDate: String?,
    val AvailabilityEnd: String?,
    val AvailabilityStart: String?,
    val AvailableWithinOffering: Boolean,
    val BillerRuleInstanceThumbnails: List<String?>?,
    val ChargeAmount: Float,
    val Currency: String?,
    val DeliveryCapabilityCodes: List<Int>?,
    val DeliveryCapabilityActions: List<DeliveryCapabilityAction?>?,
    val Deposits: List<String?>?,
    val Id: Int,
    val ModDate: String?,
    val Name: String?,
    val OfferingEnd: Date?,
    val OfferingStart: Date?,
    val ProductId: Int,
    val RenewalChargeAmount: Float,
    val RequiresAuthentication: Boolean,
    val SecondaryRenewalAmount: Float,
    val TopDeliveryCapabilityId: Int,
    val Type: Int,
    val AdditionalProperties: List<AdditionalProperty?>?,
    val Default: Boolean,
    val DisplayName: String?,
    val ExternalReferences: List<ExternalReference?>?

) : Parcelable {
    // Lists are preceded by a presence flag; a zero flag means the list was null.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() != 0) { val count = parcel.readInt(); ArrayList<Int>(count).apply { for (i in count downTo 1) { this.add(parcel.readInt()) } } } else null,
        if (parcel.readInt() != 0) { val count = parcel.readInt(); ArrayList<DeliveryCapabilityAction?>(count).apply { for (i in count downTo 1) { this.add(if (parcel.readInt() != 0) DeliveryCapabilityAction.CREATOR.createFromParcel(parcel) as DeliveryCapabilityAction else null) } } } else null,
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) { val count = parcel.readInt(); ArrayList<AdditionalProperty?>(count).apply { for (i in count downTo 1) { this.add(if (parcel.readInt() != 0) AdditionalProperty.CREATOR.createFromParcel(parcel) as AdditionalProperty else null) } } } else null,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) { val count = parcel.readInt(); ArrayList<ExternalReference?>(count).apply { for (i in count downTo 1) { this.add(if (parcel.readInt() != 0) ExternalReference.CREATOR.createFromParcel(parcel) as ExternalReference else null) } } } else null)

    /**
     * Write order must match the read order in the private constructor exactly; the flags argument
     * is ignored, and nested items are always written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AddDate)
        parcel.writeString(AvailabilityEnd)
        parcel.writeString(AvailabilityStart)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (AvailableWithinOffering) 1 else 0)
        // writeStringList accepts null, and createStringArrayList on the reading side then returns
        // null, so no separate presence flag is written here.
        parcel.writeStringList(BillerRuleInstanceThumbnails)
        parcel.writeFloat(ChargeAmount)
        parcel.writeString(Currency)
        // Layout is a presence flag, then a size, then each int; for example [5, 7] writes 1, 2,
        // 5, 7 and null writes a single 0. The reader's count downTo 1 loop simply runs count
        // times.
        if (DeliveryCapabilityCodes != null) { var count = 1; parcel.writeInt(count); count = DeliveryCapabilityCodes.size; parcel.writeInt(count); for (item in DeliveryCapabilityCodes) { parcel.writeInt(item) }} else { parcel.writeInt(0) }
        // Each element gets its own flag before its body, so [a, null] writes 1, 2, 1, then a's
        // fields, then 0, and null elements survive the round trip.
        if (DeliveryCapabilityActions != null) { var count = 1; parcel.writeInt(count); count = DeliveryCapabilityActions.size; parcel.writeInt(count); for (item in DeliveryCapabilityActions) { if (item != null) { var value = 1; parcel.writeInt(value); item.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }}} else { parcel.writeInt(0) }
        parcel.writeStringList(Deposits)
        parcel.writeInt(Id)
        parcel.writeString(ModDate)
        parcel.writeString(Name)
        // Dates go through Java serialization and come back as Date? via a cast on the reading
        // side.
        parcel.writeSerializable(OfferingEnd)
        parcel.writeSerializable(OfferingStart)
        parcel.writeInt(ProductId)
        parcel.writeFloat(RenewalChargeAmount)
        parcel.writeInt(if (RequiresAuthentication) 1 else 0)
        parcel.writeFloat(SecondaryRenewalAmount)
        parcel.writeInt(TopDeliveryCapabilityId)
        parcel.writeInt(Type)
        // Same flagged list layout as DeliveryCapabilityActions, delegating each present item to
        // its own writeToParcel.
        if (AdditionalProperties != null) { var count = 1; parcel.writeInt(count); count = AdditionalProperties.size; parcel.writeInt(count); for (item in AdditionalProperties) { if (item != null) { var value = 1; parcel.writeInt(value); item.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }}} else { parcel.writeInt(0) }
        parcel.writeInt(if (Default) 1 else 0)
        parcel.writeString(DisplayName)
        if (ExternalReferences != null) { var count = 1; parcel.writeInt(count); count = ExternalReferences.size; parcel.writeInt(count); for (item in ExternalReferences) { if (item != null) { var value = 1; parcel.writeInt(value); item.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }}} else { parcel.writeInt(0) }
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int { return 0 }

    class Creator : Parcelable.Creator<PricingPlan> {
        override fun createFromParcel(parcel: Parcel): PricingPlan {
            return PricingPlan(parcel)
        }

        /**
         * Returns an array filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<PricingPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingPlan> = Creator()
    }
}
