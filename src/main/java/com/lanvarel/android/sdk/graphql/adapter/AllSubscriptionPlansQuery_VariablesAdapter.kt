package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AllSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.r0_2
import s.z_2
import w.f_2
import w.g_2

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AllSubscriptionPlansQuery_VariablesAdapter : b_2<AllSubscriptionPlansQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AllSubscriptionPlansQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AllSubscriptionPlansQuery) {
    // The vendor is only written when it was set
    if (value.vendor is r0_2.c) {
      writer.g0("vendor")
      // The is-check above guarantees this cast succeeds. Any other state of vendor leaves the key
      // out entirely rather than writing null.
      d_2.e(d_2.b(VendorsEnum_ResponseAdapter)).
      toJson(writer, customScalarAdapters, value.vendor as r0_2.c<VendorsEnum?>)
        }
  }
}
