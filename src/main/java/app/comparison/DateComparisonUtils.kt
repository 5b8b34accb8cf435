package app.comparison

import java.util.Date

/** Orders dates oldest first, with a missing date before any date. */
object DateComparisonUtils {
    @JvmStatic
    fun compareValues(a: Date?, b: Date?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun compare(a: Date?, b: Date?): Int = compareValues(a, b)
}
