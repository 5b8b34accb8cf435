/*
 * Converts CustomerSubscriptionPlanStatusEnum to and from a JSON string: fromJson passes the next
 * string to safeValueOf, and toJson writes rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum

object CustomerSubscriptionPlanStatusEnum_ResponseAdapter : Adapter<CustomerSubscriptionPlanStatusEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlanStatusEnum {
    // A null from nextString fails here with a NullPointerException because of the !!.
    val rawValue = reader.nextString()!!
    return CustomerSubscriptionPlanStatusEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlanStatusEnum) {
    writer.value(value.rawValue)
  }
}
