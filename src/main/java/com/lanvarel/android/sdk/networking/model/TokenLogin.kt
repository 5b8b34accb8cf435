/*
 * Login request that sends just an activation code as its token.
 */
package com.lanvarel.android.sdk.networking.model

data class TokenLogin(
    val activationCode: String,
)
