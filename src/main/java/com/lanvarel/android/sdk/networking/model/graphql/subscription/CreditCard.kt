/*
 * Holds subscription card details; each field defaults to null, letting callers omit any argument.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

data class CreditCard(
    val accountNumber: String? = null,
    val isActive: Boolean? = null,
    val isPrimary: Boolean? = null,
    val lastFourNumber: String? = null,
    val merchantServiceCardAccountId: String? = null
)
