package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.BrowsePhysicalProductsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.GenreEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.r0_2
import s.z_2
import w.f_2
import w.g_2

object BrowsePhysicalProductsQuery_VariablesAdapter : b_2<BrowsePhysicalProductsQuery> {
  /**
   * This adapter only writes. Reading always throws IllegalStateException.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery) {
    // Each optional variable is written only when its value is an r0_2.c. Otherwise both its key
    // and its value are left out of the output.
    if(value.formats is r0_2.c) {
      writer.g0("formats")
      d_2.e(d_2.b(d_2.a(d_2.b(MediumTypeEnum_ResponseAdapter)))).toJson(writer, customScalarAdapters, value.formats)
    }
    if(value.genres is r0_2.c) {
      writer.g0("genres")
      d_2.e(d_2.b(d_2.a(d_2.b(GenreEnum_ResponseAdapter)))).toJson(writer, customScalarAdapters, value.genres)
    }
    if(value.isSellable is r0_2.c) {
      writer.g0("isSellable")
      d_2.e(d_2.l).toJson(writer, customScalarAdapters, value.isSellable)
    }
    if(value.isRentable is r0_2.c) {
      writer.g0("isRentable")
      d_2.e(d_2.l).toJson(writer, customScalarAdapters, value.isRentable)
    }
    if(value.kioskId is r0_2.c) {
      writer.g0("kioskId")
      d_2.e(d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type))).toJson(writer, customScalarAdapters, value.kioskId)
    }
    if(value.ratings is r0_2.c) {
      writer.g0("ratings")
      d_2.e(d_2.b(d_2.a(d_2.i))).toJson(writer, customScalarAdapters, value.ratings)
    }
    if(value.sortBy is r0_2.c) {
      writer.g0("sortBy")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.sortBy)
    }
    // pageNumber and pageSize have no such check and are written on every call.
    writer.g0("pageNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.g0("pageSize")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
