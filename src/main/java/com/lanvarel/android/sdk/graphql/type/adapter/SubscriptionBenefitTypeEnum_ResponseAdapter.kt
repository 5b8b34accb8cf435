package com.lanvarel.android.sdk.graphql.type.adapter

import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import s.b_2
import s.z_2
import w.f_2
import w.g_2

object SubscriptionBenefitTypeEnum_ResponseAdapter : b_2<SubscriptionBenefitTypeEnum> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): SubscriptionBenefitTypeEnum {
    // The !! throws NullPointerException if n0 returns null, so safeValueOf is never called with
    // null.
    val rawValue = reader.n0()!!
    return SubscriptionBenefitTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SubscriptionBenefitTypeEnum) {
    // Writes rawValue, the same form fromJson hands to safeValueOf, keeping serialization and
    // parsing consistent.
    writer.q0(value.rawValue)
  }
}
