/*
 * Converts CustomerSubscriptionPlanFilterScopeEnum to and from a JSON string: fromJson maps the
 * next string through safeValueOf, and toJson writes the constant's rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum

object CustomerSubscriptionPlanFilterScopeEnum_ResponseAdapter : Adapter<CustomerSubscriptionPlanFilterScopeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlanFilterScopeEnum {
    // Reads exactly one token, so the reader is left just past this value for the enclosing
    // adapter.
    val rawValue = reader.nextString()!!
    return CustomerSubscriptionPlanFilterScopeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlanFilterScopeEnum) {
    writer.value(value.rawValue)
  }
}
