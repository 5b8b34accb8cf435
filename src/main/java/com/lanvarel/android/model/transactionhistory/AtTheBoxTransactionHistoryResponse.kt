/*
 * Wraps a nullable list of history items under a capitalised Data field.
 */
package com.lanvarel.android.model.transactionhistory

import com.lanvarel.android.model.BaseModel

class AtTheBoxTransactionHistoryResponse(val Data: List<AtTheBoxTransactionHistoryItem>?) : BaseModel()
