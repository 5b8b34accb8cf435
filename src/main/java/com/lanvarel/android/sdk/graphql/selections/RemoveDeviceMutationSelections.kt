/*
 * Describes the response shape of a mutation that removes a device: the deviceManagement root
 * field nests removeDevice, whose id argument is bound to the deviceId variable and whose result
 * is a single GraphQLID scalar. rootSelections is declared after deviceManagement because it nests
 * that list, and __root returns it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLID

object RemoveDeviceMutationSelections {
  private val deviceManagement: List<CompiledSelection> = listOf(
    CompiledField.Builder("removeDevice", GraphQLID.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("deviceId")).build())).build())

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("deviceManagement", DeviceMutation.type).selections(deviceManagement).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
