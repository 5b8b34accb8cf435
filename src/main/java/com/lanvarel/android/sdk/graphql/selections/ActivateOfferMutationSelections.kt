/*
 * Describes, as a tree of compiled field selections, the response shape of the activateOffer
 * mutation. There is one root field that takes the offer code variable, with a flat list of offer
 * attributes beneath it. The nested list is declared first and the root list references it. That
 * order matters because object properties initialize in textual order, so the root must come after
 * what it embeds. Field names and declared types here must match the server schema for Apollo's
 * runtime to use this tree against the response.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Offers

object ActivateOfferMutationSelections {
  /**
   * Scalar-only sub-selection for the Offers result. Only currentValue, maxValue and
   * displayPriority are declared non-null Int, and every other field is a nullable String,
   * including "points".
   */
  private val __activateOffer = listOf<CompiledSelection>(
    CompiledField.Builder(
      "code",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "name",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "status",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "points",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "description",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "callToActionText",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "startDate",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "endDate",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "expirationText",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "legalText",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "currentValue",
      GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      "maxValue",
      GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      "customerCompletionDate",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "fixedImageUrl",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "scalableImageUrl",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "displayPriority",
      GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      "socialMediaText",
      GraphQLString.type
    ).build()
  )

  /**
   * The "code" argument is bound by name to the operation variable "offerCode", so the argument
   * value comes from whatever that variable holds when the operation is run.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "activateOffer",
      Offers.type
    ).arguments(listOf(
        CompiledArgument.Builder("code", CompiledVariable("offerCode")).build()
      )).selections(__activateOffer).build()
  )
}
