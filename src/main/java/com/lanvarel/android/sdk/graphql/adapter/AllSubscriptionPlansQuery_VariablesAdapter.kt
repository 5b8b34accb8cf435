/*
 * Writes the optional 'vendor' variable of the subscription-plans query as JSON; reading variables
 * is not supported, and fromJson always throws IllegalStateException. Only an Optional.Present
 * vendor produces output, so an Absent value leaves the key out entirely.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.AllSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AllSubscriptionPlansQuery_VariablesAdapter : Adapter<AllSubscriptionPlansQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllSubscriptionPlansQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllSubscriptionPlansQuery) {
    // The vendor is only written when it was set
    if (value.vendor is Optional.Present) {
      writer.name("vendor")
      // present() unwraps the Optional and nullable() lets a Present(null) be written as "vendor":
      // null, which differs from omitting the key; a set enum value is written by
      // VendorsEnum_ResponseAdapter.
      VendorsEnum_ResponseAdapter.nullable().present().
      toJson(writer, customScalarAdapters, value.vendor as Optional.Present<VendorsEnum?>)
        }
  }
}
