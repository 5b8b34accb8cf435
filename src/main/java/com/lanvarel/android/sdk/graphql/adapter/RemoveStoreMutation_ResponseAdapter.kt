/*
 * Converts the response of a RemoveStoreMutation between JSON and its Data model. Data reads the
 * userStores key and delegates the nested object, through obj() and nullable(), to UserStores,
 * whose only field is the Boolean removeUserStore. A null or missing userStores gives a Data whose
 * userStores is null. A null or missing removeUserStore gives a UserStores whose removeUserStore
 * is null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.RemoveStoreMutation

public object RemoveStoreMutation_ResponseAdapter {
  public object Data : Adapter<RemoveStoreMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "userStores"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveStoreMutation.Data {
      var _userStores: RemoveStoreMutation.UserStores? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userStores = UserStores.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RemoveStoreMutation.Data(
        userStores = _userStores
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveStoreMutation.Data,
    ) {
      // The key is written on every call, as null when userStores is null, so the output always
      // contains it.
      writer.name("userStores")
      UserStores.obj().nullable().toJson(writer, customScalarAdapters, value.userStores)
    }
  }

  public object UserStores : Adapter<RemoveStoreMutation.UserStores> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "removeUserStore"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveStoreMutation.UserStores {
      var _removeUserStore: Boolean? = null
      while (true) {
        // NullableBooleanAdapter accepts true, false or JSON null; if selectName returns anything
        // other than 0, the loop ends.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeUserStore = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveStoreMutation.UserStores(
        removeUserStore = _removeUserStore
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveStoreMutation.UserStores,
    ) {
      // For removeUserStore true this emits "removeUserStore":true; for null it emits
      // "removeUserStore":null.
      writer.name("removeUserStore")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.removeUserStore)
    }
  }
}
