package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Device
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.DeviceRegistration
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object AddDeviceMutationSelections {
  /**
   * This innermost list comes first because __addDevice reads it, and object properties initialize
   * in textual order.
   */
  private val __device = listOf<w_2>(
    q_2.a(
      "id",
      GraphQLID.type
    ).c(),
    q_2.a(
      "nickName",
      GraphQLString.type
    ).c(),
    q_2.a(
      "deviceType",
      GraphQLString.type
    ).c(),
    q_2.a(
      "registeredDate",
      DateTime.type
    ).c()
  )

  private val __addDevice = listOf<w_2>(
    q_2.a(
      "device",
      Device.type
    ).e(__device).c(),
    q_2.a(
      "token",
      GraphQLString.type
    ).c(),
    q_2.a(
      "refreshToken",
      GraphQLString.type
    ).c()
  )

  /**
   * The key "id" pairs with "deviceId", while the other two keys match their names. Keep each pair
   * together when editing.
   */
  private val __deviceManagement = listOf<w_2>(
    q_2.a(
      "addDevice",
      DeviceRegistration.type
    ).b(listOf(
        o_2.a("deviceInfo", mapOf(
          "id" to y_2("deviceId"),
          "deviceType" to y_2("deviceType"),
          "nickName" to y_2("nickName")
        )).a()
      )).e(__addDevice).c()
  )

  /**
   * Everything in this operation nests beneath "deviceManagement".
   */
  val __root = listOf<w_2>(
    q_2.a(
      "deviceManagement",
      DeviceMutation.type
    ).e(__deviceManagement).c()
  )
}
