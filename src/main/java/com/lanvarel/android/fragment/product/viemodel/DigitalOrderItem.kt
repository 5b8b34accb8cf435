/*
 * A parcelable value holding one digital order choice: purchase type, quality, title id, an
 * optional product and optional display strings. equals, hashCode and toString cover all seven
 * fields, as a data class would. writeToParcel and ParcelCreator must keep the same field order,
 * because the parcel carries no field names.
 */
package com.lanvarel.android.fragment.product.viemodel

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product

class DigitalOrderItem(
    val purchaseType: PurchaseTypeEnum,
    val quality: QualityEnum,
    val redboxTitleId: String,
    val product: Product?,
    val imagePath: String?,
    val productName: String?,
    val viewedFrom: String?
): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalOrderItem> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DigitalOrderItem) return false

        if (purchaseType != other.purchaseType) return false
        if (quality != other.quality) return false
        if (redboxTitleId != other.redboxTitleId) return false
        if (product != other.product) return false
        if (imagePath != other.imagePath) return false
        if (productName != other.productName) return false
        if (viewedFrom != other.viewedFrom) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual multiplier of 31 and null fields add 0, matching
        // equals field for field.
        var result = purchaseType.hashCode()
        result = 31 * result + quality.hashCode()
        result = 31 * result + redboxTitleId.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (viewedFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DigitalOrderItem(purchaseType=$purchaseType, quality=$quality, redboxTitleId=$redboxTitleId, product=$product, imagePath=$imagePath, productName=$productName, viewedFrom=$viewedFrom)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel as their constant names, so a renamed constant makes valueOf fail when
        // reading a parcel written before the rename.
        out.writeString(purchaseType.name)
        out.writeString(quality.name)
        out.writeString(redboxTitleId)
        out.writeParcelable(product, flags)
        out.writeString(imagePath)
        out.writeString(productName)
        out.writeString(viewedFrom)
    }

    class ParcelCreator : Parcelable.Creator<DigitalOrderItem> {
        override fun createFromParcel(parcel: Parcel): DigitalOrderItem {
            return DigitalOrderItem(
                PurchaseTypeEnum.valueOf(parcel.readString()!!),
                QualityEnum.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(DigitalOrderItem::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
