package com.lanvarel.android.sdk.networking.model

/**
 * Used by the networking layer to get a new user token
 */
data class RefreshToken(
    val RefreshToken: String
)
