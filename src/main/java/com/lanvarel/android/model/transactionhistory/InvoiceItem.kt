/*
 * Holds one invoice entry that Gson fills from JSON, with each property bound to the key named in
 * its SerializedName annotation.
 */
package com.lanvarel.android.model.transactionhistory

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class InvoiceItem : BaseModel() {

    @SerializedName("date")
    val date: String? = null

    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("nights")
    val nights: Int = 0

    @SerializedName("isMdv")
    val isMdv: Boolean = false

    /**
     * The JSON key orderBy fills the property named order.
     */
    @SerializedName("orderBy")
    val order: Int = 0

    @SerializedName("returnedCount")
    val returnedCount: Int = 0

    @SerializedName("totalCount")
    val totalCount: Int = 0

}
