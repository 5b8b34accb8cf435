/*
 * Request body for adding a gift card, including recaptcha data.
 */
package com.lanvarel.android.model.payload.account

class AddGiftCardPayload(
    private val cardNumber: String?,
    private val pinNumber: String?,
    private val recaptcha: String?,
    private val siteKey: String?
)
