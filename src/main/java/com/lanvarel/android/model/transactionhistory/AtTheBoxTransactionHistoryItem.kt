package com.lanvarel.android.model.transactionhistory

import com.lanvarel.android.model.BaseModel

class AtTheBoxTransactionHistoryItem(
    val ID: Long = 0,
    val date: String? = null,
    val type: String? = null,
    val name: String? = null,
    val dateRented: String? = null,
    val details: String? = null,
    val inv: Long = 0
) : BaseModel() {

    // when the date field is missing or holds the '--' marker,
    // the `dateRented` field is used instead.
    fun getSanitizedDate(): String? {
        // Returns null only when date is null or "--" and dateRented is also null.
        return if (date != null && date != EMPTY_MARKER) date else dateRented
    }

    companion object {
        private const val EMPTY_MARKER = "--"
    }
}
