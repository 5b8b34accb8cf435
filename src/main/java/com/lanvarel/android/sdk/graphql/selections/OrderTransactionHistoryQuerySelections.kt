/*
 * Builds the field tree of the order transaction history query as Apollo compiled selections: me,
 * then orders with a filter and a fixed page, then each order with its card, payment method,
 * totals and line items. Each private list is the sub-selection of one field and joins its parent
 * through selections(), so __root reaches every list. Object properties initialize top to bottom,
 * so a child list must be declared above the parent that uses it.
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
import com.lanvarel.android.sdk.graphql.type.Order
import com.lanvarel.android.sdk.graphql.type.OrderItem
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.OrdersList
import com.lanvarel.android.sdk.graphql.type.PaymentMethod
import com.lanvarel.android.sdk.graphql.type.Totals
import com.lanvarel.android.sdk.graphql.type.User

// CompiledField builders: CompiledField.Builder(name, type), .a(alias), .b(arguments), .e(sub-selections), .c() builds.
// notNull() wraps a type as non-null, list() as a list.
object OrderTransactionHistoryQuerySelections {
  private val creditCard: List<CompiledSelection> = listOf(
    CompiledField.Builder("lastFourNumber", GraphQLString.type)
    .build(),
    CompiledField.Builder("type", GraphQLString.type)
    .build()
  )

  /**
   * Read from totalsV2, which the items list exposes under the alias totals, so in the response
   * these amounts sit under the key totals.
   */
  private val totalsV2: List<CompiledSelection> = listOf(
    CompiledField.Builder("grossAmount", Decimal.type)
    .build(),
    CompiledField.Builder("taxAmount", Decimal.type)
    .build(),
    CompiledField.Builder("totalAmount", Decimal.type)
    .build(),
    CompiledField.Builder("adjustmentsAmount", Decimal.type)
    .build(),
    CompiledField.Builder("discountAmount", Decimal.type)
    .build()
  )

  /**
   * Each line item of an order, hung under the nested items field of the items list rather than
   * under the outer list of orders.
   */
  private val items1: List<CompiledSelection> = listOf(
    CompiledField.Builder("itemId", GraphQLString.type)
    .build(),
    CompiledField.Builder("description", GraphQLString.type)
    .build(),
    CompiledField.Builder("pricingPlan", GraphQLString.type)
    .build(),
    CompiledField.Builder("itemType", OrderItemTypeEnum.type)
    .build()
  )

  /**
   * Nested items is typed [OrderItem!]!, so neither the list nor any entry may be null, unlike the
   * [Order] list of orders, which may be null and may hold nulls.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("orderDate", DateTime.type)
    .build(),
    CompiledField.Builder("orderNumber", GraphQLID.type)
    .build(),
    CompiledField.Builder("invoiceReferenceNumber", GraphQLString.type)
    .build(),
    CompiledField.Builder("creditCard", CreditCard.type)
    .selections(creditCard)
    .build(),
    CompiledField.Builder("paymentMethod", PaymentMethod.type)
    .build(),
    CompiledField.Builder("totalsV2", Totals.type)
    .alias("totals")
    .selections(totalsV2)
    .build(),
    CompiledField.Builder(
      "items",
      OrderItem.type.notNull().list().notNull()
    )
    .selections(items1)
    .build()
  )

  /**
   * hasMore and total are Boolean! and Int! and must be present, while items may be null or hold
   * null entries.
   */
  private val orders: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull())
    .build(),
    CompiledField.Builder("total", GraphQLInt.type.notNull())
    .build(),
    CompiledField.Builder("items", Order.type.list())
    .selections(items)
    .build()
  )

  /**
   * filter maps daysPriorToToday to the variable timeInterval and orderItemTypes to orderType,
   * both taken from the operation's variables at run time; paging is literal, page 1 of size 1000,
   * so it never varies between calls.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder("orders", OrdersList.type)
    .arguments(
        listOf(
            CompiledArgument.Builder("filter",
                mapOf(
                "daysPriorToToday" to CompiledVariable("timeInterval"), "orderItemTypes" to CompiledVariable("orderType")
                )
            ).build(),
            CompiledArgument.Builder("paging",
                mapOf(
                "size" to 1000, "number" to 1
                )
            ).build()
        )
      )
    .selections(orders)
    .build()
  )

  /**
   * The single public entry: the me field of type User, whose selection nests every list above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type)
    .selections(me)
    .build()
  )
}
