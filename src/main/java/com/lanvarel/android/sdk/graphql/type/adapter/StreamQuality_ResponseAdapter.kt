package com.lanvarel.android.sdk.graphql.type.adapter

import com.lanvarel.android.sdk.graphql.type.StreamQuality
import s.b_2
import s.z_2
import w.f_2
import w.g_2

object StreamQuality_ResponseAdapter : b_2<StreamQuality> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): StreamQuality {
    // The !! throws NullPointerException if n0 returns null, so safeValueOf never receives null.
    val rawValue = reader.n0()!!
    return StreamQuality.safeValueOf(rawValue)
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: StreamQuality) {
    // Writes rawValue, the same form fromJson hands to safeValueOf, keeping both directions
    // consistent.
    writer.q0(value.rawValue)
  }
}
