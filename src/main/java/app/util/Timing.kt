/*
 * Runs a block, timing it with MonotonicClock, and returns the elapsed time, with or without the
 * block's result.
 */
package app.util

import kotlin.Pair
import timesource.MonotonicClock

fun measureTime(code: () -> Unit): Double {
    return timeInvocation(code).second
}

fun <T> measureTimeWithResult(code: () -> T): Pair<T, Double> {
    val (value, ms) = timeInvocation(code)
    return Pair(value, ms)
}

private fun <T> timeInvocation(fn: () -> T): Pair<T, Double> {
    val start = MonotonicClock.read()
    val result: T = fn()
    // The raw difference is divided by 1e6, so a difference of 2,500,000 becomes 2.5.
    val ms = (MonotonicClock.read() - start) / 1.0E6
    return Pair(result, ms)
}
