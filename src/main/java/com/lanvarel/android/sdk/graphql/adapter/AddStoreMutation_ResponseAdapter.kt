/*
 * Turns the JSON response of the add-store mutation into nested AddStoreMutation objects and back.
 * Data reads 'userStores' through UserStores, which reads 'saveUserStore' through SaveUserStore,
 * which reads the 'successful' Boolean. Each level hands the nested object to the next adapter
 * wrapped with obj() and nullable(), so a JSON null at any level becomes a null property rather
 * than an error. toJson walks the same chain in the same order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AddStoreMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AddStoreMutation_ResponseAdapter {
  /**
   * Adapter for [AddStoreMutation.SaveUserStore]
   * with fields ('successful')
   */
  public object SaveUserStore : Adapter<AddStoreMutation.SaveUserStore> {
    /**
     * The position of a key in this list is what selectName returns when it matches, so the 0
     * branch below is tied to 'successful' being first.
     */
    public val RESPONSE_NAMES: List<String> = listOf("successful")

    /**
     * Reads keys until selectName yields anything other than 0; a missing 'successful' key leaves
     * the value null, the same result as an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddStoreMutation.SaveUserStore {
      var successful: Boolean? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            successful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddStoreMutation.SaveUserStore(
        successful = successful
      )
    }

    /**
     * Writes only the name/value pair; the surrounding braces come from the obj() wrapper that
     * UserStores puts around this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddStoreMutation.SaveUserStore) {
      writer.name("successful")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.successful)
    }
  }

  /**
   * Adapter for [AddStoreMutation.UserStores]
   * with fields ('saveUserStore')
   */
  public object UserStores : Adapter<AddStoreMutation.UserStores> {
    public val RESPONSE_NAMES: List<String> = listOf("saveUserStore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddStoreMutation.UserStores {
      var saveUserStore: AddStoreMutation.SaveUserStore? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested object's braces and nullable() maps a JSON null to null
          // before SaveUserStore.fromJson runs, so {"saveUserStore": null} yields
          // UserStores(saveUserStore = null).
          0 ->
            saveUserStore = SaveUserStore.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddStoreMutation.UserStores(
        saveUserStore = saveUserStore
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddStoreMutation.UserStores) {
      writer.name("saveUserStore")
      SaveUserStore.obj().nullable().toJson(writer, customScalarAdapters, value.saveUserStore)
    }
  }

  /**
   * Adapter for [AddStoreMutation.Data]
   * with fields ('userStores')
   */
  public object Data : Adapter<AddStoreMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userStores")

    /**
     * Reads the whole response body; the result may be null at every level, so callers must check
     * userStores and saveUserStore before reading successful.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddStoreMutation.Data {
      var userStores: AddStoreMutation.UserStores? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            userStores = UserStores.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddStoreMutation.Data(
        userStores = userStores
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddStoreMutation.Data) {
      writer.name("userStores")
      UserStores.obj().nullable().toJson(writer, customScalarAdapters, value.userStores)
    }
  }
}
