/*
 * Orders promos by expiration date via the shared date comparison helper.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import app.comparison.DateComparisonUtils

class PromoExpirationComparator : Comparator<Promo> {

    /**
     * A null promo passes a null date into the helper, which decides how nulls order.
     */
    override fun compare(
        promo1: Promo?,
        promo2: Promo?
    ): Int = DateComparisonUtils.compare(promo1?.expirationDate, promo2?.expirationDate)
}
