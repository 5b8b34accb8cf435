/*
 * Holds three nullable strings and one nullable byte array, with JSON toString.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel

class AccountSec : BaseModel() {
    var secKey: String? = null

    var rasKeyPub: String? = null

    var rasKeyPr: String? = null

    var encryptedAESKey: ByteArray? = null
}
