/*
 * Serializes the variables of PhysicalTransactionDetailsQuery to JSON. toJson writes a single
 * name/value pair, orderId, into an object the caller has already opened. fromJson always throws,
 * because these variables are only ever written and never read back.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object PhysicalTransactionDetailsQuery_VariablesAdapter : Adapter<PhysicalTransactionDetailsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PhysicalTransactionDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsQuery) {
    writer.name("orderId")
    // orderId goes through the non-nullable StringAdapter, so a JSON null is never written for it.
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
