package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object StreamingAllowedQuery_ResponseAdapter {
  object Data : b_2<StreamingAllowedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * Reads until E0 returns anything other than 0; if the key never matches, me stays null rather
     * than failing.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        StreamingAllowedQuery.Data {
      var me: StreamingAllowedQuery.Me? = null
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> me = d_2.b(d_2.d(Me, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StreamingAllowedQuery.Data(
              me = me
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: StreamingAllowedQuery.Data
    ) {

      // This key must match RESPONSE_NAMES, or fromJson cannot read this output back.
      writer.g0("me")
      d_2.b(d_2.d(Me, false, 1, null)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : b_2<StreamingAllowedQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("streamingAllowed")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        StreamingAllowedQuery.Me {
      // If the key never appears, streamingAllowed stays null, so callers get null, not false.
      var streamingAllowed: Boolean? = null
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> streamingAllowed = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StreamingAllowedQuery.Me(
              streamingAllowed = streamingAllowed
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: StreamingAllowedQuery.Me
    ) {

      writer.g0("streamingAllowed")
      d_2.l.toJson(writer, customScalarAdapters, value.streamingAllowed)
    }
  }
}
