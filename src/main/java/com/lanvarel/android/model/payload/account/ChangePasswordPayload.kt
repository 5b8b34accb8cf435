/*
 * Password change request holding both new-password entries and the current password.
 */
package com.lanvarel.android.model.payload.account

data class ChangePasswordPayload(
    private val password1: String? = null,
    private val password2: String? = null,
    private val currentPassword: String? = null
)
