/*
 * Holds a login token with its type, which defaults to "ondemand".
 */
package com.lanvarel.android.sdk.networking.model

data class LoginJWT(val token: String, val type: String = "ondemand")
