/*
 * Carries a promotion with its codes and expiry date and makes it Parcelable. writeToParcel writes
 * the fields in a fixed order, and createFromParcel must read them back in that same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class Promo(
        val name: String?,
        val promoCodes: List<PromoCodes>?,
        val expirationDate: Date?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // presence flag, then size and each code
        if (promoCodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoCodes.size)
            for (code in promoCodes) {
                code.writeToParcel(parcel, flags)
            }
        }
        // writeSerializable takes null, so a missing expirationDate comes back as null.
        parcel.writeSerializable(expirationDate)
    }

    override fun describeContents(): Int {
        return 0
    }
    fun isPromoCodeSelected(selectedCode: String?): Boolean {
        // A null code list gives false, and a null selectedCode matches any code whose id is also
        // null.
        return promoCodes?.any { it.id == selectedCode } ?: false
    }
    /**
     * This is a case-sensitive substring check, and a null name gives false.
     */
    fun isRedboxPlusCampaign() = name?.contains("Redbox+") ?: false

    companion object CREATOR : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo {
            val name = parcel.readString()
            val promoCodes: ArrayList<PromoCodes>?
            if (parcel.readInt() == 0) {
                promoCodes = null
            } else {
                val size = parcel.readInt()
                promoCodes = ArrayList(size)
                for (i in 0 until size) {
                    // Each entry is read with PromoCodes' own layout, so the two classes' parcel
                    // formats must stay in step.
                    promoCodes.add(PromoCodes.CREATOR.createFromParcel(parcel))
                }
            }
            val expirationDate = parcel.readSerializable() as Date?
            return Promo(name, promoCodes, expirationDate)
        }

        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }
}
