/*
 * Carries the old, new and confirmation passwords for a password change request.
 */
package com.lanvarel.android.sdk.networking.model

class ChangePassword (
    val oldPassword: String,
    val newPassword: String,
    val confirmNewPassword: String
)
