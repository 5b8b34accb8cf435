/*
 * Carries card number, expiry, holder, zip, alias and a preference flag for saving a card.
 */
package com.lanvarel.android.model.payload.account

class SaveCreditCardPayload(
	private val id: Int,
	private val num: String?,
	private val month: String?,
	private val year: String?,
	private val name: String?,
	private val zip: String?,
	private val alias: String?,
	private val pref: Boolean,
	private val recaptcha: String? = null,
	private val siteKey: String? = null
)
