/*
 * Serializes the variables of ProductsByProductIdsQuery as name/value pairs inside an object the
 * caller opens: a list of product ids followed by four paging Ints. fromJson always throws,
 * because these variables are only written.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.ProductsByProductIdsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object ProductsByProductIdsQuery_VariablesAdapter : Adapter<ProductsByProductIdsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductsByProductIdsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ProductsByProductIdsQuery) {
    writer.name("productIds")
    // list() keeps the list itself non-nullable, while NullableStringAdapter lets each element be
    // null. For example, ["a", null] is written as a two-element JSON array containing null.
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.productIds)
    writer.name("pageNumberSeasons")
    // The paging values for seasons and then episodes are written in a fixed order, each as a
    // non-nullable Int.
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberSeasons)
    writer.name("pageSizeSeasons")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeSeasons)
    writer.name("pageNumberEpisodes")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberEpisodes)
    writer.name("pageSizeEpisodes")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeEpisodes)
  }
}
