/*
 * Holds one transaction detail row as nullable display strings, a flag and counts, all defaulting
 * to null, false or zero.
 */
package com.lanvarel.android.model.transactionhistory

import com.lanvarel.android.model.BaseModel

class AtTheBoxTransactionDetailItem(
        val date: String? = null,
        val desc: String? = null,
        val amount: String? = null,
        val type: String? = null,
        val isMdv: Boolean = false,
        val returnedCount: Int = 0,
        val totalCount: Int = 0,
        val nights: Int = 0,
        val orderBy: Int = 0) : BaseModel()
