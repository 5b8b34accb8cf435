/*
 * Pairs the badges with optional loyalty info: point balance, current and next tier, expiring
 * points and their date, and progress counters. Only the two tier names are declared non-nullable.
 */
package com.lanvarel.android.myredbox.welsabex.badges.model

import java.util.Date

data class PerksInfoResponse(
    val badges: Badges,
    val loyaltyInfo: LoyaltyInfo?
) {
    data class LoyaltyInfo(
        val pointBalance: Int?,
        val currentTier: String,
        val nextTier: String,
        val nextTierPointsCounter: Double?,
        val pointsExpiring: Int?,
        val pointsExpirationDate: Date?,
        val gameboardUrl: String?,
        val loyaltyOffline: Boolean?,
        val currentTierCounter: Int?
    )
}
