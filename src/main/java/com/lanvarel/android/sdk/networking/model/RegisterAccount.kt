/*
 * Registration payload with email, password, its repeat and a device type.
 */
package com.lanvarel.android.sdk.networking.model

class RegisterAccount (
    val email: String,
    val password: String,
    val repeatpassword: String,
    val devicetype: String
)
