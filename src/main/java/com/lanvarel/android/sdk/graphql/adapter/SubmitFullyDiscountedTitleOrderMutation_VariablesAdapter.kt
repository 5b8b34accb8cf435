/*
 * Writes the single required quoteId variable of SubmitFullyDiscountedTitleOrderMutation as a
 * string entry in the caller's open JSON object, using the non-null StringAdapter; calling
 * fromJson throws IllegalStateException, since this adapter only serializes.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.SubmitFullyDiscountedTitleOrderMutation

object SubmitFullyDiscountedTitleOrderMutation_VariablesAdapter :
    Adapter<SubmitFullyDiscountedTitleOrderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitFullyDiscountedTitleOrderMutation {
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitFullyDiscountedTitleOrderMutation
  ) {
    // There is no beginObject or endObject here, because the enclosing braces belong to the
    // caller.
    writer.name("quoteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.quoteId)
  }
}
