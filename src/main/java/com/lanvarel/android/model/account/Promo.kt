/*
 * Holds one promotion deserialized by Gson: its campaign, expiration text and date, and the codes
 * it grants. The raw expiration string is parsed on demand, both to order promos by expiry and to
 * reformat it as a date-only month/day/year string.
 */
package com.lanvarel.android.model.account

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Promo : BaseModel(), Comparable<Promo> {
    @SerializedName("expirationDate")
    var expirationDate: String? = null
        private set

    @SerializedName("expirationText")
    var expirationText: String? = null
        private set

    @SerializedName("campaign")
    var campaign: String? = null
        private set

    @SerializedName("code")
    var codes: Array<String>? = null
        private set

    /**
     * True only when both the code list and the given code are non-null and the list holds that
     * exact code.
     */
    fun isPromoCodeSelected(promoCode: String?): Boolean {
        val codes = codes
        return codes != null && promoCode != null && codes.contains(promoCode)
    }

    /**
     * Formats the passed promo's date, not this one's, and returns an empty string when that promo
     * has no expiration date.
     */
    fun formatExpirationDate(promo: Promo): String {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        return promo.parsedExpirationDate()?.let { sdf.format(it) } ?: ""
    }

    override operator fun compareTo(other: Promo): Int {
        val parsedExpirationDate = parsedExpirationDate()
        // A promo without an expiration date sorts before one with a date; two without are equal.
        return compareValues(parsedExpirationDate, other.parsedExpirationDate())
    }

    // Parses the raw expiration date string; null when it is absent.
    private fun parsedExpirationDate(): Date? {
        // SimpleDateFormat.parse throws ParseException when the string does not match this
        // pattern.
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US)
        return expirationDate?.let { sdf.parse(it) }
    }
}
