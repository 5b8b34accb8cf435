package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.SubmitFullyDiscountedTitleOrderResponse
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object SubmitFullyDiscountedTitleOrderMutationSelections {
  private val __submitFullyDiscountedTitleOrder = listOf<w_2>(
    q_2.a("quoteId", s_2.b(GraphQLString.type)).c()
  )

  /**
   * The input argument is one nested object whose single key, quoteId, must match the field name
   * the server's input type expects.
   */
  private val __checkout = listOf<w_2>(
    q_2.a("submitFullyDiscountedTitleOrder", SubmitFullyDiscountedTitleOrderResponse.type)
        .b(listOf<o_2>(
          o_2.a("input", mapOf<String, Any>("quoteId" to y_2("quoteId"))).a()
        ))
        .e(__submitFullyDiscountedTitleOrder)
        .c()
  )

  val __root = listOf<w_2>(
    q_2.a("checkout", CheckoutMutation.type)
        .e(__checkout)
        .c()
  )
}
