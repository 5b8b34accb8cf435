/*
 * Describes the response shape of a mutation that removes a user store: the userStores root field
 * nests removeUserStore, returning a Boolean. Its id argument is bound to the storeId variable, so
 * the variable name differs from the argument name. __root returns rootSelections.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.CustomerProfileMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean

object RemoveStoreMutationSelections {
  private val userStores: List<CompiledSelection> = listOf(
    CompiledField.Builder("removeUserStore", GraphQLBoolean.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("storeId")).build())).build())

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("userStores", CustomerProfileMutation.type).selections(userStores).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
