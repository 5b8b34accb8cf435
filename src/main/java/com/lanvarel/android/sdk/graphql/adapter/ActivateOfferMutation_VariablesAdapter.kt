package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ActivateOfferMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object ActivateOfferMutation_VariablesAdapter : b_2<ActivateOfferMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ActivateOfferMutation {
    // Only serialization is supported, so reading these variables back always throws
    // IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: ActivateOfferMutation
  ) {
    writer.g0("offerCode")
    d_2.a_4.toJson(writer, customScalarAdapters, value.offerCode)
  }
}
