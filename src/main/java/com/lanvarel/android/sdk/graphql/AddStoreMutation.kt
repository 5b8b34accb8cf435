/*
 * Builds the GraphQL mutation that saves a store by id for the user and reports whether the save
 * worked. serializeVariables sends storeId through the variables adapter, and adapter() maps the
 * reply into Data. Data reaches UserStores and then SaveUserStore, following the selection order
 * in OPERATION_DOCUMENT.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AddStoreMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AddStoreMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AddStoreMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class AddStoreMutation(
  val storeId: String
) : com.apollographql.apollo3.api.Mutation<AddStoreMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddStoreMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter reads the object under data. Each level can be null, so a missing
   * userStores leaves saveUserStore unread.
   */
  override fun adapter(): Adapter<Data> = AddStoreMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(AddStoreMutationSelections.__root)
      .build()

  data class Data(
    val userStores: UserStores?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * successful is nullable, so a null value is neither a confirmed save nor a confirmed failure.
   */
  data class SaveUserStore(
    val successful: Boolean?
  )

  data class UserStores(
    val saveUserStore: SaveUserStore?
  )

  companion object {
    const val OPERATION_ID: String =
        "1a71cf93c9bc40af75cb91ee0961c14be3fe9118f7b667aad681b8a69dbf298c"

    val OPERATION_DOCUMENT: String
      get() = "mutation AddStore(\$storeId: ID!) { userStores { saveUserStore(store: { id: \$storeId } ) { successful } } }"

    const val OPERATION_NAME: String = "AddStore"
  }
}
