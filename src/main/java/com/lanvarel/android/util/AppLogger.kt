/*
 * Static logging helpers callable from Java through @JvmStatic; each takes a tag of any type and a
 * nullable message, and warn and error also take a nullable exception or throwable.
 */
package com.lanvarel.android.util

import cache.CacheConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Logging entry points; in this build every call is a no-op.
 * */
object AppLogger : KoinComponent {

    private val logger: CacheConfig by inject()

    @JvmStatic
    fun debug(tag: Any?, message: String?) {
    }

    @JvmStatic
    fun warn(tag: Any?, message: String?, exception: Exception?) {
    }

    @JvmStatic
    fun info(tag: Any?, message: String?) {
    }

    @JvmStatic
    fun error(tag: Any?, message: String?, throwable: Throwable?) {
    }
}
