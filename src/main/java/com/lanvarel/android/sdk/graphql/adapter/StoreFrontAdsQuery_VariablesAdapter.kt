package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.StoreFrontAdsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.PlatformEnum_ResponseAdapter
import s.b_2
import s.z_2
import w.f_2
import w.g_2

object StoreFrontAdsQuery_VariablesAdapter : b_2<StoreFrontAdsQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      StoreFrontAdsQuery {
   // Always throws, because this adapter only ever writes query variables and has no reading path.
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: StoreFrontAdsQuery
  ) {
    // The key must be written before its value.
    writer.g0("platform")
    PlatformEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
