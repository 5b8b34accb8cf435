package com.lanvarel.android.sdk.graphql.type.adapter

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import s.b_2
import s.z_2
import w.f_2
import w.g_2

object ProductTypeEnum_ResponseAdapter : b_2<ProductTypeEnum> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProductTypeEnum {
    // The !! throws NullPointerException if n0 returns null, so safeValueOf never receives null.
    val rawValue = reader.n0()!!
    return ProductTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProductTypeEnum) {
    // Writes rawValue, the same form fromJson hands to safeValueOf, keeping both directions
    // consistent.
    writer.q0(value.rawValue)
  }
}
