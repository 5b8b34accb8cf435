/*
 * Holds the account fields returned after a save, which Gson fills from the JSON keys named in
 * each @SerializedName. Every field starts null and stays null when its key is absent or null, so
 * callers read values through the accessor functions and can call the matching has* function first
 * to tell a missing value from a present one. Some property names differ from their keys, and two
 * opt-in flags arrive as strings rather than booleans.
 */
package com.lanvarel.android.model.response.account

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class SaveResponse : BaseModel() {

    /**
     * Gson sets these private fields by reflection, so no setters are needed; the key in the
     * annotation, not the property name, has to match the JSON.
     */
    @SerializedName("address1")private var address1: String? = null
    @SerializedName("address2")private var address2: String? = null
    @SerializedName("betaTesterEmailOptIn")private var betaTesterEmailFlag: Boolean? = null
    @SerializedName("birthDay")private var birthday: String? = null
    @SerializedName("city")private var city: String? = null
    @SerializedName("displayName")private var displayName: String? = null
    @SerializedName("firstName")private var firstName: String? = null
    /**
     * Unlike the beta tester and marketing flags, the kiosk log-in and text club opt-ins are kept
     * as raw strings, so callers must interpret their values themselves.
     */
    @SerializedName("kioskLogInOptIn")private var kioskLogInFlag: String? = null
    /**
     * The JSON key is pin, but the value is exposed through kioskPin().
     */
    @SerializedName("pin")private var kioskPin: String? = null
    @SerializedName("lastName")private var lastName: String? = null
    @SerializedName("marketingEmailOptIn")private var marketingEmailFlag: Boolean? = null
    @SerializedName("mobilePhoneNumber")private var phoneNumber: String? = null
    @SerializedName("state")private var state: String? = null
    @SerializedName("textClubOptIn")private var textClubFlag: String? = null
    @SerializedName("zip")private var zipCode: String? = null
    fun address1(): String? = address1
    fun address2(): String? = address2
    fun betaTesterFlag(): Boolean? = betaTesterEmailFlag
    fun birthday(): String? = birthday
    /**
     * The guarded getters check the matching has* function first and return null when it is false.
     */
    fun city(): String? = if    (hasCity()) {
            city
        } else {
            null
        }
    fun displayName(): String? = displayName
    fun firstName(): String? = firstName
    /**
     * Each has* function is true only when Gson stored a non-null value for its key; for example,
     * a response without zip gives hasZipCode() false and zipCode() null.
     */
    fun hasBetaTesterFlag(): Boolean {
        return null != betaTesterEmailFlag
    }

    fun hasCity(): Boolean = null != city
    fun hasKioskLogInFlag(): Boolean = null != kioskLogInFlag
    fun hasKioskPin(): Boolean = null != kioskPin
    fun hasLastName(): Boolean = null != lastName
    fun hasMarketingEmailFlag(): Boolean = null != marketingEmailFlag
    fun hasPhoneNumber(): Boolean = null != phoneNumber
    fun hasTextClubFlag(): Boolean = null != textClubFlag
    fun hasZipCode(): Boolean = null != zipCode
    fun kioskLogInFlag(): String? = if    (hasKioskLogInFlag()) {
            kioskLogInFlag
        } else {
            null
        }
    fun kioskPin(): String? = if    (hasKioskPin()) {
            kioskPin
        } else {
            null
        }
    fun lastName(): String? = if    (hasLastName()) {
            lastName
        } else {
            null
        }
    fun marketingEmailFlag(): Boolean? = marketingEmailFlag
    fun phoneNumber(): String? = if    (hasPhoneNumber()) {
            phoneNumber
        } else {
            null
        }
    fun state(): String? = state
    fun textClubFlag(): String? = if    (hasTextClubFlag()) {
            textClubFlag
        } else {
            null
        }
    fun zipCode(): String? = if    (hasZipCode()) {
            zipCode
        } else {
            null
        }
}
