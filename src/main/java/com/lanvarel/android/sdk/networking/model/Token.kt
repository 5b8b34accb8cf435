package com.lanvarel.android.sdk.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Returned when a user authentication token is requested
 */
data class Token(
    @SerializedName("Token") val token: String = "",
    @SerializedName("RefreshToken") val refreshToken: String = "",
    val MustChangePassword: Boolean = false
)
