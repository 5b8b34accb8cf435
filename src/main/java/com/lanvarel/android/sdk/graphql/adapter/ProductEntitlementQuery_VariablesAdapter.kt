/*
 * Serializes the variables of ProductEntitlementQuery, productId and idType, as two name/value
 * pairs in an object the caller opens. fromJson always throws, since these variables are only
 * written.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.ProductEntitlementQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object ProductEntitlementQuery_VariablesAdapter : Adapter<ProductEntitlementQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductEntitlementQuery {
    // Thrown on any read attempt, before reader is touched.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ProductEntitlementQuery) {
    writer.name("productId")
    // Both values use non-nullable adapters: productId as a plain string, then idType through the
    // enum's response adapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)
    writer.name("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
  }
}
