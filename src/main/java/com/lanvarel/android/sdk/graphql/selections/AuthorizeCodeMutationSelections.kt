package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.AuthorizeDeviceResponse
import com.lanvarel.android.sdk.graphql.type.DeviceMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object AuthorizeCodeMutationSelections {
  private val __authorizeDevice = listOf<w_2>(
    q_2.a(
      "success",
      GraphQLBoolean.type
    ).c()
  )

  /**
   * The code travels inside an "input" object under the key "activationCode". The reply is reduced
   * to one "success" Boolean.
   */
  private val __deviceManagement = listOf<w_2>(
    q_2.a(
      "authorizeDevice",
      AuthorizeDeviceResponse.type
    ).b(listOf(
        o_2.a("input", mapOf(
          "activationCode" to y_2("activationCode")
        )).a()
      )).e(__authorizeDevice).c()
  )

  val __root = listOf<w_2>(
    q_2.a(
      "deviceManagement",
      DeviceMutation.type
    ).e(__deviceManagement).c()
  )
}
