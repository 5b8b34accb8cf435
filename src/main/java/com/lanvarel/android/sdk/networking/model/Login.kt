package com.lanvarel.android.sdk.networking.model

/**
 * This model is used for login requests
 */
data class Login(
    val username: String,
    val password: String
)
