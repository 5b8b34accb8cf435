package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
/**
 * Writes this query's variables only. Variables are never read back, so fromJson always throws.
 */
public object PhysicalTransactionDetailsQuery_VariablesAdapter : b_2<PhysicalTransactionDetailsQuery> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      PhysicalTransactionDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: g_2, customScalarAdapters: z_2,
      value: PhysicalTransactionDetailsQuery) {
    // orderId is the only variable, and the key must match the variable name the query declares.
    writer.g0("orderId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.orderId)
  }
}
