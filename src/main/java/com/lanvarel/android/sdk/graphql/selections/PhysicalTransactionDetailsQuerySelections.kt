/*
 * Builds the field tree of a query that fetches one physical transaction by invoice number: me,
 * then physicalTransaction, then its card, store, items, payments and totals. Each private list is
 * the sub-selection of one field and joins its parent through selections(); __root is the only
 * public entry and reaches them all. Object properties initialize top to bottom, so every child
 * list sits above the list that uses it, for example location above profile above store above
 * physicalTransaction.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

// CompiledField builders: CompiledField.Builder(name, type), .b(arguments), .e(sub-selections), .c() builds.
// notNull() wraps a type as non-null, list() as a list.
object PhysicalTransactionDetailsQuerySelections {
  /**
   * cardId is typed with the schema's Long, fully qualified so it is not read as kotlin.Long, and
   * wrapped notNull, which makes it the only required card field.
   */
  private val creditCard: List<CompiledSelection> = listOf(
    CompiledField.Builder("cardId", com.lanvarel.android.sdk.graphql.type.Long.type.notNull())
    .build(),
    CompiledField.Builder("lastFourNumber", GraphQLString.type)
    .build(),
    CompiledField.Builder("name", GraphQLString.type)
    .build(),
    CompiledField.Builder("nameOnCard", GraphQLString.type)
    .build(),
    CompiledField.Builder("isPrimary", GraphQLBoolean.type)
    .build(),
    CompiledField.Builder("type", GraphQLString.type)
    .build(),
    CompiledField.Builder("zipCode", GraphQLString.type)
    .build()
  )

  /**
   * Address of the store's profile; every field here is nullable.
   */
  private val location: List<CompiledSelection> = listOf(
    CompiledField.Builder("state", GraphQLString.type)
    .build(),
    CompiledField.Builder("city", GraphQLString.type)
    .build(),
    CompiledField.Builder("address", GraphQLString.type)
    .build(),
    CompiledField.Builder("zip", GraphQLString.type)
    .build(),
    CompiledField.Builder("isIndoor", GraphQLBoolean.type)
    .build()
  )

  /**
   * Profile of the store; location must be initialized before this list captures it.
   */
  private val profile: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type)
    .build(),
    CompiledField.Builder("vendor", GraphQLString.type)
    .build(),
    CompiledField.Builder("location", Location.type)
    .selections(location)
    .build()
  )

  /**
   * id is GraphQLID! and must be present; hideTax and profile may be null.
   */
  private val store: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull())
    .build(),
    CompiledField.Builder("hideTax", GraphQLBoolean.type)
    .build(),
    CompiledField.Builder("profile", Profile.type)
    .selections(profile)
    .build()
  )

  /**
   * Fields of each item; all are nullable, including the Int counts nights, returnedCount,
   * totalCount and orderBy.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("date", DateTime.type)
    .build(),
    CompiledField.Builder("description", GraphQLString.type)
    .build(),
    CompiledField.Builder("type", GraphQLString.type)
    .build(),
    CompiledField.Builder("amount", Decimal.type)
    .build(),
    CompiledField.Builder("nights", GraphQLInt.type)
    .build(),
    CompiledField.Builder("isMultiDisc", GraphQLBoolean.type)
    .build(),
    CompiledField.Builder("returnedCount", GraphQLInt.type)
    .build(),
    CompiledField.Builder("totalCount", GraphQLInt.type)
    .build(),
    CompiledField.Builder("orderBy", GraphQLInt.type)
    .build()
  )

  /**
   * Fields of each entry of payments, a [PhysicalTransactionPaymentDetail] list that may be null
   * or hold nulls.
   */
  private val payments: List<CompiledSelection> = listOf(
    CompiledField.Builder("amountCharged", Decimal.type)
    .build(),
    CompiledField.Builder("amountDue", Decimal.type)
    .build(),
    CompiledField.Builder("balanceDue", Decimal.type)
    .build(),
    CompiledField.Builder("chargeDate", DateTime.type)
    .build(),
    CompiledField.Builder("description", GraphQLString.type)
    .build(),
    CompiledField.Builder("paymentType", GraphQLString.type)
    .build()
  )

  /**
   * Seven nullable Decimal totals of the transaction, read as the server sends them; nothing in
   * this tree computes them.
   */
  private val transactionTotals: List<CompiledSelection> = listOf(
    CompiledField.Builder("amountOwed", Decimal.type)
    .build(),
    CompiledField.Builder("balance", Decimal.type)
    .build(),
    CompiledField.Builder("charges", Decimal.type)
    .build(),
    CompiledField.Builder("serviceFee", Decimal.type)
    .build(),
    CompiledField.Builder("subtotal", Decimal.type)
    .build(),
    CompiledField.Builder("tax", Decimal.type)
    .build(),
    CompiledField.Builder("totalPaid", Decimal.type)
    .build()
  )

  /**
   * id is GraphQLID! here, and no field is aliased, so every response key matches its schema field
   * name.
   */
  private val physicalTransaction: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull())
    .build(),
    CompiledField.Builder("status", GraphQLString.type)
    .build(),
    CompiledField.Builder("creditCard", CreditCard.type)
    .selections(creditCard)
    .build(),
    CompiledField.Builder("store", Store.type)
    .selections(store)
    .build(),
    CompiledField.Builder(
      "items",
      PhysicalTransactionItem.type.list()
      )
    .selections(items)
    .build(),
    CompiledField.Builder(
      "payments",
      PhysicalTransactionPaymentDetail.type.list()
      )
    .selections(payments)
    .build(),
    CompiledField.Builder("transactionTotals", PhysicalTransactionTotals.type)
    .selections(transactionTotals)
    .build()
  )

  /**
   * physicalTransaction takes its invoiceNumber argument from the operation variable orderId,
   * filled in when the query runs.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder("physicalTransaction", PhysicalTransaction.type)
    .arguments(
        listOf(
            CompiledArgument.Builder("invoiceNumber", CompiledVariable("orderId")).build()
        )
      )
    .selections(physicalTransaction)
    .build()
  )

  /**
   * Public entry: the me field of type User, from which every list above hangs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type)
    .selections(me)
    .build()
  )
}
