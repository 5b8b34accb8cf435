/*
 * Holds perks info, transaction history, promo campaigns and offers, and totals promo codes across
 * campaigns.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

data class Perks(
    val perksInfo: PerksInfo?,
    val transactionsHistory: List<PerksTransactionHistory>,
    val promoCodeCampaigns: List<Promo?>?,
    val offersInfo: List<Offer>?
) {
    /**
     * Null campaigns or code lists count as zero, so campaigns holding 3 and null codes give 3.
     */
    val promosCount: Int
        get() = promoCodeCampaigns?.sumOf { it?.promoCodes?.size ?: 0 } ?: 0
}
