/*
 * Converts the response of UpdatePaymentForSubscriptionMutation to and from its Data type through
 * three nested adapters. Data hands "customerSubscriptionPlan" to CustomerSubscriptionPlan, which
 * hands "updatePaymentInstrument" to UpdatePaymentInstrument, which reads the single string "id".
 * The two outer objects may be null or missing, but once an instrument object is present its id is
 * required. Each level writes back the same keys it reads.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation

object UpdatePaymentForSubscriptionMutation_ResponseAdapter {
  object Data : Adapter<UpdatePaymentForSubscriptionMutation.Data> {
    /**
     * Each list index must match its when branch in fromJson; reordering one without the other
     * maps keys to the wrong fields.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("customerSubscriptionPlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.Data {
      var _customerSubscriptionPlan: UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan? =
          null
      // Reads until selectName no longer returns a listed index; if the key never appears, the
      // plan stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's braces, and nullable() turns a JSON null plan into
          // null.
          0 -> _customerSubscriptionPlan = com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.CustomerSubscriptionPlan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.Data(
        customerSubscriptionPlan = _customerSubscriptionPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.Data,
    ) {
      writer.name("customerSubscriptionPlan")
      // A null plan is written as an explicit JSON null under its key instead of being left out.
      com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.CustomerSubscriptionPlan.obj().nullable().toJson(writer, customScalarAdapters, value.customerSubscriptionPlan)
    }
  }

  object CustomerSubscriptionPlan :
      Adapter<UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan> {
    val RESPONSE_NAMES: kotlin.collections.List<String> =
        listOf("updatePaymentInstrument")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan {
      var _updatePaymentInstrument: UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same pattern one level deeper: a null or missing instrument gives
          // updatePaymentInstrument = null.
          0 -> _updatePaymentInstrument = com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.UpdatePaymentInstrument.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan(
        updatePaymentInstrument = _updatePaymentInstrument
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.CustomerSubscriptionPlan,
    ) {
      writer.name("updatePaymentInstrument")
      com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter.UpdatePaymentInstrument.obj().nullable().toJson(writer, customScalarAdapters, value.updatePaymentInstrument)
    }
  }

  object UpdatePaymentInstrument :
      Adapter<UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument> {
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument {
      var _id: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when "id" is absent, so an instrument object without an
      // id fails the whole parse.
      return com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation.UpdatePaymentInstrument,
    ) {
      writer.name("id")
      // The non-null StringAdapter matches the required id on the read side.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
