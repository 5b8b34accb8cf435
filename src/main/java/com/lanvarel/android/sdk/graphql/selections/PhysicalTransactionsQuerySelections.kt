package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionsList
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.TransactionHistoryItem
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2

// Field builders: q_2.a(name, type), .b(arguments), .e(sub-selections), .c() builds.
// s_2.b wraps a type as non-null, s_2.a as a list.
object PhysicalTransactionsQuerySelections {
  /**
   * The three ids use the schema's custom Long type, written fully qualified to avoid kotlin.Long,
   * and every field here is nullable.
   */
  private val items: List<w_2> = listOf(
    q_2.a("id", com.lanvarel.android.sdk.graphql.type.Long.type)
    .c(),
    q_2.a("type", GraphQLString.type)
    .c(),
    q_2.a("physicalTitleId", com.lanvarel.android.sdk.graphql.type.Long.type)
    .c(),
    q_2.a("date", DateTime.type)
    .c(),
    q_2.a("dateRented", DateTime.type)
    .c(),
    q_2.a("invoiceId", com.lanvarel.android.sdk.graphql.type.Long.type)
    .c(),
    q_2.a("name", GraphQLString.type)
    .c(),
    q_2.a("status", PhysicalTransactionStatusEnum.type)
    .c(),
    q_2.a("extraNightPrice", Decimal.type)
    .c(),
    q_2.a("purchaseType", PurchaseTypeEnum.type)
    .c()
  )

  /**
   * total and hasMore are non-null; items is a nullable list of nullable entries.
   */
  private val physicalTransactions: List<w_2> = listOf(
    q_2.a("total", s_2.b(GraphQLInt.type))
    .c(),
    q_2.a("hasMore", s_2.b(GraphQLBoolean.type))
    .c(),
    q_2.a(
      "items",
      s_2.a(TransactionHistoryItem.type)
      )
    .e(items)
    .c()
  )

  /**
   * Paging is fixed at page 1 with size 1000 and there is no filter, so this operation takes no
   * variables; past 1000 transactions only hasMore signals the rest.
   */
  private val me: List<w_2> = listOf(
    q_2.a("physicalTransactions", PhysicalTransactionsList.type)
    .b(
        listOf(
            o_2.a("paging",
                mapOf(
                "size" to 1000, "number" to 1
                )
            ).a()
        )
      )
    .e(physicalTransactions)
    .c()
  )

  val __root: List<w_2> = listOf(
    q_2.a("me", User.type)
    .e(me)
    .c()
  )
}
