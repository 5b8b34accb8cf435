/*
 * Lists the disc and on-demand formats. Each constant carries a display label, a format id, a
 * product type id and a display order. Gson picks a constant by the numeric string in its
 * SerializedName. Source, digital and movie checks go to ProductType by type id. The companion
 * groups the constants into the sets that callers ask for.
 */
package com.lanvarel.android.model.product

import com.google.gson.annotations.SerializedName

enum class ProductFormat(
    val displayName: String,
    val productFormatId: Int,
    val productTypeId: Int,
    val displayOrder: Int
) {
    /**
     * Each SerializedName is the constant's productFormatId written as a string, so the JSON value
     * "23" reads as UHD.
     */
    @SerializedName("1")
    DVD("DVD", 1, 1, 3),
    @SerializedName("2")
    BLU_RAY("Blu-ray", 2, 1, 2),
    @SerializedName("17")
    DIGITAL("On Demand", 17, 7, 4),
    @SerializedName("18")
    DIGITAL_TV_SERIES("On Demand TV", 18, 8, 6),
    @SerializedName("19")
    DIGITAL_TV_SEASON("On Demand TV Season", 19, 8, 7),
    @SerializedName("20")
    DIGITAL_TV_EPISODE("On Demand TV Episode", 20, 8, 8),
    @SerializedName("21")
    DIGITAL_CODE("Digital Code", 21, 7, 5),
    @SerializedName("23")
    UHD("4K UHD", 23, 1, 1);

    /**
     * String templates show the label, so UHD prints "4K UHD". Use productFormatName to get the
     * constant name instead.
     */
    override fun toString(): String {
        return displayName
    }

    val productFormatName: String
        get() = name

    val productSource: ProductSource
        get() = ProductType.lookup(productTypeId).productSource

    val isADVD: Boolean
        get() = this == DVD

    val isABluray: Boolean
        get() = this == BLU_RAY

    val isADVDOrBluray: Boolean
        get() = isADVD || isABluray

    val isUHD: Boolean
        get() = this == UHD

    val isADigitalType: Boolean
        get() = ProductType.lookup(productTypeId).isADigitalType

    val isAPhysicalType: Boolean
        get() = productSource == ProductSource.PHYSICAL

    /**
     * Only the type id of ProductType.DIGITALTV is excluded, so DVD, Blu-ray and UHD all count as
     * movie formats.
     */
    val isAMovieType: Boolean
        get() = productTypeId != ProductType.DIGITALTV.productTypeId

    /**
     * The result follows declaration order, not displayOrder. Comparing DVD with UHD gives 0 - 7 =
     * -7, although UHD has the lower displayOrder.
     */
    fun compareByOrdinalTo(other: ProductFormat): Int = ordinal - other.ordinal

    companion object {
        /** Throws for an id that no constant has. */
        @JvmStatic
        fun lookup(productFormatId: Int): ProductFormat = values().first { it.productFormatId == productFormatId }

        /**
         * Holds the same three formats that getPhysicalRentableFormatIds maps, which returns the
         * ids as [1, 2, 23].
         */
        val physicalForSaleFormats: Set<ProductFormat> = setOf(DVD, BLU_RAY, UHD)

        @JvmStatic
        fun getPhysicalRentableFormatIds(): List<Int> = listOf(DVD, BLU_RAY, UHD).map { it.productFormatId }

        /**
         * Movie and TV formats split the constants on isAMovieType, so each constant lands in
         * exactly one set. Each call builds a new set.
         */
        @JvmStatic
        fun getMovieFormats(): Set<ProductFormat> = values().filter { it.isAMovieType }.toSet()

        @JvmStatic
        fun getTvFormats(): Set<ProductFormat> = values().filter { !it.isAMovieType }.toSet()

        /** This version sells no games, so no format belongs to them. */
        @JvmStatic
        fun getGameFormats(): Set<ProductFormat> = emptySet()
    }
}
