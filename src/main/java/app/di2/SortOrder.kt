/*
 * Names two sort orders, NEWEST and TRENDING, with no attached values.
 */
package app.di2

enum class SortOrder {
    NEWEST,
    TRENDING
}
