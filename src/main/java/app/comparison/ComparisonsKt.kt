/*
 * Compares two nullable comparables with null ordered first, and exposes a shared natural-order
 * comparator cast to any comparable type.
 */
package app.comparison

internal fun <T : Comparable<*>> compareValues(
    a: T?,
    b: T?,
): Int =
    when {
        // Identical references, including two nulls, count as equal before either null check runs.
        a === b -> {
            0
        }

        a == null -> {
            -1
        }

        b == null -> {
            1
        }

        else -> {
            (a as Comparable<Any>).compareTo(b)
        }
    }

internal fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
