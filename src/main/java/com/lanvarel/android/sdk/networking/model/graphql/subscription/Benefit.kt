/*
 * Describes one subscription benefit; all fields default to null, so partial responses still
 * construct.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

data class Benefit(
    val id: String? = null,
    val description: String? = null,
    val name: String? = null,
    val period: String? = null,
    val quantity: Int? = null,
    val type: String? = null
)
