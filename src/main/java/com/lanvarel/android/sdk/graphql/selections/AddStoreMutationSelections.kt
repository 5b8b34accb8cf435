/*
 * Describes the mutation that saves a store to the user's profile. It runs from the root
 * userStores field to saveUserStore with a store input object, then to a single nullable Boolean
 * "successful". The inner lists come before __root so they are already initialized when __root is
 * built.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.CustomerProfileMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.UserStoreMutationResponse

object AddStoreMutationSelections {
  private val __saveUserStore = listOf<CompiledSelection>(
    CompiledField.Builder(
      "successful",
      GraphQLBoolean.type
    ).build()
  )

  /**
   * The store input holds one key, "id", supplied from the storeId variable.
   */
  private val __userStores = listOf<CompiledSelection>(
    CompiledField.Builder(
      "saveUserStore",
      UserStoreMutationResponse.type
    ).arguments(listOf(
        CompiledArgument.Builder("store", mapOf(
          "id" to CompiledVariable("storeId")
        )).build()
      )).selections(__saveUserStore).build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "userStores",
      CustomerProfileMutation.type
    ).selections(__userStores).build()
  )
}
