/*
 * Tells whether a product comes as a physical item or as digital content.
 */
package com.lanvarel.android.model.product

enum class ProductSource {
    PHYSICAL,
    DIGITAL
}
