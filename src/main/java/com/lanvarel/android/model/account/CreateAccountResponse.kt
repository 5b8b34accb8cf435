/*
 * Holds an id, login email and success flag that other classes can only read.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel

class CreateAccountResponse : BaseModel() {
    var id: String? = null
        private set
    var loginEmail: String? = null
        private set
    var success: Boolean? = null
        private set
    private var errorState: Int? = null
    /**
     * True only when errorState is exactly 1; a null errorState gives false.
     */
    fun hasErrorState1(): Boolean = errorState == 1
}
