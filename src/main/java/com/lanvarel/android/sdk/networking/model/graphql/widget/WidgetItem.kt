/*
 * Holds one widget entry whose kind is marked by which of its seven on* variant fields is
 * non-null, and derives a display name and a WidgetItemType from those fields. writeToParcel and
 * Creator.createFromParcel work as a pair: the writer emits fields in constructor order with an
 * int presence flag before each nullable object, and the reader consumes them in the identical
 * sequence, so both sides must change together.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class WidgetItem(
    val id: String?,
    var image: WidgetImage?,
    val buttonText: String?,
    val onProductWidgetItem: ProductWidgetItem? = null,
    val onProductReelWidgetItem: ProductReelWidgetItem? = null,
    val onProductReelsCollectionWidgetItem: ProductReelsCollectionWidgetItem? = null,
    val onFreeLiveTvChannelWidgetItem: FreeLiveTvChannelWidgetItem? = null,
    val onFreeLiveTvReelWidgetItem: FreeLiveTvReelWidgetItem? = null,
    val onStoreFrontWidgetItem: StoreFrontWidgetItem? = null,
    val onUrlWidgetItem: UrlWidgetItem? = null
) : Parcelable {
    /**
     * Takes the first non-null name among product, reel, collection and channel, in that order. A
     * variant whose inner name is null falls through to the next one, and an item set only as a
     * free live TV reel, store front or URL yields the empty string.
     */
    fun getName(): String =
        this.onProductWidgetItem?.product?.name ?: this.onProductReelWidgetItem?.reel?.name
        ?: this.onProductReelsCollectionWidgetItem?.collection?.name
        ?: this.onFreeLiveTvChannelWidgetItem?.channel?.name ?: ""

    /**
     * The first non-null variant in this order decides the type. When several are set, the URL
     * check wins over free live TV reel and store front, even though the constructor lists those
     * earlier. Null means no variant is set.
     */
    val type: WidgetItemType? get() = when {
        onProductWidgetItem != null -> WidgetItemType.ProductWidgetItem
        onProductReelWidgetItem != null -> WidgetItemType.ProductReelWidgetItem
        onProductReelsCollectionWidgetItem != null -> WidgetItemType.ProductReelsCollectionWidgetItem
        onFreeLiveTvChannelWidgetItem != null -> WidgetItemType.FreeLiveTvChannelWidgetItem
        onUrlWidgetItem != null -> WidgetItemType.UrlWidgetItem
        onFreeLiveTvReelWidgetItem != null -> WidgetItemType.FreeLiveTvReelWidgetItem
        onStoreFrontWidgetItem != null -> WidgetItemType.StoreFrontWidgetItem
        else -> null
    }

    /**
     * Zero reports that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable object is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The sequence is id, image, buttonText, then the seven variants in constructor order.
            // createFromParcel reads in the same sequence, so inserting or reordering a field on
            // one side misaligns every later read.
            writeString(id)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image?.writeToParcel(this, flags)
            }
            writeString(buttonText)
            if (onProductWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onProductWidgetItem?.writeToParcel(this, flags)
            }
            if (onProductReelWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onProductReelWidgetItem?.writeToParcel(this, flags)
            }
            if (onProductReelsCollectionWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onProductReelsCollectionWidgetItem?.writeToParcel(this, flags)
            }
            if (onFreeLiveTvChannelWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onFreeLiveTvChannelWidgetItem?.writeToParcel(this, flags)
            }
            if (onFreeLiveTvReelWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onFreeLiveTvReelWidgetItem?.writeToParcel(this, flags)
            }
            if (onStoreFrontWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onStoreFrontWidgetItem?.writeToParcel(this, flags)
            }
            if (onUrlWidgetItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                onUrlWidgetItem?.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<WidgetItem> {
        /**
         * Kotlin evaluates these arguments left to right, so each readInt consumes exactly the
         * flag written before its object. Example: with no image and only onUrlWidgetItem set, the
         * parcel holds id, a 0 image flag, buttonText, six 0 flags, then 1 followed by the URL
         * item's own fields.
         */
        override fun createFromParcel(parcel: Parcel): WidgetItem = WidgetItem(
            parcel.readString(),
            if (parcel.readInt() == 0) null else WidgetImage.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<ProductWidgetItem>().createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else parcelableCreator<ProductReelWidgetItem>().createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else parcelableCreator<ProductReelsCollectionWidgetItem>().createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else FreeLiveTvChannelWidgetItem.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else FreeLiveTvReelWidgetItem.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else StoreFrontWidgetItem.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else UrlWidgetItem.CREATOR.createFromParcel(
                parcel
            ),
        )

        override fun newArray(size: Int): Array<WidgetItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetItem> = Creator()
    }
}
