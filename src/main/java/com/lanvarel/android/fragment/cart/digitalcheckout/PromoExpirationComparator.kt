/*
 * Orders promos by expiration date, handing each promo's date, or null for a null promo, to the
 * shared date comparison helper.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import app.comparison.DateComparisonUtils
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import java.util.Comparator

class PromoExpirationComparator : Comparator<Promo?> {
    override fun compare(a: Promo?, b: Promo?): Int = DateComparisonUtils.compareValues(a?.expirationDate, b?.expirationDate)
}
