/*
 * Holds one perks point transaction, with every field nullable.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

import java.util.Date

data class PerksTransactionHistory(
        val kioskName: String?,
        val points: Int?,
        val transactionDate: Date?,
        val typeName: String?,
        val comment: String?
)
