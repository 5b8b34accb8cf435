package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CustomerProfileMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.UserStoreMutationResponse
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object AddStoreMutationSelections {
  private val __saveUserStore = listOf<w_2>(
    q_2.a(
      "successful",
      GraphQLBoolean.type
    ).c()
  )

  /**
   * The "store" argument is an object whose only key "id" draws from "storeId". Only "successful"
   * is read back.
   */
  private val __userStores = listOf<w_2>(
    q_2.a(
      "saveUserStore",
      UserStoreMutationResponse.type
    ).b(listOf(
        o_2.a("store", mapOf(
          "id" to y_2("storeId")
        )).a()
      )).e(__saveUserStore).c()
  )

  val __root = listOf<w_2>(
    q_2.a(
      "userStores",
      CustomerProfileMutation.type
    ).e(__userStores).c()
  )
}
