/*
 * Gates writes to Android's Log behind one shared threshold. Every public call checks its level
 * against the value set through setLogLevel, and only the error and warn calls then pass the
 * message on to Log.
 */
package logging

import android.util.Log

import cache.CacheConfig

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Singleton logger using Android's [Log] class. Debug calls only check the
 * log level and write nothing.
 */
object Logger: KoinComponent {

    /** The one shared logger, for callers that write `Logger.instance`. */
    val instance: Logger get() = this

    /**
     * Starts at 0, which is below every Log priority constant, so every level passes until
     * setLogLevel raises it. For example, setting Log.ERROR lets only the error calls through.
     */
    private var logLevel: Int = 0

    @JvmStatic
    fun setLogLevel(newLogLevel: Int){
        logLevel = newLogLevel
    }

    private fun isLoggable(level: Int): Boolean {
        // The comparison is inclusive, so a call made at exactly the threshold is logged.
        return level >= logLevel
    }

    private val service: CacheConfig by inject()

    fun debug(tag: String, message: String) {
        isLoggable(Log.DEBUG)
    }

    fun debugWithThrowable(tag: String, format: String, throwable: Throwable) {
        isLoggable(Log.DEBUG)
    }

    fun debugFormat(tag: String, format: String, vararg args: Any?) {
        if (isLoggable(Log.DEBUG)) {
            String.format(format, *args);
        }
    }

    fun error(tag: String, message: String) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message);
        }
    }

    fun errorWithThrowable(tag: String, message: String?, throwable: Throwable?) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    fun warn(tag: String, message: String) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message);
        }
    }
}
