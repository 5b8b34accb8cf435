/*
 * Holds emailAddress, read from JSON key username, read-only to other classes.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class ChangeEmailResponse : BaseModel() {
    @SerializedName("username")
    var emailAddress: String? = null
        private set
}
