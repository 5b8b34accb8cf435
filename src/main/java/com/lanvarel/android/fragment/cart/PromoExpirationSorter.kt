/*
 * Comparator that orders promos by expiration date using the shared date helper.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import app.comparison.DateComparisonUtils

class PromoExpirationSorter : Comparator<Promo> {

    /**
     * Null promos become null dates passed to the helper unchanged.
     */
    override fun compare(promo1: Promo?, promo2: Promo?): Int =
        DateComparisonUtils.compare(promo1?.expirationDate, promo2?.expirationDate)
}
