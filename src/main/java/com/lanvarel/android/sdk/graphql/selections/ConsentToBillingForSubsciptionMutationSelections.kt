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
 * CompiledSelection tree for customerSubscriptionPlan.consentToBilling. Unlike cancel, id travels inside a
 * parameters input object with platform, both from variables of the same names. Only the plan's
 * non-null id is read back.
 */
object ConsentToBillingForSubsciptionMutationSelections {
  private val __consentToBilling: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val __customerSubscriptionPlan: List<CompiledSelection> = listOf(
    CompiledField.Builder("consentToBilling", CustomerSubscriptionPlan.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("parameters",
            mapOf(Pair("id", CompiledVariable("id")),
              Pair("platform", CompiledVariable("platform"))
            )
          ).build()
        )
      )
      .selections(__consentToBilling)
      .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("customerSubscriptionPlan", CustomerSubscriptionPlanMutation.type)
      .selections(__customerSubscriptionPlan).build()
  )
}
