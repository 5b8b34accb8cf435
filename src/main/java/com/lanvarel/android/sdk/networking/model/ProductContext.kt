/*
 * Carries a product's entitlement, viewing progress, pricing plans, purchase policies and nested
 * episodes, and flattens them into an Android Parcel and back. writeToParcel emits the fields in
 * declaration order. The Parcel constructor reads them back in that same order, because Kotlin
 * evaluates the constructor arguments left to right. Nested models are written by their own
 * writeToParcel and read by their CREATOR, or by PurchasePolicy's Parcel constructor. Episodes
 * recurse into ProductContext itself. Any change on one side must be mirrored on the other, or
 * every later field is misread.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * The trailing fields default to null so callers may omit them; a null still writes a 0 flag,
 * keeping the stream aligned.
 */
data class ProductContext(
    val AvailableDeliveryCapabilityActions: List<AvailableDeliveryCapabilityAction>?,
    val ContentProgressDate: Date?,
    var ContentProgressPercentage: Int?,
    var ContentProgressSeconds: Int?,
    val EntitledPricingPlanId: Int?,
    val LockerItemId: Int,
    val OrderablePricingPlans: List<OrderablePricingPlan>?,
    val PreviewContext: List<PreviewContext>?,
    val ProductId: Int,
    val PurchasePolicies: List<PurchasePolicy>,
    var ViewingComplete: Boolean,
    val EpisodicContext: List<ProductContext>? = null,
    val BlockingDownloads: List<BlockingDownloads>? = null,
    val Expired: Boolean? = null
) : Parcelable
{
    // Nullable lists are written as a presence flag followed by the size and the items.
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<AvailableDeliveryCapabilityAction>().apply {
            // The inner readInt is the item count, read only after a nonzero flag.
            repeat(parcel.readInt()) { add(AvailableDeliveryCapabilityAction.CREATOR.createFromParcel(parcel)) } } },
        parcel.readSerializable() as Date?,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<OrderablePricingPlan>().apply {
            repeat(parcel.readInt()) { add(OrderablePricingPlan.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<PreviewContext>().apply {
            repeat(parcel.readInt()) { add(com.lanvarel.android.sdk.networking.model.PreviewContext.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt(),
        mutableListOf<PurchasePolicy>().apply {
            repeat(parcel.readInt()) { add(PurchasePolicy(parcel)) }
        },
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<ProductContext>().apply {
            // Each episode consumes its own full field sequence, including its own nested
            // episodes.
            repeat(parcel.readInt()) { add(ProductContext(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<BlockingDownloads>().apply {
            repeat(parcel.readInt()) { add(com.lanvarel.android.sdk.networking.model.BlockingDownloads.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    // Returning 0 declares that no file descriptors are included.
    override fun describeContents() = 0

    // The flags argument is ignored, and every nested item is written with 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AvailableDeliveryCapabilityActions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { action -> action.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        // The date is written through Java serialization rather than as a flag and value.
        parcel.writeSerializable(ContentProgressDate)
        // For example, 40 writes 1 then 40, while null writes only 0.
        ContentProgressPercentage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        ContentProgressSeconds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        EntitledPricingPlanId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(LockerItemId)
        OrderablePricingPlans?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { plan -> plan.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        PreviewContext?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { ctx -> ctx.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        parcel.writeInt(ProductId)
        // The size is written without a presence flag, to match the constructor's read.
        PurchasePolicies.size.let { size ->
            parcel.writeInt(size)
            PurchasePolicies.forEach { policy -> policy.writeToParcel(parcel, 0) }
        }
        // The Boolean is stored as an int because it is written with writeInt.
        parcel.writeInt(if (ViewingComplete) 1 else 0)
        EpisodicContext?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { ctx -> ctx.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        BlockingDownloads?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        // For example, false writes 1 then 0, while null writes a single 0.
        Expired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    // Android looks up this object by the name CREATOR to rebuild instances and arrays.
    companion object CREATOR : Parcelable.Creator<ProductContext> {
        override fun createFromParcel(parcel: Parcel) = ProductContext(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductContext>(size)
    }
}
