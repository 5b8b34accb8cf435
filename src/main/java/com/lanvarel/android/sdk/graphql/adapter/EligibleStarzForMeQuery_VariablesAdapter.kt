package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter
import s.b_2
import s.z_2
import w.f_2
import w.g_2

/**
 * This adapter only serialises variables. The query object is never rebuilt from JSON.
 */
object EligibleStarzForMeQuery_VariablesAdapter : b_2<EligibleStarzForMeQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): EligibleStarzForMeQuery {
    // This always throws, so any attempt to decode through this adapter fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: EligibleStarzForMeQuery) {
    // "vendor" is the only variable written.
    writer.g0("vendor")
    VendorsEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.vendor)
  }
}
