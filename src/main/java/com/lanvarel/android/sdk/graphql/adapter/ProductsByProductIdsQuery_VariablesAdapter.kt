package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductsByProductIdsQuery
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
 * Write-only adapter for this query's variables. fromJson always throws.
 */
public object ProductsByProductIdsQuery_VariablesAdapter : b_2<ProductsByProductIdsQuery> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ProductsByProductIdsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: g_2, customScalarAdapters: z_2,
      value: ProductsByProductIdsQuery) {
    writer.g0("productIds")
    // productIds is written as a list, and each element goes through the String adapter.
    d_2.a(d_2.i).toJson(writer, customScalarAdapters, value.productIds)
    // The four paging values follow in the same order as in ProductDetailsQuery.
    writer.g0("pageNumberSeasons")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumberSeasons)
    writer.g0("pageSizeSeasons")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSizeSeasons)
    writer.g0("pageNumberEpisodes")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumberEpisodes)
    writer.g0("pageSizeEpisodes")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSizeEpisodes)
  }
}
