/*
 * Product is a catalogue item that can be passed between Android components as a Parcel.
 * writeToParcel writes every field in declaration order, and the Parcel constructor reads them
 * back in that same order. The CREATOR companion is what the platform uses to call that
 * constructor. Nullable lists of nested Parcelables go through the shared helpers
 * writeNullableList and readNullableList, which must stay matched. Adding, removing or reordering
 * a property means changing both the constructor and writeToParcel in the same positions.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val AllowMultiplePurchases: Boolean,
    val ExternalReferences: List<ExternalReference?>?,
    val GuidanceRatings: List<GuidanceRating?>?,
    val Id: Int,
    val ImageUrl: String?,
    val IndexName: String?,
    val LineOfBusiness: Int,
    val LineOfBusinessName: String?,
    val MaxBulkQuantity: Int,
    val MaxNonBulkQuantity: Int,
    val Name: String?,
    val ProductClassification: Int,
    val ReferenceDate: String?,
    val ReleaseDate: String?,
    val Runtime: Long,
    val SeasonNumber: Int,
    val SeasonId: Int?,
    val SeriesName: String?,
    val Services: List<String?>?,
    val ShortDescription: String?,
    val Standalone: Boolean,
    val Status: Int,
    val StructureType: Int,
    val Subscription: Boolean,
    val ThumbnailUrl: String?,
    val AdditionalProperties: List<AdditionalProperty?>?,
    val AspectRatio: String?,
    val ClosedCaptioning: Boolean,
    val Description: String?,
    val Previews: List<Preview?>?,
    val PricingPlans: List<PricingPlan?>?,
    val SnippetDescription: String?,
    val Studio: String?,
    val SubtitleLanguages: String?,
    val BundleChildren: List<BundleChildren?>?,
) : Parcelable {
    /**
     * Arguments must follow the exact order used by writeToParcel, because Parcel fields carry no
     * names. One misplaced read shifts every later value. Booleans come back from ints, where any
     * nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        readNullableList(parcel) { ExternalReference.CREATOR.createFromParcel(it) as ExternalReference },
        readNullableList(parcel) { GuidanceRating.CREATOR.createFromParcel(it) as GuidanceRating },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        readNullableList(parcel) { AdditionalProperty.CREATOR.createFromParcel(it) as AdditionalProperty },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        readNullableList(parcel) { Preview.CREATOR.createFromParcel(it) as Preview },
        readNullableList(parcel) { PricingPlan.CREATOR.createFromParcel(it) as PricingPlan },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNullableList(parcel) {
            // The name is fully qualified so it refers to the model class's CREATOR rather than to
            // the property of the same name.
            com.lanvarel.android.sdk.networking.model.BundleChildren.CREATOR.createFromParcel(it) as BundleChildren
        }
    ) {
    }

    /**
     * The flags are not forwarded, so nested items written by writeNullableList always get 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (AllowMultiplePurchases) 1 else 0)
        writeNullableList(parcel, ExternalReferences)
        writeNullableList(parcel, GuidanceRatings)
        parcel.writeInt(Id)
        parcel.writeString(ImageUrl)
        parcel.writeString(IndexName)
        parcel.writeInt(LineOfBusiness)
        parcel.writeString(LineOfBusinessName)
        parcel.writeInt(MaxBulkQuantity)
        parcel.writeInt(MaxNonBulkQuantity)
        parcel.writeString(Name)
        parcel.writeInt(ProductClassification)
        parcel.writeString(ReferenceDate)
        parcel.writeString(ReleaseDate)
        parcel.writeLong(Runtime)
        parcel.writeInt(SeasonNumber)
        // A nullable Int is stored as a presence flag and then the value. For example, null writes
        // only 0, while 7 writes 1 and then 7. The constructor reads the flag first and reads the
        // value only when the flag is nonzero.
        if (SeasonId != null) {
            parcel.writeInt(1)
            parcel.writeInt(SeasonId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(SeriesName)
        // writeStringList records a null list distinctly, so createStringArrayList in the
        // constructor can return null again.
        parcel.writeStringList(Services)
        parcel.writeString(ShortDescription)
        parcel.writeInt(if (Standalone) 1 else 0)
        parcel.writeInt(Status)
        parcel.writeInt(StructureType)
        parcel.writeInt(if (Subscription) 1 else 0)
        parcel.writeString(ThumbnailUrl)
        writeNullableList(parcel, AdditionalProperties)
        parcel.writeString(AspectRatio)
        parcel.writeInt(if (ClosedCaptioning) 1 else 0)
        parcel.writeString(Description)
        writeNullableList(parcel, Previews)
        writeNullableList(parcel, PricingPlans)
        parcel.writeString(SnippetDescription)
        parcel.writeString(Studio)
        parcel.writeString(SubtitleLanguages)
        writeNullableList(parcel, BundleChildren)
    }

    /**
     * Returning 0 means the written data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it appears as the static CREATOR field that Parcel
     * looks up when it recreates a Product.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }

        // Layout: presence flag, size, then a presence flag before each item.
        private fun writeNullableList(parcel: Parcel, list: List<Parcelable?>?) {
            // For example, the list [a, null] writes 1, 2, 1, then a's fields, then 0. A null list
            // writes only 0. This keeps a null list distinct from an empty one.
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        // Reads a list written by writeNullableList.
        private fun <T> readNullableList(parcel: Parcel, readItem: (Parcel) -> T): ArrayList<T?>? {
            // A leading 0 means a null list. Otherwise the count sets both the initial capacity
            // and how many item slots are read.
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<T?>(count)
            while (count != 0) {
                // readItem is called only when the item flag is nonzero. It must consume exactly
                // the fields that the item's writeToParcel wrote, so that the next flag lines up.
                list.add(if (parcel.readInt() != 0) readItem(parcel) else null)
                count--
            }
            return list
        }
    }
}
