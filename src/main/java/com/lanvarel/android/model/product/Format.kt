/*
 * Describes one format a product is offered in, as deserialized by Gson: the numeric format id, a
 * format-specific id, an optional badge and csg id, and enabled and coming-soon flags. Most
 * derived properties resolve the format id through ProductFormat.lookup each time they are read
 * and answer from the resulting entry, so type, name, source and medium checks all follow that
 * table. The natural order uses the entry's displayOrder, while the companion comparator uses the
 * entry's ordinal comparison instead.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class Format : BaseModel(), Comparable<Format> {

    @SerializedName("fmt")
    var productFormatId: Int = 0
        private set

    @SerializedName("csgid")
    private var csgId: Int? = null

    @SerializedName("badge")
    var badge: Badge? = null
        private set

    @SerializedName("ID")
    var formatSpecificId: Int = 0
        private set

    @SerializedName("enabled")
    private var enabled = false

    @SerializedName("soon")
    private var comingSoon = false

    val productTypeId: Int
        get() = ProductFormat.lookup(productFormatId).productTypeId

    val productFormatName: String
        get() = ProductFormat.lookup(productFormatId).productFormatName

    // Only for display purpose
    val productFormatDisplayName: String
        get() = ProductFormat.lookup(productFormatId).displayName

    fun enabled(): Boolean {
        return enabled
    }

    fun comingSoon(): Boolean {
        return comingSoon
    }

    fun productSource(): ProductSource {
        return ProductFormat.lookup(productFormatId).productSource
    }

    /**
     * Subtracts display orders, so a smaller displayOrder sorts first; equal orders compare as
     * equal.
     */
    override operator fun compareTo(other: Format): Int {
        return ProductFormat.lookup(productFormatId).displayOrder - ProductFormat.lookup(other.productFormatId).displayOrder
    }

    /**
     * A null product type never matches; otherwise the type id from the lookup entry decides.
     */
    fun isThisProductType(productType: ProductType?): Boolean {
        return if (productType == null) {
            false
        } else ProductFormat.lookup(productFormatId).productTypeId == productType.productTypeId
    }

    val isUHD: Boolean
        get() = ProductFormat.lookup(productFormatId).isUHD

    fun hasBadge(): Boolean {
        return this.badge != null
    }

    fun csgId(): Int? {
        return csgId
    }

    fun hasCsgId(): Boolean {
        return csgId != null
    }

    /**
     * These digital checks compare the raw id to a single ProductFormat constant instead of going
     * through lookup.
     */
    val isADigitalMovie: Boolean
        get() = productFormatId == ProductFormat.DIGITAL.productFormatId

    val isADigitalTVEpisode: Boolean
        get() = productFormatId == ProductFormat.DIGITAL_TV_EPISODE.productFormatId

    val isADigitalTVSeries: Boolean
        get() = productFormatId == ProductFormat.DIGITAL_TV_SERIES.productFormatId

    val isADigitalTVSeason: Boolean
        get() = productFormatId == ProductFormat.DIGITAL_TV_SEASON.productFormatId

    val isADigitalCode: Boolean
        get() = productFormatId == ProductFormat.DIGITAL_CODE.productFormatId

    val isADVD: Boolean
        get() = ProductFormat.lookup(productFormatId).isADVD

    val isDVDOrBluray: Boolean
        get() = ProductFormat.lookup(productFormatId).isADVDOrBluray

    val isABluray: Boolean
        get() = ProductFormat.lookup(productFormatId).isABluray

    val isADigitalProductFormat: Boolean
        get() = ProductFormat.lookup(productFormatId).isADigitalType

    /**
     * Membership is tested by id against the physical rentable id collection.
     */
    fun isAPhysicalRentableProductFormat(): Boolean {
        return ProductFormat.getPhysicalRentableFormatIds().contains(productFormatId)
    }

    val isAPhysicalSellableProductFormat: Boolean
        get() = isOneOfTheseProductFormats(ProductFormat.physicalForSaleFormats)

    /**
     * Linear scan by format id; an empty collection yields false.
     */
    fun isOneOfTheseProductFormats(productFormats: Collection<ProductFormat>): Boolean {
        for (productFormat in productFormats) {
            if (productFormat.productFormatId == productFormatId) {
                return true
            }
        }
        return false
    }

    val isAMovieType: Boolean
        get() = ProductFormat.lookup(productFormatId).isAMovieType

    val isADigitalType: Boolean
        get() = ProductFormat.lookup(productFormatId).isADigitalType

    val isAPhysicalType: Boolean
        get() = ProductFormat.lookup(productFormatId).isAPhysicalType

    /**
     * Resolves twice: the format id to its entry, then that entry's product type id to a
     * ProductType, whose source decides the answer.
     */
    val isPhysicalProductSource: Boolean
        get() = ProductType.lookup( ProductFormat.lookup(productFormatId).productTypeId).productSource == ProductSource.PHYSICAL

    companion object {

        /**
         * Orders by ProductFormat's ordinal comparison, independent of the displayOrder that
         * compareTo uses.
         */
        val productFormatOrdinalComparator: Comparator<Format> = Comparator { format, otherFormat ->
            ProductFormat.lookup(format.productFormatId).compareByOrdinalTo(ProductFormat.lookup(otherFormat.productFormatId))
        }
    }
}
