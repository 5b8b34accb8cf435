package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ReelCollectionQuery
import s.b_2
import s.d_2
import s.r0_2
import s.z_2
import w.f_2
import w.g_2

object ReelCollectionQuery_VariablesAdapter : b_2<ReelCollectionQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery {
    // Variables are only ever written. Reading them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery) {
    // Optional variables are only written when a value is present
    if (value.collectionId is r0_2.c) {
      writer.g0("collectionId")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.collectionId)
    }
    if (value.pageId is r0_2.c) {
      writer.g0("pageId")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.pageId)
    }
    // pageNumber, pageSize and isTv are written unconditionally, unlike the optional ids above.
    writer.g0("pageNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.g0("pageSize")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSize)
    writer.g0("isTv")
    d_2.f.toJson(writer, customScalarAdapters, value.isTv)
  }
}
