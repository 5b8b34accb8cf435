/*
 * Holds a member's perks account data and maps the free-text currentTier onto an EPerksTier value
 * by comparing it, ignoring case, with each tier's displayName.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

import android.text.TextUtils
import com.lanvarel.android.sdk.Enums.EPerksTier
import java.util.Date

data class PerksInfo(
        val loyaltyOffline: Boolean?,
        val pointBalance: Int?,
        val currentTier: String?,
        val currentTierCounter: Int?,
        val pointsExpiring: Int?,
        val pointsExpirationDate: Date?,
        val gameboardUrl: String?
) {
    /**
     * A null or empty currentTier yields UNKNOWN, while a non-empty name that matches no known
     * displayName, such as "Gold", falls through to PERKS_MEMBER.
     */
    val perksTier : EPerksTier get() = when {
        hasNoLoyaltyTier() -> EPerksTier.UNKNOWN
        currentTier.equals(EPerksTier.STAR.displayName, true) -> EPerksTier.STAR
        currentTier.equals(EPerksTier.SUPERSTAR.displayName, true) -> EPerksTier.SUPERSTAR
        currentTier.equals(EPerksTier.LEGEND.displayName, true) -> EPerksTier.LEGEND
        else -> EPerksTier.PERKS_MEMBER
    }

    /**
     * This and hasNoLoyaltyTier are exact opposites, and both treat null and the empty string
     * alike.
     */
    fun hasLoyaltyTier() : Boolean = !TextUtils.isEmpty(currentTier)

    fun hasNoLoyaltyTier() : Boolean = TextUtils.isEmpty(currentTier)
}
