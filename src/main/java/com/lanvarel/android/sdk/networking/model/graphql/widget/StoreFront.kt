/*
 * Holds a storefront's id, name, widgets and paged widgets; unlike its neighbours, it is not
 * Parcelable.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

data class StoreFront(
    val id: String?,
    val name: String?,
    val widgets: List<Widget>?,
    val pagedWidgets: PagedWidgets?
)
