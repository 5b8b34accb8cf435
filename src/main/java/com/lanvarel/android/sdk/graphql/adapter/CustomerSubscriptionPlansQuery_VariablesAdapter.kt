/*
 * Serializes the subscription plans query's variables to JSON. Three optional variables are
 * wrapped in Optional and are written only when present, while detailed is written on every call.
 * fromJson always throws through error(), so this adapter only handles the outgoing direction.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.CustomerSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.adapter.CustomerSubscriptionPlanFilterScopeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter

object CustomerSubscriptionPlansQuery_VariablesAdapter : Adapter<CustomerSubscriptionPlansQuery> {
  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomerSubscriptionPlansQuery
  ) {
    // Optional variables are only written when present
    if (value.vendor is Optional.Present) {
      writer.name("vendor")
      // present() unwraps the Optional and nullable() allows an explicit null, so
      // Optional.Present(null) writes vendor as null, while Optional.Absent leaves the key out
      // entirely.
      VendorsEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.vendor)
    }

    if (value.subscriptionId is Optional.Present) {
      writer.name("subscriptionId")
      // NullableStringAdapter already accepts null, so only present() is needed here to unwrap the
      // Optional.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subscriptionId)
    }

    if (value.scopedTo is Optional.Present) {
      writer.name("scopedTo")
      // Handled the same way as vendor: the enum adapter is made nullable before the Optional is
      // unwrapped.
      CustomerSubscriptionPlanFilterScopeEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.scopedTo)
    }

    writer.name("detailed")
    // detailed is a plain Boolean with no Optional wrapper, so it is always written, after any
    // optional keys that are present.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.detailed)
  }
}
