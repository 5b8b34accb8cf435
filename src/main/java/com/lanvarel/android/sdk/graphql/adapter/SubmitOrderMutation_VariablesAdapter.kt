package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SubmitOrderMutation
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.r0_2
import s.z_2
import w.f_2
import w.g_2

object SubmitOrderMutation_VariablesAdapter : b_2<SubmitOrderMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      SubmitOrderMutation {
   // Always throws, because this adapter only writes.
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: SubmitOrderMutation
  ) {
    writer.g0("paymentInstrumentId")
    // Unlike the other variables, paymentInstrumentId takes its adapter from customScalarAdapters,
    // chosen by the Long type.
    customScalarAdapters.g<Any>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer,
        customScalarAdapters, value.paymentInstrumentId)

    // Optional variables are only written when a value is set
    if(value.promoCode is r0_2.c) {
      writer.g0("promoCode")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.promoCode)
    }

    // Required variables are always written, in this order, whatever the optional ones hold.
    writer.g0("purchaseType")
    PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)

    writer.g0("quality")
    QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)

    writer.g0("redboxTitleId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.redboxTitleId)

    writer.g0("deviceType")
    d_2.a_4.toJson(writer, customScalarAdapters, value.deviceType)

    // As with promoCode, this key is left out entirely unless the value is an r0_2.c.
    if(value.tivoQueryId is r0_2.c) {
      writer.g0("tivoQueryId")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.tivoQueryId)
    }

    if(value.usePerksPoints is r0_2.c) {
      writer.g0("usePerksPoints")
      d_2.e(d_2.l).toJson(writer, customScalarAdapters,
          value.usePerksPoints)
    }
  }
}
