package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddStoreMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
/**
 * Adapters nest as Data, then UserStores, then SaveUserStore, and each level delegates to the
 * object declared above it.
 */
public object AddStoreMutation_ResponseAdapter {
  /**
   * Adapter for [AddStoreMutation.SaveUserStore]
   * with fields ('successful')
   */
  public object SaveUserStore : b_2<AddStoreMutation.SaveUserStore> {
    public val RESPONSE_NAMES: List<String> = listOf("successful")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddStoreMutation.SaveUserStore {
      var successful: Boolean? = null

      // The loop ends on the first result other than 0, so a field that is never matched stays
      // null and is passed on as null.
      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            successful = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // successful is nullable, so a response without that key yields SaveUserStore(successful =
      // null) rather than an error.
      return AddStoreMutation.SaveUserStore(
        successful = successful
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AddStoreMutation.SaveUserStore) {
      writer.g0("successful")
      d_2.l.toJson(writer, customScalarAdapters, value.successful)
    }
  }

  /**
   * Adapter for [AddStoreMutation.UserStores]
   * with fields ('saveUserStore')
   */
  public object UserStores : b_2<AddStoreMutation.UserStores> {
    public val RESPONSE_NAMES: List<String> = listOf("saveUserStore")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddStoreMutation.UserStores {
      var saveUserStore: AddStoreMutation.SaveUserStore? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          // This wrapper chain must stay identical to the one in toJson, or what is written no
          // longer reads back into the same shape.
          0 ->
            saveUserStore = d_2.b(d_2.d(SaveUserStore, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddStoreMutation.UserStores(
        saveUserStore = saveUserStore
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AddStoreMutation.UserStores) {
      writer.g0("saveUserStore")
      d_2.b(d_2.d(SaveUserStore, false, 1, null)).toJson(writer, customScalarAdapters, value.saveUserStore)
    }
  }

  /**
   * Adapter for [AddStoreMutation.Data]
   * with fields ('userStores')
   */
  public object Data : b_2<AddStoreMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userStores")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddStoreMutation.Data {
      var userStores: AddStoreMutation.UserStores? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            userStores = d_2.b(d_2.d(UserStores, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddStoreMutation.Data(
        userStores = userStores
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AddStoreMutation.Data) {
      writer.g0("userStores")
      d_2.b(d_2.d(UserStores, false, 1, null)).toJson(writer, customScalarAdapters, value.userStores)
    }
  }
}
