package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.WelsaBexPromosQuery

public object WelsaBexPromosQuery_VariablesAdapter : api.Adapter<WelsaBexPromosQuery> {
  // Variables are only ever written, never read back
  public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: json.JsonWriter,
    customScalarAdapters: api.CustomScalarAdapters,
    `value`: WelsaBexPromosQuery
  ) {
    // An Absent value leaves the key out of the JSON entirely, while Present(null) writes an
    // explicit null. The two cases produce different request bodies.
    if (value.mediumTypeGroup is api.Optional.Present) {
      writer.name("mediumTypeGroup")
      api.Adapters.optional(api.Adapters.nullable(com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeGroupEnum_ResponseAdapter)).toJson(writer, customScalarAdapters, value.mediumTypeGroup)
    }
    if (value.purchaseType is api.Optional.Present) {
      writer.name("purchaseType")
      api.Adapters.optional(api.Adapters.nullable(com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter)).toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }
}
