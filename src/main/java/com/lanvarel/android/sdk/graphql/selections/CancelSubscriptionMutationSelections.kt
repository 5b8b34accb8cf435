/*
 * Describes a mutation that cancels one customer subscription plan by id through the
 * customerSubscriptionPlan namespace field, which takes no arguments itself and only groups the
 * cancel call.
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

/**
 * CompiledSelection tree for customerSubscriptionPlan.cancel. The id variable is passed straight as the
 * cancel argument, and only the plan's non-null id is read back.
 */
object CancelSubscriptionMutationSelections {
  /**
   * notNull() marks id as non-null in the compiled type, and no other plan field is read.
   */
  private val __cancel: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * cancel returns a CustomerSubscriptionPlan object, so its result needs the __cancel
   * sub-selection listed above it.
   */
  private val __customerSubscriptionPlan: List<CompiledSelection> = listOf(
    CompiledField.Builder("cancel", CustomerSubscriptionPlan.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        )
      )
      .selections(__cancel)
      .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("customerSubscriptionPlan", CustomerSubscriptionPlanMutation.type)
      .selections(__customerSubscriptionPlan).build()
  )
}
