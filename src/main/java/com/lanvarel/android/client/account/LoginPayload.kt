/*
 * Holds login credentials, reCAPTCHA data and optional flags. Its fixed private fields are all
 * true except perks, which starts false. @JvmOverloads lets Java callers omit the defaulted
 * parameters.
 */
package com.lanvarel.android.client.account

open class LoginPayload @JvmOverloads constructor(
    private val userName: String?,
    private val password: String?,
    private val recaptcha: String?,
    private val siteKey: String?,
    private val token: String? = null,
    private val type: String? = null,
    private val enrollLoyalty: Boolean? = null,
    private val isForce: Boolean? = null,
) {
    private val createPersistentCookie = true
    private val mobile = true
    private val movieTrackerEnabled = true
    private var perks = false
    private val cardData = true
    private val giftCardData = true
}
