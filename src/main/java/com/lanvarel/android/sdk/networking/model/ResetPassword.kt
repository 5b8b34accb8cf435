/*
 * Request body carrying only the email whose password is reset.
 */
package com.lanvarel.android.sdk.networking.model

class ResetPassword (
    val email: String
)
