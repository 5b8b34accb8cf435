package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductsByTitleIdsQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

public object ProductsByTitleIdsQuery_VariablesAdapter : b_2<ProductsByTitleIdsQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProductsByTitleIdsQuery {
    // Variables are only written into a request and never read back, so decoding them always
    // throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: ProductsByTitleIdsQuery
  ) {
    writer.g0("titleIds")
    d_2.a(d_2.i).toJson(writer, customScalarAdapters, value.titleIds)
  }
}
