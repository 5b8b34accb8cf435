package cache

import android.content.Context

/**
 * Construction requires a context, an enabled flag and a CacheRetention period.
 */
class CacheConfig constructor(
    context: Context, private val enabled: Boolean, retentionPeriod: CacheRetention){

}
