/*
 * Holds the details of one transaction as nullable strings, item and payment lists, and flags, all
 * defaulting to null. Amounts stay preformatted text, so the fee check compares strings.
 */
package com.lanvarel.android.model.transactionhistory

import android.text.TextUtils
import com.lanvarel.android.model.BaseModel

class AtTheBoxTransactionDetailsResponse(
        val id: String? = null,
        val status: String? = null,
        val name: String? = null,
        val kioskid: String? = null,
        val location: String? = null,
        val zip: String? = null,
        val items: List<AtTheBoxTransactionDetailItem>? = null,
        val subtotal: String? = null,
        val tax: String? = null,
        val serviceFee: String? = null,
        val charges: String? = null,
        val totalpaid: String? = null,
        val balance: String? = null,
        val payments: List<Payment>? = null,
        val hidetax: Boolean? = null,
        val amountowed: String? = null,
        val cardNo4: String? = null
) : BaseModel() {

    /**
     * True when the fee text is non-empty and not exactly $0.00; a differently written zero such
     * as 0.00 or $0 still returns true.
     */
    fun hasValidSvcFeeAmount(): Boolean {
        if (TextUtils.isEmpty(serviceFee)) return false
        return if (serviceFee != "\$0.00") {
            true
        } else {
            false
        }
    }
}
