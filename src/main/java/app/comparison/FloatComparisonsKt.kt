/*
 * Folds one or more floats into their largest or smallest value, starting from the first argument
 * and applying Math.max or Math.min to each of the rest.
 */
package app.comparison

internal fun maxOf(
    a: Float,
    vararg other: Float,
): Float {
    var max = a
    for (element in other) max = Math.max(max, element)
    return max
}

internal fun minOf(
    a: Float,
    vararg other: Float,
): Float {
    var max = a
    for (element in other) max = Math.min(max, element)
    return max
}
