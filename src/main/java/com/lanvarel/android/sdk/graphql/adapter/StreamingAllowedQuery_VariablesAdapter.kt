package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object StreamingAllowedQuery_VariablesAdapter : b_2<StreamingAllowedQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      StreamingAllowedQuery {
   // Always throws, because variables are only written and never read back.
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: StreamingAllowedQuery
  ) {
    // Both variables are always written, in this fixed order.
    writer.g0("redboxTitleId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.redboxTitleId)

    writer.g0("viewContentReference")
    d_2.a_4.toJson(writer, customScalarAdapters, value.viewContentReference)
  }
}
