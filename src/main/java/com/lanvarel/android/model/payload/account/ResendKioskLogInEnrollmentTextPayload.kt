/*
 * Enrollment text resend request; by default it opts in to kiosk login and opts out of the text
 * club.
 */
package com.lanvarel.android.model.payload.account

data class ResendKioskLogInEnrollmentTextPayload(
    private val kioskLogInOptIn: Boolean = true,
    private val textClubOptIn: Boolean = false
)
