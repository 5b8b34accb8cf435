/*
 * Compiled selections for the title order mutation: checkout, then submitTitleOrder, which returns
 * only the order number, and that number may be null.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.OrderInfo

object SubmitOrderMutationSelections {
  private val __submitTitleOrder = listOf<CompiledSelection>(
    CompiledField.Builder("orderNumber", GraphQLString.type).build()
  )

  /**
   * The order argument is an input object literal with eight entries, each bound to the operation
   * variable of the same name. Renaming an operation variable therefore means changing its
   * CompiledVariable in this map too; the map's keys are the input object's field names and stay
   * as they are.
   */
  private val __checkout = listOf<CompiledSelection>(
    CompiledField.Builder("submitTitleOrder", OrderInfo.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("order", mapOf<String, Any>("paymentInstrumentId" to CompiledVariable("paymentInstrumentId"), "promoCode" to CompiledVariable("promoCode"), "purchaseType" to CompiledVariable("purchaseType"), "quality" to CompiledVariable("quality"), "redboxTitleId" to CompiledVariable("redboxTitleId"), "deviceType" to CompiledVariable("deviceType"), "tivoQueryId" to CompiledVariable("tivoQueryId"), "usePerksPoints" to CompiledVariable("usePerksPoints"))).build()
        ))
        .selections(__submitTitleOrder)
        .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("checkout", CheckoutMutation.type)
        .selections(__checkout)
        .build()
  )
}
