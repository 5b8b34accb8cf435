package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductDetailsQuery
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
 * Serializes this query's variables only. Variables are never read back, so fromJson always
 * throws.
 */
public object ProductDetailsQuery_VariablesAdapter : b_2<ProductDetailsQuery> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ProductDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: g_2, customScalarAdapters: z_2,
      value: ProductDetailsQuery) {
    writer.g0("productId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.productId)
    writer.g0("idType")
    // idType is written through the same enum adapter that handles responses.
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
    // Seasons and episodes are paged separately, each by a page number and page size pair. All
    // four values use the same adapter that writes PhysicalTransactions total.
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
