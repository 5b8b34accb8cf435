package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation

/**
 * Data and CustomerSubscriptionPlan accept missing keys, and only UpdatePaymentInstrument.id is
 * required.
 */
object UpdatePaymentForSubscriptionMutation_ResponseAdapter {
  object Data : s.Adapter<UpdatePaymentForSubscriptionMutation.Data> {
    /**
     * Each list here has a single name, so index 0 is the only field, and any other selectName
     * result ends the loop.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("customerSubscriptionPlan")

    override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.Data {
      var _customerSubscriptionPlan: UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the plan is absent, _customerSubscriptionPlan stays null and Data is still
          // returned.
          0 -> _customerSubscriptionPlan = s.Adapters.nullable(s.Adapters.obj(com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.CustomerSubscriptionPlan, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.Data(
        customerSubscriptionPlan = _customerSubscriptionPlan
      )
    }

    override fun toJson(
      writer: w.JsonWriter,
      customScalarAdapters: s.CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.Data,
    ) {
      writer.name("customerSubscriptionPlan")
      s.Adapters.nullable(s.Adapters.obj(com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.CustomerSubscriptionPlan, false)).toJson(writer, customScalarAdapters, value.customerSubscriptionPlan)
    }
  }

  object CustomerSubscriptionPlan :
      s.Adapter<UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan> {
    val RESPONSE_NAMES: kotlin.collections.List<String> =
        listOf("updatePaymentInstrument")

    override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan {
      var _updatePaymentInstrument: UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing updatePaymentInstrument gives null rather than an error, and the nullable
          // type makes callers deal with that.
          0 -> _updatePaymentInstrument = s.Adapters.nullable(s.Adapters.obj(com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.UpdatePaymentInstrument, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan(
        updatePaymentInstrument = _updatePaymentInstrument
      )
    }

    override fun toJson(
      writer: w.JsonWriter,
      customScalarAdapters: s.CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan,
    ) {
      // The name is always written, even when updatePaymentInstrument is null.
      writer.name("updatePaymentInstrument")
      s.Adapters.nullable(s.Adapters.obj(com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.UpdatePaymentInstrument, false)).toJson(writer, customScalarAdapters, value.updatePaymentInstrument)
    }
  }

  object UpdatePaymentInstrument :
      s.Adapter<UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument> {
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("id")

    override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument {
      var _id: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = s.Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "id" never appears, _id stays null and the !! throws NullPointerException, so this
      // object never exists without an id.
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument(
        id = _id!!
      )
    }

    override fun toJson(
      writer: w.JsonWriter,
      customScalarAdapters: s.CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument,
    ) {
      writer.name("id")
      s.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
