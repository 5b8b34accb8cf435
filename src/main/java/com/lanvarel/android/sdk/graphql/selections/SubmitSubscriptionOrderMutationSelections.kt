/*
 * Compiled selections for the subscription order mutation. It has the same checkout and OrderInfo
 * shape as the title order mutation and reads back only orderNumber.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.OrderInfo

object SubmitSubscriptionOrderMutationSelections {
  private val __submitSubscriptionOrder = listOf<CompiledSelection>(
    CompiledField.Builder("orderNumber", GraphQLString.type).build()
  )

  /**
   * The order input here differs from the title order's: it has four entries, deviceType,
   * paymentInstrumentId, promoCode and subscriptionPlanId, each mapped to the variable of the same
   * name.
   */
  private val __checkout = listOf<CompiledSelection>(
    CompiledField.Builder("submitSubscriptionOrder", OrderInfo.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("order", mapOf<String, Any>("deviceType" to CompiledVariable("deviceType"), "paymentInstrumentId" to CompiledVariable("paymentInstrumentId"), "promoCode" to CompiledVariable("promoCode"), "subscriptionPlanId" to CompiledVariable("subscriptionPlanId"))).build()
        ))
        .selections(__submitSubscriptionOrder)
        .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("checkout", CheckoutMutation.type)
        .selections(__checkout)
        .build()
  )
}
