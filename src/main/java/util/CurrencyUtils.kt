package util

/**
 * Rounding of amounts already scaled to cents.
 */
object CurrencyUtils {
    /** Rounds half up, so 1234.5 gives 1235. */
    fun roundToLong(value: Double): Long = Math.round(value)
}
