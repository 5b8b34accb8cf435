/*
 * Formats a nullable mile distance to one decimal in US locale, e.g. 2.46 as "2.5 mi"; null gives
 * empty.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

import java.util.Locale

data class Proximity(
    private val distanceMiles: Float?,
    val drivingInstructionsAvailable: Boolean?
) {
    fun formattedServerProximityDistance(): String =
        distanceMiles?.let { String.format(Locale.US, "%.1f mi", it) } ?: ""
}
