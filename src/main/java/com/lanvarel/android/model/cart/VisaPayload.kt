/*
 * Visa payment request body. SerializedName fixes each JSON key, so renaming a property leaves the
 * wire format unchanged; for example, callId is still sent as callid.
 */
package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class VisaPayload : BaseModel() {
    @SerializedName("partialPaymentInstrument") var partialPaymentInstrument: PartialPaymentInstrument? = null
    @SerializedName("callid") var callId: String? = null
    @SerializedName("encPaymentData") var encryptedPaymentData: String? = null
    @SerializedName("encKey") var encryptionKey: String? = null
}
