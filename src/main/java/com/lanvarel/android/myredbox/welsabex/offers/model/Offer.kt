/*
 * Holds one offer's text, image and progress fields; every property is nullable and defaults to
 * null, so an instance can be built from any subset.
 */
package com.lanvarel.android.myredbox.welsabex.offers.model

/**
 * As a data class, equals and copy cover all seventeen properties; points and dates stay raw
 * strings.
 */
data class Offer (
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
    var smallImageUrl: String? = null,
    var largeImageUrl: String? = null,
    var displayPriority: Int? = null,
    var socialMediaText: String? = null
)
