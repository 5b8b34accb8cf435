/*
 * Maps the device authorization mutation: deviceManagement nests authorizeDevice, which receives
 * an input object holding the activation code and returns a nullable Boolean success flag.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.AuthorizeDeviceResponse
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean

object AuthorizeCodeMutationSelections {
  private val __authorizeDevice = listOf<CompiledSelection>(
    CompiledField.Builder(
      "success",
      GraphQLBoolean.type
    ).build()
  )

  /**
   * The "input" argument has only the activationCode key, taken from the variable of the same
   * name. Any further input field would need its own entry in this map, bound to an existing
   * variable name.
   */
  private val __deviceManagement = listOf<CompiledSelection>(
    CompiledField.Builder(
      "authorizeDevice",
      AuthorizeDeviceResponse.type
    ).arguments(listOf(
        CompiledArgument.Builder("input", mapOf(
          "activationCode" to CompiledVariable("activationCode")
        )).build()
      )).selections(__authorizeDevice).build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "deviceManagement",
      DeviceMutation.type
    ).selections(__deviceManagement).build()
  )
}
