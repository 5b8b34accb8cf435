package com.lanvarel.android.sdk.networking.model

/**
 * Returned when a user authentication token is requested
 */
data class Token(
    val Token: String = "",
    val RefreshToken: String = "",
    val MustChangePassword: Boolean = false
)
