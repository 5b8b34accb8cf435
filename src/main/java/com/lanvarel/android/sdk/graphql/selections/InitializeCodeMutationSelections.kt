/*
 * Describes the fields of a mutation that starts device activation under the deviceManagement
 * field and reads back an activation code and a QR code string. The deviceInfo input object is
 * filled from three operation variables. The lists are built leaf first, and __root, the only
 * public list, holds the deviceManagement field.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.InitiateDeviceActivationResponse

/**
 * Compiled selection set of the InitializeCodeMutation operation.
 */
public object InitializeCodeMutationSelections {
  private val __initiateDeviceActivation: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("activationCode", GraphQLString.`type`).build(),
        CompiledField.Builder("activationQrCode", GraphQLString.`type`).build())

  /**
   * The input keys and the variable names differ. The key id is fed from the variable deviceId,
   * while deviceType and nickName use variables with the same names as their keys. Renaming either
   * side breaks the binding.
   */
  private val __deviceManagement: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("initiateDeviceActivation", InitiateDeviceActivationResponse.`type`).arguments(listOf(
                CompiledArgument.Builder("deviceInfo",
                mapOf("id" to CompiledVariable("deviceId"),
                    "deviceType" to CompiledVariable("deviceType"),
                    "nickName" to CompiledVariable("nickName"))).build()
            )).selections(__initiateDeviceActivation).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("deviceManagement", DeviceMutation.`type`).selections(__deviceManagement).build())
}
