package com.lanvarel.android.sdk.graphql.type.adapter

import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import s.b_2
import s.z_2
import w.f_2
import w.g_2

object StreamAvailabilityType_ResponseAdapter : b_2<StreamAvailabilityType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): StreamAvailabilityType {
    // The !! throws NullPointerException if n0 returns null, so safeValueOf never gets a null
    // value.
    val rawValue = reader.n0()!!
    return StreamAvailabilityType.safeValueOf(rawValue)
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: StreamAvailabilityType) {
    // Writes rawValue, the same form fromJson hands to safeValueOf, keeping both directions
    // consistent.
    writer.q0(value.rawValue)
  }
}
