/*
 * Converts CustomerSubscriptionPlanBillingStatusEnum to and from a JSON string: fromJson reads one
 * string token and resolves it with safeValueOf, and toJson writes rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum

object CustomerSubscriptionPlanBillingStatusEnum_ResponseAdapter : Adapter<CustomerSubscriptionPlanBillingStatusEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlanBillingStatusEnum {
    val rawValue = reader.nextString()!!
    // Which constant an unrecognised string yields is decided inside safeValueOf; this adapter
    // adds no check of its own.
    return CustomerSubscriptionPlanBillingStatusEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlanBillingStatusEnum) {
    writer.value(value.rawValue)
  }
}
