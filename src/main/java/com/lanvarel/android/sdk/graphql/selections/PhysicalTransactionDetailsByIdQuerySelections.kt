package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionDetail
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionSummary
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionSummaryItem
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.StoreInfo
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

// Field builders: q_2.a(name, type), .a(alias), .b(arguments), .e(sub-selections), .c() builds.
// s_2.b wraps a type as non-null, s_2.a as a list.
object PhysicalTransactionDetailsByIdQuerySelections {
  /**
   * cardId is the only non-null field. Long is written fully qualified because the bare name would
   * resolve to kotlin.Long.
   */
  private val card: List<w_2> = listOf(
    q_2.a("cardId", s_2.b(com.lanvarel.android.sdk.graphql.type.Long.type))
    .c(),
    q_2.a("lastFourNumber", GraphQLString.type)
    .c(),
    q_2.a("name", GraphQLString.type)
    .c(),
    q_2.a("nameOnCard", GraphQLString.type)
    .c(),
    q_2.a("isPrimary", GraphQLBoolean.type)
    .c(),
    q_2.a("type", GraphQLString.type)
    .c(),
    q_2.a("zipCode", GraphQLString.type)
    .c()
  )

  private val location: List<w_2> = listOf(
    q_2.a("state", GraphQLString.type)
    .c(),
    q_2.a("city", GraphQLString.type)
    .c(),
    q_2.a("address", GraphQLString.type)
    .c(),
    q_2.a("zip", GraphQLString.type)
    .c(),
    q_2.a("isIndoor", GraphQLBoolean.type)
    .c()
  )

  private val profile: List<w_2> = listOf(
    q_2.a("name", GraphQLString.type)
    .c(),
    q_2.a("vendor", GraphQLString.type)
    .c(),
    q_2.a("location", Location.type)
    .e(location)
    .c()
  )

  /**
   * Only id is non-null; hideTax and profile may come back null.
   */
  private val store: List<w_2> = listOf(
    q_2.a("id", s_2.b(GraphQLID.type))
    .c(),
    q_2.a("hideTax", GraphQLBoolean.type)
    .c(),
    q_2.a("profile", Profile.type)
    .e(profile)
    .c()
  )

  private val items: List<w_2> = listOf(
    q_2.a("titleId", GraphQLString.type)
    .c(),
    q_2.a("dueDate", DateTime.type)
    .c(),
    q_2.a("purchaseType", PurchaseTypeEnum.type)
    .c(),
    q_2.a("extraNightPrice", Decimal.type)
    .c()
  )

  /**
   * card is read under the alias creditCard, so the response key differs from the schema field. id
   * here is the nullable custom Long, unlike the non-null GraphQLID id in
   * PhysicalTransactionDetailsQuerySelections. items is a nullable list of nullable entries, so
   * each entry needs a null check.
   */
  private val transaction: List<w_2> = listOf(
    q_2.a("id", com.lanvarel.android.sdk.graphql.type.Long.type)
    .c(),
    q_2.a("status", GraphQLString.type)
    .c(),
    q_2.a("rentDate", DateTime.type)
    .c(),
    q_2.a("reservationSource", GraphQLString.type)
    .c(),
    q_2.a("card", CreditCard.type)
    .a("creditCard")
    .e(card)
    .c(),
    q_2.a("store", StoreInfo.type)
    .e(store)
    .c(),
    q_2.a(
      "items",
      s_2.a(PhysicalTransactionSummaryItem.type)
    )
    .e(items)
    .c()
  )

  private val physicalTransactionDetail: List<w_2> = listOf(
    q_2.a("transaction", PhysicalTransactionSummary.type)
    .e(transaction)
    .c()
  )

  /**
   * The id argument takes the transactionId variable, the only input this operation reads.
   */
  private val me: List<w_2> = listOf(
    q_2.a("physicalTransactionDetail", PhysicalTransactionDetail.type)
    .b(
        listOf(
            o_2.a("id", y_2("transactionId")).a()
        )
      )
    .e(physicalTransactionDetail)
    .c()
  )

  val __root: List<w_2> = listOf(
    q_2.a("me", User.type)
    .e(me)
    .c()
  )
}
