/*
 * Serializable two-value choice between renting and buying a product.
 */
package com.lanvarel.android.model.product

import java.io.Serializable

enum class BuyType : Serializable {
    RENT, BUY
}
