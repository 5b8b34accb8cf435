package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel
import m1.c

/**
 * Every field is publicly mutable, nullable, and starts null until assigned.
 */
class VisaPayload : BaseModel() {
    @c("partialPaymentInstrument") var partialPaymentInstrument: PartialPaymentInstrument? = null
    @c("callid") var callId: String? = null
    @c("encPaymentData") var encryptedPaymentData: String? = null
    @c("encKey") var encryptionKey: String? = null
}
