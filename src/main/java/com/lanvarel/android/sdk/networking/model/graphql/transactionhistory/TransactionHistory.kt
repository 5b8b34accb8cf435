/*
 * Models a transaction history result as orders that carry totals, a payment method, a card and
 * line items, wrapped in TransactionOrders and Response. OrderItem, Totals and TransactionOrder
 * implement Parcelable by hand. TransactionOrder writes its nested Totals, CreditCard and
 * OrderItem values inline into the same Parcel and reads them back by calling their CREATORs
 * directly. Nullable enums, floats and nested objects are each preceded by an int flag, 0 for null
 * and 1 for present, so the reader knows whether a value follows. Each createFromParcel must read
 * fields in exactly the order its writeToParcel wrote them, so any field change must be made in
 * both places.
 */
package com.lanvarel.android.sdk.networking.model.graphql.transactionhistory

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.PaymentMethod
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CreditCard

import java.util.Date

/**
 * Acts only as a namespace for the nested model classes and holds no state of its own.
 */
class TransactionHistory {
    
    data class OrderItem(
        val itemId: String?,
        val description: String?,
        val pricingPlan: String?,
        val itemType: OrderItemTypeEnum
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.itemId)
            parcel.writeString(this.description)
            parcel.writeString(this.pricingPlan)
            // The enum is stored by its name, and no presence flag is needed because itemType is
            // non-null; the reader's valueOf throws IllegalArgumentException if the name is
            // unknown to OrderItemTypeEnum.
            parcel.writeString(this.itemType.name)
        }
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderItem> = object: Parcelable.Creator<OrderItem> {
                override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    
                override fun createFromParcel(parcel: Parcel): OrderItem {
                    // The three strings are read in the order they were written, and a null
                    // written by writeString comes back as null.
                    return OrderItem(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        OrderItemTypeEnum.valueOf(parcel.readString()!!)
                    )
                }
            }
        }
    }
    
    data class Totals(
        val grossAmount: Float?,
        val taxAmount: Float?,
        val adjustmentsAmount: Float?,
        val discountAmount: Float?,
        val totalAmount: Float?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each amount is written as a presence int, followed by the float only when the amount
            // is non-null; for example, grossAmount null and taxAmount 2.5 produce 0, then 1 and
            // 2.5f.
            if (this.grossAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(this.grossAmount)
            }
            if (this.taxAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(this.taxAmount)
            }
            if (this.adjustmentsAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(this.adjustmentsAmount)
            }
            if (this.discountAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(this.discountAmount)
            }
            if (this.totalAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(this.totalAmount)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Totals> = object: Parcelable.Creator<Totals> {
                override fun newArray(size: Int): Array<Totals?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): Totals {
                    // Each readInt decides whether a float follows, and the five pairs are
                    // consumed in the same field order that writeToParcel uses.
                    return Totals(
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat()
                    )
                }
            }
        }
    }
    
    data class TransactionOrder(
        val orderDate: Date?,
        val orderNumber: String,
        val paymentMethod: PaymentMethod?,
        val totals: Totals?,
        val creditCard: CreditCard?,
        val items: List<OrderItem?>?,
        val invoiceReferenceNumber: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeSerializable accepts a null Date itself, so the date needs no flag; orderNumber
            // is non-null and is written as a plain string.
            parcel.writeSerializable(this.orderDate)
            parcel.writeString(this.orderNumber)
            if (this.paymentMethod == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(this.paymentMethod.name)
            }
            if (this.totals == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Totals is written inline without class information, so the reader must call
                // Totals.CREATOR directly rather than a generic parcelable read.
                this.totals.writeToParcel(parcel, flags)
            }
            if (this.creditCard == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The card is written inline the same way, so decoding depends on
                // CreditCard.CREATOR reading back exactly what this call writes.
                this.creditCard.writeToParcel(parcel, flags)
            }
            if (this.items == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The list is encoded as a presence flag, then the size, then a flag and fields
                // for each element; for example, [a, null] becomes 1, 2, 1, a's fields, 0.
                parcel.writeInt(this.items.size)
                this.items.forEach {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(this.invoiceReferenceNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionOrder> = object: Parcelable.Creator<TransactionOrder> {
                override fun newArray(size: Int): Array<TransactionOrder?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): TransactionOrder {
                    return TransactionOrder(
                        parcel.readSerializable() as Date?,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else PaymentMethod.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else Totals.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel
                            .let {
                                val itemCount = parcel.readInt()
                                // The list is prefilled with itemCount nulls so the loop can
                                // assign by index; when itemCount is 0, the result is an empty
                                // list, not null.
                                val items: MutableList<OrderItem?> = MutableList(itemCount) { null }
                                for (i in 0 until itemCount) {
                                   // The per-element flag restores null entries at their original
                                   // positions.
                                   items[i] = if (parcel.readInt() == 0) null else OrderItem.CREATOR.createFromParcel(parcel)
                                }
                                items
                            },
                        parcel.readString()

                    )
                }
            }
        }
    }
    
    /**
     * Unlike the classes above, this is a plain holder with no Parcelable support, and total is
     * kept apart from items rather than derived from the list size.
     */
    data class TransactionOrders(
        val total: Int?,
        val items: List<TransactionOrder?>?
    )
    
    /**
     * Wraps the orders as the top-level result, and orders may be null.
     */
    data class Response(
        val orders: TransactionOrders?
    )
}
