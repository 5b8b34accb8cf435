/*
 * Converts the StreamingAllowedQuery response between JSON and the generated Data and Me classes,
 * in both directions. Data reads the top-level me object by handing it to Me, wrapped in obj() for
 * the object's braces and nullable() so that a JSON null gives a null me. Me reads the single
 * streamingAllowed boolean. toJson mirrors this, writing each key and passing the nested value to
 * the same wrapped adapter.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery

object StreamingAllowedQuery_ResponseAdapter {
  object Data : Adapter<StreamingAllowedQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so case 0 in the when below
     * means me.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * Reads until selectName returns anything other than 0; if the key never matches, me stays null rather
     * than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StreamingAllowedQuery.Data {
      var me: StreamingAllowedQuery.Me? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StreamingAllowedQuery.Data(
              me = me
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StreamingAllowedQuery.Data
    ) {

      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<StreamingAllowedQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("streamingAllowed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StreamingAllowedQuery.Me {
      // A JSON null and an absent key both leave streamingAllowed null, since
      // NullableBooleanAdapter accepts null and the variable starts as null.
      var streamingAllowed: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> streamingAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StreamingAllowedQuery.Me(
              streamingAllowed = streamingAllowed
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StreamingAllowedQuery.Me
    ) {

      writer.name("streamingAllowed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.streamingAllowed)
    }
  }
}
