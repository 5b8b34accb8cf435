package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductEntitlementQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter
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
 * Write-only adapter for this query's variables. Variables are only sent, so fromJson always
 * throws.
 */
public object ProductEntitlementQuery_VariablesAdapter : b_2<ProductEntitlementQuery> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ProductEntitlementQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: g_2, customScalarAdapters: z_2,
      value: ProductEntitlementQuery) {
    // This writes the same productId and idType pair as ProductDetailsQuery, but without paging
    // values.
    writer.g0("productId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.productId)
    writer.g0("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
  }
}
