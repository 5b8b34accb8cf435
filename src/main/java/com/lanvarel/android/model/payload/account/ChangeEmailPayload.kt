/*
 * Email change request. SerializedName sends newEmail as username and reenterEmail as validate, so
 * renaming the properties keeps the JSON keys.
 */
package com.lanvarel.android.model.payload.account

import com.google.gson.annotations.SerializedName

data class ChangeEmailPayload(
    @SerializedName("username") private val newEmail: String?,
    @SerializedName("validate") private val reenterEmail: String?,
    @SerializedName("password") private val password: String?
)
