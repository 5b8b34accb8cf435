package cache

import android.content.Context

/**
 * Construction requires a context, an enabled flag (on in debug builds) and a CacheRetention period.
 */
class CacheConfig constructor(
    context: Context, private val applicationIsInDebug: Boolean, defaultCacheRetention: CacheRetention){

}
