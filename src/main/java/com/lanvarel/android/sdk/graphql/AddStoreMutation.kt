package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.AddStoreMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AddStoreMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AddStoreMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import s.b_2
import s.d
import s.l0_2
import s.p0_2
import s.q_2
import s.z_2
import w.g_2
import java.io.IOException

/**
 * Being a data class, two instances with the same storeId compare equal and share a hash code.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class AddStoreMutation(
  val storeId: String
) : l0_2<AddStoreMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    AddStoreMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<Data> = AddStoreMutation_ResponseAdapter.Data.d()

  fun rootField(): q_2 = q_2.a("data", Mutation.type)
      .e(AddStoreMutationSelections.__root)
      .c()

  /**
   * userStores, saveUserStore and successful are all nullable, so each level needs a null check
   * before the outcome is known.
   */
  data class Data(
    val userStores: UserStores?
  ) : p0_2.a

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
