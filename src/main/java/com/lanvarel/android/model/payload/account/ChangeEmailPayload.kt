package com.lanvarel.android.model.payload.account

import m1.c

/**
 * Holds the new email, its repeated entry and a password, all nullable.
 */
data class ChangeEmailPayload(
    @c("username") private val newEmail: String?,
    @c("validate") private val reenterEmail: String?,
    @c("password") private val password: String?
)
