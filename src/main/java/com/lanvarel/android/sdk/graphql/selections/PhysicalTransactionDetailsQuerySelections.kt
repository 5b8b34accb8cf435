package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.PhysicalTransaction
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionItem
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionPaymentDetail
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionTotals
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.Store
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

// Field builders: q_2.a(name, type), .b(arguments), .e(sub-selections), .c() builds.
// s_2.b wraps a type as non-null, s_2.a as a list.
object PhysicalTransactionDetailsQuerySelections {
  /**
   * Same fields as card in PhysicalTransactionDetailsByIdQuerySelections; cardId is the only
   * non-null one, and Long is fully qualified to avoid kotlin.Long.
   */
  private val creditCard: List<w_2> = listOf(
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
   * The store type is Store here, not StoreInfo as in the by-id query; id is its only non-null
   * field.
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

  /**
   * Every field is nullable, the counts included, so an absent count arrives as null rather than
   * zero.
   */
  private val items: List<w_2> = listOf(
    q_2.a("date", DateTime.type)
    .c(),
    q_2.a("description", GraphQLString.type)
    .c(),
    q_2.a("type", GraphQLString.type)
    .c(),
    q_2.a("amount", Decimal.type)
    .c(),
    q_2.a("nights", GraphQLInt.type)
    .c(),
    q_2.a("isMultiDisc", GraphQLBoolean.type)
    .c(),
    q_2.a("returnedCount", GraphQLInt.type)
    .c(),
    q_2.a("totalCount", GraphQLInt.type)
    .c(),
    q_2.a("orderBy", GraphQLInt.type)
    .c()
  )

  private val payments: List<w_2> = listOf(
    q_2.a("amountCharged", Decimal.type)
    .c(),
    q_2.a("amountDue", Decimal.type)
    .c(),
    q_2.a("balanceDue", Decimal.type)
    .c(),
    q_2.a("chargeDate", DateTime.type)
    .c(),
    q_2.a("description", GraphQLString.type)
    .c(),
    q_2.a("paymentType", GraphQLString.type)
    .c()
  )

  private val transactionTotals: List<w_2> = listOf(
    q_2.a("amountOwed", Decimal.type)
    .c(),
    q_2.a("balance", Decimal.type)
    .c(),
    q_2.a("charges", Decimal.type)
    .c(),
    q_2.a("serviceFee", Decimal.type)
    .c(),
    q_2.a("subtotal", Decimal.type)
    .c(),
    q_2.a("tax", Decimal.type)
    .c(),
    q_2.a("totalPaid", Decimal.type)
    .c()
  )

  /**
   * No field here carries an alias, so response keys match schema names. id is a non-null
   * GraphQLID; items and payments are nullable lists of nullable entries, and creditCard, store
   * and transactionTotals may each be null.
   */
  private val physicalTransaction: List<w_2> = listOf(
    q_2.a("id", s_2.b(GraphQLID.type))
    .c(),
    q_2.a("status", GraphQLString.type)
    .c(),
    q_2.a("creditCard", CreditCard.type)
    .e(creditCard)
    .c(),
    q_2.a("store", Store.type)
    .e(store)
    .c(),
    q_2.a(
      "items",
      s_2.a(PhysicalTransactionItem.type)
      )
    .e(items)
    .c(),
    q_2.a(
      "payments",
      s_2.a(PhysicalTransactionPaymentDetail.type)
      )
    .e(payments)
    .c(),
    q_2.a("transactionTotals", PhysicalTransactionTotals.type)
    .e(transactionTotals)
    .c()
  )

  /**
   * The invoiceNumber argument takes the orderId variable, so the value a caller passes as orderId
   * is matched as an invoice number.
   */
  private val me: List<w_2> = listOf(
    q_2.a("physicalTransaction", PhysicalTransaction.type)
    .b(
        listOf(
            o_2.a("invoiceNumber", y_2("orderId")).a()
        )
      )
    .e(physicalTransaction)
    .c()
  )

  val __root: List<w_2> = listOf(
    q_2.a("me", User.type)
    .e(me)
    .c()
  )
}
