/*
 * Holds one CreditCard, read from JSON key card, read-only to other classes.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class ApiTokenCard : BaseModel() {
   @SerializedName("card")
    var creditCard: CreditCard? = null
        private set

}
