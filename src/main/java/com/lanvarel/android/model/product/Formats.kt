/*
 * Keeps a product's formats as a list and picks the badge to show for them. The first badge query
 * fills an index from format id to format, and the badge comes from the first format in a search
 * order that is present in the list and carries a badge.
 */
package com.lanvarel.android.model.product

class Formats : ArrayList<Format>() {

    private val formatsIndex = HashMap<Int, Format>()

    private fun initProductFormatIndex() {
        // The index is filled only while empty, so it reflects the list as it stood at the first
        // badge query.
        if (formatsIndex.isEmpty()) {
            for (fmt in this) {
                val productFormat = ProductFormat.lookup(fmt.productFormatId)
                // Keys by the looked-up entry's id; a later format with the same id replaces an
                // earlier one.
                formatsIndex[productFormat.productFormatId] = fmt
            }
        }
    }

    fun doesNotHaveABadge(): Boolean {
        return getBadge() == null
    }

    fun getBadge(vararg orderedProductFormats: ProductFormat): Badge? {
        initProductFormatIndex()
        // With no arguments, the order is Blu-ray, then DVD, then the remaining formats in list
        // order.
        return walkThroughOrderedProductFormatsAndFindBadge(if (orderedProductFormats.isEmpty()) buildDefaultBadgeProductFormatSearchOrder() else orderedProductFormats.toList())
    }

    private fun walkThroughOrderedProductFormatsAndFindBadge(orderedProductFormats: List<ProductFormat>): Badge? {
        for (productFormat in orderedProductFormats) {
            val fmt = formatsIndex[productFormat.productFormatId]
            if (fmt != null && fmt.hasBadge()) {
                return fmt.badge
            }
        }
        return null
    }

    private fun buildDefaultBadgeProductFormatSearchOrder(): List<ProductFormat> {
        val productFormatsSearchOrder = ArrayList<ProductFormat>()
        productFormatsSearchOrder.add(ProductFormat.BLU_RAY)
        productFormatsSearchOrder.add(ProductFormat.DVD)
        for (fmt in this) {
            val productFormat = ProductFormat.lookup(fmt.productFormatId)
            if (!productFormat.isABluray && !productFormat.isADVD) {
                productFormatsSearchOrder.add(productFormat)
            }
        }
        return productFormatsSearchOrder
    }
}
