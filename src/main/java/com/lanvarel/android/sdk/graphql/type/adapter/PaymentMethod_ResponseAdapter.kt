/*
 * Handles the PaymentMethod type in JSON as a single string: fromJson maps that string with
 * safeValueOf, and toJson emits the value's rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.PaymentMethod

object PaymentMethod_ResponseAdapter : Adapter<PaymentMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod {
    // If the reader yields null, the !! throws.
    val rawValue = reader.nextString()!!
    return PaymentMethod.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod) {
    writer.value(value.rawValue)
  }
}
