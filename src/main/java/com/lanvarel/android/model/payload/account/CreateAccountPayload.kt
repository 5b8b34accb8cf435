/*
 * Account creation request. The optional profile fields default to empty strings, while token and
 * type are normalised so that an empty value becomes null.
 */
package com.lanvarel.android.model.payload.account

class CreateAccountPayload(
    private val userName: String?,
    private val password: String?,
    token: String?,
    type: String?,
    private val recaptcha: String?,
    private val siteKey: String?,
    private val validationCode: String = "",
    private val firstName: String = "",
    private val lastName: String = "",
    private val zipcode: String = "",
    private val birthday: String = ""
) {
    /**
     * Both null and "" end up as null, so the two inputs produce the same field.
     */
    private val token = if (token.isNullOrEmpty()) null else token
    private val type = if (type.isNullOrEmpty()) null else type
}
