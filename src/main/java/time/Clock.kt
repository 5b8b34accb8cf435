/*
 * Provides the current epoch time in milliseconds and a lazily built time formatter.
 */
package time

import java.text.SimpleDateFormat
import java.util.Locale

fun now(): Long = System.currentTimeMillis()
private val formatter by lazy { SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT) }
