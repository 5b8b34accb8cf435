package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.LiveTvEPGReelsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import s.b_2
import s.d_2
import s.r0_2
import s.z_2
import w.f_2
import w.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier")
public object LiveTvEPGReelsQuery_VariablesAdapter : b_2<LiveTvEPGReelsQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery {
    // These variables are only ever written outward. Reading them back always throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: LiveTvEPGReelsQuery,
  ) {
    // reelId and until are written only when they are an r0_2.c; otherwise their keys are left out
    // entirely. The four paging values are always written.
    if (value.reelId is r0_2.c) {
      writer.g0("reelId")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.reelId)
    }

    writer.g0("reelPageNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.reelPageNumber)

    writer.g0("reelPageSize")
    d_2.b.toJson(writer, customScalarAdapters, value.reelPageSize)

    writer.g0("pageNumber")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumber)

    writer.g0("pageSize")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSize)

    if (value.until is r0_2.c) {
      writer.g0("until")
      d_2.e(d_2.b(customScalarAdapters.g<Any>(
          DateTime.type))).toJson(writer, customScalarAdapters, value.until)
    }
  }
}
