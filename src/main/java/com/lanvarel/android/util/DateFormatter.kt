/*
 * Formats epoch seconds as 12-hour clock times and nullable dates with a caller-given pattern,
 * returning an empty string for a null date; a new SimpleDateFormat in the default locale is built
 * per call.
 */
package com.lanvarel.android.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatEpochSeconds(epoch: Long): String {
        // Seconds become milliseconds for Date, e.g. 90 becomes 90000.
        return formatTime(epoch.times(1000))
    }

    private fun formatTime(time: Long): String {
        return SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(time))
    }

    fun formatDate(date: Date?, pattern: String): String {
        var resultDate = ""
        date?.let {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            resultDate = sdf.format(it)
        }
        return resultDate
    }
}
