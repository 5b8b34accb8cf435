/*
 * Payment type holding a card brand that is read-only outside the class.
 */
package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel

class PaymentType : BaseModel() {
    var cardBrand: String? = null
        private set
}
