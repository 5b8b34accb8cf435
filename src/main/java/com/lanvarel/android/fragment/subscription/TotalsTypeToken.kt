package com.lanvarel.android.fragment.subscription

import com.lanvarel.android.sdk.networking.model.graphql.purchase.Totals
import reflection.TypeHolder

/**
 * Captures the generic [Totals] type for Gson
 */
internal class TotalsTypeToken : TypeHolder<Totals>()
