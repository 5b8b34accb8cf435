/*
 * One payment on a transaction: date, amount due and payment type, all nullable text.
 */
package com.lanvarel.android.model.transactionhistory

import com.lanvarel.android.model.BaseModel

class Payment(
        val date: String? = null,
        val amountdue: String? = null,
        val paymenttype: String? = null
) : BaseModel()
