/*
 * Maps GenreEnum between JSON and Kotlin: a string read from the reader goes through safeValueOf,
 * and a value goes out as its rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.GenreEnum

object GenreEnum_ResponseAdapter : Adapter<GenreEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreEnum {
    // A null from nextString makes the !! throw.
    val rawValue = reader.nextString()!!
    return GenreEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreEnum) {
    writer.value(value.rawValue)
  }
}
