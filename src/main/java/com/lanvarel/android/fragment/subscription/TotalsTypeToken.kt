package com.lanvarel.android.fragment.subscription

import com.google.gson.reflect.TypeToken
import com.lanvarel.android.sdk.networking.model.graphql.purchase.Totals

/**
 * Captures the generic [Totals] type for Gson
 */
internal class TotalsTypeToken : TypeToken<Totals>()
