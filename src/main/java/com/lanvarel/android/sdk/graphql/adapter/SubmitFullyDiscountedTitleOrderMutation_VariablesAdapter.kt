package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SubmitFullyDiscountedTitleOrderMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object SubmitFullyDiscountedTitleOrderMutation_VariablesAdapter :
    b_2<SubmitFullyDiscountedTitleOrderMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      SubmitFullyDiscountedTitleOrderMutation {
   // Always throws, because this adapter only writes.
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: SubmitFullyDiscountedTitleOrderMutation
  ) {
    // quoteId is the only variable and is always written.
    writer.g0("quoteId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.quoteId)
  }
}
