/*
 * Four retention periods, from one hour up to never expiring.
 */
package cache

enum class CacheRetention {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER
}
