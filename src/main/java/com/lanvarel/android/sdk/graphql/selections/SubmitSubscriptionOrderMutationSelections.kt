package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.OrderInfo
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object SubmitSubscriptionOrderMutationSelections {
  private val __submitSubscriptionOrder = listOf<w_2>(
    q_2.a("orderNumber", GraphQLString.type).c()
  )

  /**
   * Same shape as the title order, but the order object has four keys, with subscriptionPlanId in
   * place of a title id; only orderNumber is read back.
   */
  private val __checkout = listOf<w_2>(
    q_2.a("submitSubscriptionOrder", OrderInfo.type)
        .b(listOf<o_2>(
          o_2.a("order", mapOf<String, Any>("deviceType" to y_2("deviceType"), "paymentInstrumentId" to y_2("paymentInstrumentId"), "promoCode" to y_2("promoCode"), "subscriptionPlanId" to y_2("subscriptionPlanId"))).a()
        ))
        .e(__submitSubscriptionOrder)
        .c()
  )

  val __root = listOf<w_2>(
    q_2.a("checkout", CheckoutMutation.type)
        .e(__checkout)
        .c()
  )
}
