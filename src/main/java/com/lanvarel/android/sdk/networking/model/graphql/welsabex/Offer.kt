package com.lanvarel.android.sdk.networking.model.graphql.welsabex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores only the primary-constructor properties, so every field listed
 * here survives parceling.
 */
@Parcelize
data class Offer(
    var code: String? = null,
    var name: String? = null,
    var status: String? = null,
    var points: String? = null,
    val description: String? = null,
    var callToActionText: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var expirationText: String? = null,
    var legalText: String? = null,
    var currentValue: Int? = null,
    var maxValue: Int? = null,
    var customerCompletionDate: String? = null,
    val fixedImageUrl: String? = null,
    val scalableImageUrl: String? = null,
    var displayPriority: Int? = null,
    var socialMediaText: String? = null,
    val url: String? = null
) : Parcelable {

    /**
     * Returns the offer description with the URL removed.
     *
     * If [url] is null or empty, it simply returns [description].
     * If [description] is null, it returns null.
     * If the [url] is found within the [description], it returns the substring of the [description]
     * preceding the [url].
     * If the [url] is not found in the description, it returns the full description.
     *
     * @return The description with the URL removed or null.
     */
    fun getDescriptionWithoutUrl(): String? {
        val offerUrl = url
        if (offerUrl.isNullOrEmpty()) {
            return description
        }

        val offerDescription = description ?: return null

        // Only the first match counts, and everything from it onward is dropped, including text
        // after the URL, while whitespace before it stays. Example: "Rent now LINK today" with url
        // "LINK" yields "Rent now ".
        val index = offerDescription.indexOf(offerUrl)
        return if (index != -1) {
            offerDescription.substring(0, index)
        } else {
            offerDescription
        }
    }
}
