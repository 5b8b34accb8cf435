package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object RemoveDeviceMutationSelections {
  /**
   * The "id" entry is fed from "deviceId". "removeDevice" returns an ID scalar, so nothing is
   * selected beneath it.
   */
  private val deviceManagement: List<w_2> = listOf(
    q_2.a("removeDevice", GraphQLID.type).b(listOf(o_2.a("id", y_2("deviceId")).a())).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("deviceManagement", DeviceMutation.type).e(deviceManagement).c())

  val __root: List<w_2>
    get() = rootSelections
}
