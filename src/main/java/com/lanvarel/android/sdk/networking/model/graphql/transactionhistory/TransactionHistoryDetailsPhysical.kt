/*
 * Writes the details of a physical rental transaction into an Android Parcel and rebuilds them
 * from one, so the details can pass between components as Parcelable. Response holds an optional
 * PhysicalTransaction. That transaction nests an optional CreditCard, an optional Store, optional
 * lists of TitleRentingItem and RentingPayment, and one TransactionTotals. Each writeToParcel
 * writes its fields in a fixed order and hands nested objects to their own writeToParcel, and each
 * CREATOR reads the same fields back in that same order. A change to the field order on one side
 * must be made on the other, or every later field is read from the wrong bytes.
 */
package com.lanvarel.android.sdk.networking.model.graphql.transactionhistory

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CreditCard
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import java.math.BigDecimal
import java.util.Date

class TransactionHistoryDetailsPhysical {
    /**
     * Top-level parcel payload: the transaction is nullable, so it is sent as a presence flag
     * followed, when present, by the transaction's own fields.
     */
    data class Response(
        var physicalTransaction: PhysicalTransaction?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Response> {
            override fun createFromParcel(parcel: Parcel) = Response(
                with (parcel) {
                    // A flag of 0 means nothing more was written for this value; any other value
                    // means PhysicalTransaction's fields follow directly in the same parcel.
                    if (readInt() == 0) null else PhysicalTransaction.CREATOR.createFromParcel(this)
                }
            )
            override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            // Copied into a local val because physicalTransaction is a var property, and Kotlin
            // cannot smart-cast a mutable property to non-null after the null check.
            val transaction = physicalTransaction
            if (transaction == null) writeInt(0)
            else {
                writeInt(1)
                transaction.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Unlike Response, each nullable field here gets its own encoding. transactionTotals is
     * non-null, so it is written with no flag at all.
     */
    data class PhysicalTransaction(
        val id: String,
        val status: String?,
        val rentDate: Date?,
        val reservationSource: String?,
        val creditCard: CreditCard?,
        val store: Store?,
        val items: List<TitleRentingItem>?,
        val payments: List<RentingPayment>?,
        val transactionTotals: TransactionTotals
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PhysicalTransaction> {
            /**
             * Kotlin evaluates constructor arguments left to right, so each with(parcel) block
             * consumes the next value in the order writeToParcel produced them.
             */
            override fun createFromParcel(parcel: Parcel) = PhysicalTransaction(
                with (parcel) {
                    // id is always written from a non-null String below, so a null here means the
                    // parcel does not follow this layout.
                    readString()!!
                },
                with (parcel) {
                    readString()
                },
                with (parcel) {
                    // Date and BigDecimal travel as Java-serialized objects; readSerializable
                    // returns null when null was written, hence the nullable casts.
                    readSerializable() as Date?
                },
                with (parcel) {
                    readString()
                },
                with (parcel) {
                    if (readInt() == 0) null else CreditCard.CREATOR.createFromParcel(this)
                },
                with (parcel) {
                    // writeValue stores a type tag before the Store, and readValue uses that tag
                    // plus this class loader to find the class again; Store has to be a type
                    // writeValue accepts, otherwise writing throws.
                    readValue(PhysicalTransaction::class.java.classLoader) as Store?
                },
                with (parcel) {
                    // Lists are encoded as a flag, then the element count, then each element in
                    // order. For example, two items become 1, 2, item0's fields, item1's fields, a
                    // null list is just 0, and an empty list is 1, 0.
                    if (readInt() == 0) null else {
                        val list = arrayListOf<TitleRentingItem>()
                        val size = readInt()
                        for (i in 0 until size) {
                            // Adding at index i on a list of size i appends, so elements come back
                            // in the order they were written.
                            list.add(i, TitleRentingItem.CREATOR.createFromParcel(parcel))
                        }
                        (list as List<TitleRentingItem>)
                    }
                },
                with (parcel) {
                    if (readInt() == 0) null else {
                        val list = arrayListOf<RentingPayment>()
                        val size = readInt()
                        for (i in 0 until size) {
                            list.add(i, RentingPayment.CREATOR.createFromParcel(parcel))
                        }
                        (list as List<RentingPayment>)
                    }
                },
                with (parcel) {
                    // No flag precedes the totals because the field is non-null, and this must
                    // stay the last read to match writeToParcel.
                    TransactionTotals.CREATOR.createFromParcel(parcel)
                }
            )
            override fun newArray(size: Int): Array<PhysicalTransaction?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeString(id)
            writeString(status)
            writeSerializable(rentDate)
            writeString(reservationSource)
            if (creditCard == null) writeInt(0)
            else {
                writeInt(1)
                creditCard.writeToParcel(this, flags)
            }
            // Paired with readValue in the CREATOR; the type tag written here is what lets that
            // call rebuild the Store.
            writeValue(store)
            if (items == null) writeInt(0)
            else {
                writeInt(1)
                items.let {
                    writeInt(it.size)
                    it.forEach { item ->
                        item.writeToParcel(out, flags)
                    }
                }
            }
            if (payments == null) writeInt(0)
            else {
                writeInt(1)
                payments.let {
                    writeInt(it.size)
                    it.forEach { payment ->
                        payment.writeToParcel(out, flags)
                    }
                }
            }
            // Written last, with no presence flag, matching the final read in the CREATOR.
            transactionTotals.writeToParcel(out, flags)
        }
    }

    /**
     * Each nullable primitive here is written as a 0/1 flag int, followed by the value only when
     * the flag is 1.
     */
    data class TitleRentingItem(
        val date: Date?,
        val description: String?,
        val type: String?,
        val amount: BigDecimal?,
        val nights: Int?,
        val isMultiDisc: Boolean?,
        val returnedCount: Int?,
        val totalCount: Int?,
        val orderBy: Int?,
        val titleId: String?,
        val dueDate: Date?,
        val purchaseType: PurchaseTypeEnum?,
        val extraNightPrice: Float?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TitleRentingItem> {
            override fun createFromParcel(parcel: Parcel): TitleRentingItem {
                val date = parcel.readSerializable() as Date?
                val description = parcel.readString()
                val type = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal?
                val nights = if (parcel.readInt() == 0) null else parcel.readInt()
                // The Boolean was stored as an int, 1 for true and 0 for false, so any non-zero
                // value reads as true.
                val isMultiDisc = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val returnedCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val orderBy = if (parcel.readInt() == 0) null else parcel.readInt()
                val titleId = parcel.readString()
                val dueDate = parcel.readSerializable() as Date?
                val purchaseType = if (parcel.readInt() == 0) null else PurchaseTypeEnum.valueOf(parcel.readString()!!)
                // Flag and then a raw float, matching the last block of writeToParcel.
                val extraNightPrice = if (parcel.readInt() == 0) null else parcel.readFloat()
                return TitleRentingItem(
                    date,
                    description,
                    type,
                    amount,
                    nights,
                    isMultiDisc,
                    returnedCount,
                    totalCount,
                    orderBy,
                    titleId,
                    dueDate,
                    purchaseType,
                    extraNightPrice
                )
            }
            override fun newArray(size: Int): Array<TitleRentingItem?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        /**
         * Fields must be written in exactly the order createFromParcel above reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeSerializable(date)
            writeString(description)
            writeString(type)
            writeSerializable(amount)
            if (nights == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(nights)
            }
            if (isMultiDisc == null) writeInt(0)
            else {
                writeInt(1)
                // After the presence flag, true is encoded as 1 and false as 0.
                writeInt(if (isMultiDisc) 1 else 0)
            }
            if (returnedCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(returnedCount)
            }
            if (totalCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(totalCount)
            }
            if (orderBy == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(orderBy)
            }
            writeString(titleId)
            writeSerializable(dueDate)
            if (purchaseType == null) writeInt(0)
            else {
                writeInt(1)
                // Writing the name rather than the ordinal means reordering the enum's constants
                // does not change what is read back.
                writeString(purchaseType.name)
            }
            if (extraNightPrice == null) writeInt(0)
            else {
                writeInt(1)
                writeFloat(extraNightPrice)
            }
        }
    }

    /**
     * Every field is an object type that writeString or writeSerializable can encode as null, so
     * no presence flags are needed here.
     */
    data class RentingPayment(
        val amountCharged: BigDecimal?,
        val amountDue: BigDecimal?,
        val balanceDue: BigDecimal?,
        val chargeDate: Date?,
        val description: String?,
        val paymentType: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<RentingPayment> {
            /**
             * Reads back in the order writeToParcel writes: three amounts, the charge date, then
             * the two strings.
             */
            override fun createFromParcel(parcel: Parcel) = RentingPayment(
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as Date?
                },
                with (parcel) {
                    readString()
                },
                with (parcel) {
                    readString()
                }
            )
            override fun newArray(size: Int): Array<RentingPayment?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeSerializable(amountCharged)
            writeSerializable(amountDue)
            writeSerializable(balanceDue)
            writeSerializable(chargeDate)
            writeString(description)
            writeString(paymentType)
        }
    }

    /**
     * Seven optional money figures, each written as a serialized BigDecimal or as null, in
     * declaration order.
     */
    data class TransactionTotals(
        val amountOwed: BigDecimal?,
        val balance: BigDecimal?,
        val charges: BigDecimal?,
        val serviceFee: BigDecimal?,
        val subtotal: BigDecimal?,
        val tax: BigDecimal?,
        val totalPaid: BigDecimal?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TransactionTotals> {
            override fun createFromParcel(parcel: Parcel) = TransactionTotals(
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                },
                with (parcel) {
                    readSerializable() as BigDecimal?
                }
            )
            override fun newArray(size: Int): Array<TransactionTotals?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        /**
         * The order here matches the seven reads in the CREATOR. Because every field is a
         * BigDecimal, swapping two lines would swap their values without any error.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
            writeSerializable(amountOwed)
            writeSerializable(balance)
            writeSerializable(charges)
            writeSerializable(serviceFee)
            writeSerializable(subtotal)
            writeSerializable(tax)
            writeSerializable(totalPaid)
        }
    }
}
