/*
 * Writes the variables of ProductDetailsQuery as JSON name/value pairs into an object the caller
 * has already opened. fromJson always throws, because these variables are only serialized.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.ProductDetailsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object ProductDetailsQuery_VariablesAdapter : Adapter<ProductDetailsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsQuery) {
    writer.name("productId")
    // Each writer.name call must be followed by exactly one value write, or every pair after it
    // would be misaligned.
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)
    writer.name("idType")
    // idType is written through the enum's response adapter, without a nullable wrapper.
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
    writer.name("pageNumberSeasons")
    // The four paging values are non-nullable Ints: page number and page size for seasons, then
    // for episodes. They are written in a fixed order after productId and idType.
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberSeasons)
    writer.name("pageSizeSeasons")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeSeasons)
    writer.name("pageNumberEpisodes")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberEpisodes)
    writer.name("pageSizeEpisodes")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeEpisodes)
  }
}
