/*
 * Models a list of physical-title transactions and parcels it for passing between Android
 * components. Response wraps an optional PhysicalTransactionsList, which holds a total, an
 * optional more-pages flag and an optional list of TransactionHistoryItem. Each writeToParcel
 * writes its own fields and then hands the same parcel to the nested level, and each CREATOR reads
 * them back in the same order. Nullable numbers, enums and nested objects get an int presence flag
 * first, and enums travel as their constant names.
 */
package com.lanvarel.android.sdk.networking.model.graphql.transactionhistory

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import java.util.Date

/**
 * Holds no state of its own and only groups the three nested classes.
 */
class TransactionHistoryPhysical

{
    data class TransactionHistoryItem(val id: Long,
                                      val type: String?,
                                      val  physicalTitleId: Int?,
                                      val date: Date?,
                                      val dateRented: Date?,
                                      val invoiceId: Long?,
                                      val name:String?,
                                      val status:PhysicalTransactionStatusEnum?,
                                      val extraNightPrice: Float?,
                                      val purchaseType: PurchaseTypeEnum):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(type)
            // writeInt cannot express null, so a flag comes first: null writes only 0, while 42
            // writes 1 then 42.
            if (physicalTitleId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(physicalTitleId)
            }
            parcel.writeSerializable(date)
            parcel.writeSerializable(dateRented)
            if (invoiceId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(invoiceId)
            }
            parcel.writeString(name)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by name and restored with valueOf, which throws if the name
                // no longer matches a constant.
                parcel.writeString(status.name)
            }

            if (extraNightPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(extraNightPrice)
            }
            // There is no flag because purchaseType is non-null, so the reader always expects a
            // name here.
            parcel.writeString(purchaseType.name)
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object CREATOR : Parcelable.Creator<TransactionHistoryItem> {
            override fun createFromParcel(parcel: Parcel): TransactionHistoryItem {
                val id = parcel.readLong()
                val type = parcel.readString()
                // Each flag must be read before its value, in writeToParcel's order; any mismatch
                // shifts every later field.
                val physicalTitleId = if(parcel.readInt()!=0) parcel.readInt() else null
                val date = parcel.readSerializable() as Date?
                val dateRented = parcel.readSerializable() as Date?
                val invoiceId = if(parcel.readInt()!=0) parcel.readLong() else null
                val name = parcel.readString()
                // The !! is reached only when the flag was non-zero, and in that case the writer
                // put a name string next.
                val status = if(parcel.readInt()!=0) PhysicalTransactionStatusEnum.valueOf(parcel.readString()!!) else null
                val extraNightPrice = if(parcel.readInt()!=0) parcel.readFloat() else null
                val purchaseType = PurchaseTypeEnum.valueOf(parcel.readString()!!)

                return TransactionHistoryItem(id, type, physicalTitleId, date, dateRented, invoiceId, name, status, extraNightPrice, purchaseType)
            }

            override fun newArray(size: Int): Array<TransactionHistoryItem?> {
               return arrayOfNulls(size)
            }
        }


    }

    data class PhysicalTransactionsList(var total: Int,
                                        var hasMore: Boolean?,
                                        var items:ArrayList<TransactionHistoryItem>?):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total)
            if (hasMore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // After the presence flag, the Boolean is stored as a second int: false writes 1,
                // 0, and null writes only 0.
                parcel.writeInt(if (hasMore!!) 1 else 0)
            }
            if (items == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size tells the creator how many items to read, because the item bytes follow
                // one another with no boundaries in between.
                parcel.writeInt(items!!.size)
                for (item in items!!) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PhysicalTransactionsList> {
            override fun createFromParcel(parcel: Parcel): PhysicalTransactionsList {
                val total = parcel.readInt()
                val hasMore = if(parcel.readInt()!=0) parcel.readInt() != 0 else null
                var items:ArrayList<TransactionHistoryItem>? = null
                // On a flag of 0, items stays null, which keeps it distinct from an empty list,
                // since an empty list writes flag 1 and count 0.
                if(parcel.readInt() != 0){
                    val count = parcel.readInt()
                    items = ArrayList<TransactionHistoryItem>(count)
                    repeat(count){
                        items!!.add(TransactionHistoryItem.CREATOR.createFromParcel(parcel))
                    }
                }

                return PhysicalTransactionsList(total, hasMore, items)
            }

            override fun newArray(size: Int): Array<PhysicalTransactionsList?> {
               return arrayOfNulls(size)
            }
        }
    }


   // A top-level wrapper whose only state is the optional transactions list, parcelled behind one
   // presence flag.
   data class Response(var physicalTransactions: PhysicalTransactionsList?):Parcelable
   {
       override fun writeToParcel(parcel: Parcel, flags: Int) {
           if (physicalTransactions == null) {
               parcel.writeInt(0)
           } else {
               parcel.writeInt(1)
               physicalTransactions!!.writeToParcel(parcel, flags)
           }
       }

       override fun describeContents(): Int {
          return 0
       }

       companion object CREATOR : Parcelable.Creator<Response> {
           override fun createFromParcel(parcel: Parcel): Response {
               // PhysicalTransactionsList.createFromParcel resolves to the companion named
               // CREATOR, so this is the same call as
               // PhysicalTransactionsList.CREATOR.createFromParcel.
               val physicalTransactions = if (parcel.readInt() == 0) null else PhysicalTransactionsList.createFromParcel(parcel)
               return Response(physicalTransactions)
           }

           override fun newArray(size: Int): Array<Response?> {
              return arrayOfNulls(size)
           }
       }

   }

}
