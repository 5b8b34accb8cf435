package util

/**
 * Bounds of the counts that lists show.
 */
object RangeUtils {
    /** The count, at most max: a reel of 25 titles with a maximum of 20 shows 20. */
    fun limit(count: Int, max: Int): Int = minOf(count, max)
}
