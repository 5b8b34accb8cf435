/*
 * Gson maps the short JSON keys onto these fields. The other card fields are public and settable;
 * balance is private and has no getter.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class GiftCard : BaseModel() {
    @SerializedName("cardNo4")
    var lastFour: String? = null

    @SerializedName("num")
    var cardNumber: String? = null

    /**
     * Only setBalance below writes this, and no getter reads it.
     */
    private var balance: Float? = null

    @SerializedName("pref")
    var isPreferred: Boolean? = null

    @SerializedName("vir")
    var isVirtualCard: Boolean? = null

    fun setBalance(balance: Float) {
        this.balance = balance
    }

}
