package com.lanvarel.android.sdk.graphql

import e.b.a.h.k
import e.b.a.h.s.f_2
import e.b.a.h.s.g_2

/**
 * Operation variables of [CustomerSubscriptionPlanQuery]; `vendor` is only sent when it was defined.
 */
class SubscriptionPlanVariables internal constructor(
  private val query: CustomerSubscriptionPlanQuery,
) : k.b() {
  /**
   * A new map on each call, left empty when vendor is not added.
   */
  override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    // Must match the condition in marshaller(), or the map and the written variables disagree.
    if (query.vendor.b) {
      put("vendor", query.vendor.a)
    }
  }

  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      if (query.vendor.b) {
        // A null vendor still reaches writeString, with null as the value.
        writer.writeString("vendor", query.vendor.a?.rawValue)
      }
    }
  }
}
