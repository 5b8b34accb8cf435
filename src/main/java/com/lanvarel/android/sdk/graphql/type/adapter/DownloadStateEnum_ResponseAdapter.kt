/*
 * Converts the GraphQL DownloadStateEnum to and from JSON: fromJson reads one string and maps it
 * through safeValueOf, and toJson writes the value's rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.DownloadStateEnum

object DownloadStateEnum_ResponseAdapter : Adapter<DownloadStateEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadStateEnum {
    // The !! throws a NullPointerException if the reader yields null here.
    val rawValue = reader.nextString()!!
    return DownloadStateEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DownloadStateEnum) {
    writer.value(value.rawValue)
  }
}
