package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.OrderInfo
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object SubmitOrderMutationSelections {
  private val __submitTitleOrder = listOf<w_2>(
    q_2.a("orderNumber", GraphQLString.type).c()
  )

  /**
   * All eight order keys go out together as one nested object; renaming a key changes the field
   * name sent, not just a local name. Only orderNumber comes back.
   */
  private val __checkout = listOf<w_2>(
    q_2.a("submitTitleOrder", OrderInfo.type)
        .b(listOf<o_2>(
          o_2.a("order", mapOf<String, Any>("paymentInstrumentId" to y_2("paymentInstrumentId"), "promoCode" to y_2("promoCode"), "purchaseType" to y_2("purchaseType"), "quality" to y_2("quality"), "redboxTitleId" to y_2("redboxTitleId"), "deviceType" to y_2("deviceType"), "tivoQueryId" to y_2("tivoQueryId"), "usePerksPoints" to y_2("usePerksPoints"))).a()
        ))
        .e(__submitTitleOrder)
        .c()
  )

  val __root = listOf<w_2>(
    q_2.a("checkout", CheckoutMutation.type)
        .e(__checkout)
        .c()
  )
}
