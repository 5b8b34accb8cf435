/*
 * Holds one page of widgets and a nullable flag for further pages.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

data class PagedWidgets(
    val hasMore: Boolean?,
    val items: MutableList<Widget>?
)
