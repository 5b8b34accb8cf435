/*
 * Wraps the user's stores as a non-null list of entries.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

data class UserStoreList(
        val items: List<UserStore>
)
