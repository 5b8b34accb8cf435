/*
 * Maps the addDevice mutation: the root deviceManagement field nests addDevice. addDevice takes a
 * deviceInfo input object assembled from three operation variables and returns the registered
 * device plus a token pair. The lists run leaf-first (__device, __addDevice, __deviceManagement,
 * __root) because each embeds the previous one and object properties initialize in order.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Device
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.DeviceRegistration
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString

object AddDeviceMutationSelections {
  private val __device = listOf<CompiledSelection>(
    CompiledField.Builder(
      "id",
      GraphQLID.type
    ).build(),
    CompiledField.Builder(
      "nickName",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "deviceType",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "registeredDate",
      DateTime.type
    ).build()
  )

  /**
   * Besides the device record, the response carries token and refreshToken, both as nullable
   * strings.
   */
  private val __addDevice = listOf<CompiledSelection>(
    CompiledField.Builder(
      "device",
      Device.type
    ).selections(__device).build(),
    CompiledField.Builder(
      "token",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "refreshToken",
      GraphQLString.type
    ).build()
  )

  /**
   * The deviceInfo input object is written as a map from input field name to variable. Its keys
   * are input fields and its values name the operation variables, so the input key "id" is fed
   * from the variable "deviceId", while deviceType and nickName keep their names.
   */
  private val __deviceManagement = listOf<CompiledSelection>(
    CompiledField.Builder(
      "addDevice",
      DeviceRegistration.type
    ).arguments(listOf(
        CompiledArgument.Builder("deviceInfo", mapOf(
          "id" to CompiledVariable("deviceId"),
          "deviceType" to CompiledVariable("deviceType"),
          "nickName" to CompiledVariable("nickName")
        )).build()
      )).selections(__addDevice).build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "deviceManagement",
      DeviceMutation.type
    ).selections(__deviceManagement).build()
  )
}
