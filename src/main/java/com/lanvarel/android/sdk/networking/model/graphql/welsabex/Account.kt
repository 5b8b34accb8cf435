/*
 * Holds an account's perks, which may be null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

data class Account (
        val perks: Perks?
) {}
