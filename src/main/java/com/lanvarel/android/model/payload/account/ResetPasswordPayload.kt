/*
 * Holds an optional user name as the body of a password reset request; it defaults to null.
 */
package com.lanvarel.android.model.payload.account

data class ResetPasswordPayload(
    private val userName: String? = null
)
