/*
 * Selection tree for a mutation that changes the payment instrument of a subscription plan. __root
 * selects customerSubscriptionPlan, whose updatePaymentInstrument field takes two variables and
 * returns a plan from which only id is read.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLID

object UpdatePaymentForSubscriptionMutationSelections {
    /**
     * id is declared non-null, but the plan object that holds it is not.
     */
    private val __updatePaymentInstrument = listOf<CompiledSelection>(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build()
    )

    /**
     * The two arguments are separate scalars rather than fields of one input object, and each is
     * bound to the variable of the same name.
     */
    private val __customerSubscriptionPlan = listOf<CompiledSelection>(
      CompiledField.Builder("updatePaymentInstrument", CustomerSubscriptionPlan.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("id", CompiledVariable("id")).build(),
                  CompiledArgument.Builder("paymentInstrumentId", CompiledVariable("paymentInstrumentId")).build()
              )
          )
          .selections(__updatePaymentInstrument)
          .build()
    )

    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("customerSubscriptionPlan", CustomerSubscriptionPlanMutation.type)
          .selections(__customerSubscriptionPlan)
          .build()
    )
}
