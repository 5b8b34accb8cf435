/*
 * Writes the variables of SubscriptionQuoteQuery as JSON name/value pairs in a fixed order:
 * deviceType, paymentInstrumentId, subscriptionPlanId. It only writes them: fromJson always throws
 * IllegalStateException, and toJson does not open or close the enclosing object itself.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery

object SubscriptionQuoteQuery_VariablesAdapter : Adapter<SubscriptionQuoteQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery) {
      writer.name("deviceType")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
      writer.name("paymentInstrumentId")
      // paymentInstrumentId is a Long custom scalar, so its encoding depends on the adapter
      // registered for that type in customScalarAdapters. The two string variables go through
      // StringAdapter, which takes a non-null String.
      customScalarAdapters.responseAdapterFor<Any>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.paymentInstrumentId)
      writer.name("subscriptionPlanId")
      StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionPlanId)
    }
}
