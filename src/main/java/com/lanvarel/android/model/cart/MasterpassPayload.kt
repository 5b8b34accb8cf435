/*
 * A mutable request body carrying the Masterpass transaction and checkout ids, plus an optional
 * partial payment instrument.
 */
package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel

class MasterpassPayload : BaseModel() {
    var masterpassTransactionId: String? = null
    var masterpassCheckoutId: String? = null
    var partialPaymentInstrument: PartialPaymentInstrument? = null
}
