package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Offers
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object ActivateOfferMutationSelections {
  /**
   * Declared ahead of __root because object properties initialize top to bottom. If it were placed
   * after, it would still be null when __root reads it. "points" is a String here, unlike the
   * three integer fields.
   */
  private val __activateOffer = listOf<w_2>(
    q_2.a(
      "code",
      GraphQLString.type
    ).c(),
    q_2.a(
      "name",
      GraphQLString.type
    ).c(),
    q_2.a(
      "status",
      GraphQLString.type
    ).c(),
    q_2.a(
      "points",
      GraphQLString.type
    ).c(),
    q_2.a(
      "description",
      GraphQLString.type
    ).c(),
    q_2.a(
      "callToActionText",
      GraphQLString.type
    ).c(),
    q_2.a(
      "startDate",
      GraphQLString.type
    ).c(),
    q_2.a(
      "endDate",
      GraphQLString.type
    ).c(),
    q_2.a(
      "expirationText",
      GraphQLString.type
    ).c(),
    q_2.a(
      "legalText",
      GraphQLString.type
    ).c(),
    q_2.a(
      "currentValue",
      s_2.b(GraphQLInt.type)
    ).c(),
    q_2.a(
      "maxValue",
      s_2.b(GraphQLInt.type)
    ).c(),
    q_2.a(
      "customerCompletionDate",
      GraphQLString.type
    ).c(),
    q_2.a(
      "fixedImageUrl",
      GraphQLString.type
    ).c(),
    q_2.a(
      "scalableImageUrl",
      GraphQLString.type
    ).c(),
    q_2.a(
      "displayPriority",
      s_2.b(GraphQLInt.type)
    ).c(),
    q_2.a(
      "socialMediaText",
      GraphQLString.type
    ).c()
  )

  /**
   * The single argument "code" draws from the name "offerCode". The two strings are separate, so
   * renaming one does not rename the other.
   */
  val __root = listOf<w_2>(
    q_2.a(
      "activateOffer",
      Offers.type
    ).b(listOf(
        o_2.a("code", y_2("offerCode")).a()
      )).e(__activateOffer).c()
  )
}
