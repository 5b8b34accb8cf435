/*
 * Exposes the query's optional vendor argument both as a value map and through a marshaller.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Operation variables of [CustomerSubscriptionPlanQuery]; `vendor` is only sent when it was defined.
 */
class SubscriptionPlanVariables internal constructor(
  private val query: CustomerSubscriptionPlanQuery,
) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    // An undefined vendor is left out, while a defined null is kept as null.
    if (query.vendor.defined) {
      put("vendor", query.vendor.value)
    }
  }

  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (query.vendor.defined) {
        // Writes the vendor's rawValue string, whereas valueMap holds the vendor value itself.
        writer.writeString("vendor", query.vendor.value?.rawValue)
      }
    }
  }
}
