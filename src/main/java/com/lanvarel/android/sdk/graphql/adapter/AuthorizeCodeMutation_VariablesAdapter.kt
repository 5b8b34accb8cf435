/*
 * Serializes the authorize-code mutation's single 'activationCode' string variable; the adapter is
 * write-only, and fromJson always throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.AuthorizeCodeMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AuthorizeCodeMutation_VariablesAdapter : Adapter<AuthorizeCodeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeCodeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes one name/value pair into an object the caller has already opened; StringAdapter handles
   * only non-null strings, so activationCode is always written as a JSON string, never as null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeCodeMutation) {
    writer.name("activationCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.activationCode)
  }
}
