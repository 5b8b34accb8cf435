/*
 * Describes a plan with optional java.util.Date bounds and items; all fields default to null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import java.util.Date

data class Plan(
    val id: String? = null,
    val effectiveStartDate: Date? = null,
    val effectiveEndDate: Date? = null,
    val description: String? = null,
    val planItems: List<PlanItem>? = null
)
