package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.MeSubscriptionsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import s.Optional
import w.JsonReader
import w.JsonWriter

public object MeSubscriptionsQuery_VariablesAdapter : Adapter<MeSubscriptionsQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MeSubscriptionsQuery,
  ) {
    // An absent vendor leaves the key out entirely instead of writing null.
    if (value.vendor is Optional.Present) {
      writer.g0("vendor")
      	Adapters.e(Adapters.b(VendorsEnum_ResponseAdapter)).toJson(writer, customScalarAdapters, value.vendor)
    }
  }

  /**
   * Variables are only ever serialized, so reading them back always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MeSubscriptionsQuery = throw IllegalStateException("Input type used in output position")
}
