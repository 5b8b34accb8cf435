/*
 * Immutable record of a product ID, a timestamp and optional query and customer IDs.
 */
package com.lanvarel.android.client.tivo

import java.util.Date

data class Data(
        val productId: String,
        val timestamp: Date,
        val queryId: String?,
        val customerId: String?
)
