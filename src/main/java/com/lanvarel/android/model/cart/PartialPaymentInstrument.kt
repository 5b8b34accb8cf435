/*
 * Partial payment instrument holding the last four digits and the payment type, both read-only
 * outside the class.
 */
package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel

class PartialPaymentInstrument : BaseModel() {
    var lastFourDigits: String? = null
        private set
    var paymentType: PaymentType? = null
        private set
}
