/*
 * Apollo adapter for the SubscriptionBenefitTypeEnum GraphQL enum. A response string is resolved
 * through safeValueOf. Outgoing values are written as their rawValue text, which keeps reading and
 * writing symmetric.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum

object SubscriptionBenefitTypeEnum_ResponseAdapter : Adapter<SubscriptionBenefitTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBenefitTypeEnum {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf is never called with
    // null.
    val rawValue = reader.nextString()!!
    return SubscriptionBenefitTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBenefitTypeEnum) {
    // Writes rawValue, the same string form that fromJson parses back.
    writer.value(value.rawValue)
  }
}
