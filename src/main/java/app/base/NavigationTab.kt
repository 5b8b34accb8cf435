/*
 * Fixed set of five navigation tab identifiers, in declared order.
 */
package app.base

enum class NavigationTab {
    HOME, MY_REDBOX, BROWSE, SEARCH, WATCH_FREE
}
