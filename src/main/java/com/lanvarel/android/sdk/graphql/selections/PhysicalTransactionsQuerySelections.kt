/*
 * Builds the field tree of the physical transactions list query: me, then physicalTransactions
 * with a fixed page, then each history item. items is declared first so it is initialized before
 * physicalTransactions captures it, and physicalTransactions comes before me, since object
 * properties initialize top to bottom.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

// CompiledField builders: CompiledField.Builder(name, type), .b(arguments), .e(sub-selections), .c() builds.
// notNull() wraps a type as non-null, list() as a list.
object PhysicalTransactionsQuerySelections {
  /**
   * Fields of each history item; the three schema Long ids are fully qualified to keep them apart
   * from kotlin.Long, and every field is nullable.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", com.lanvarel.android.sdk.graphql.type.Long.type)
    .build(),
    CompiledField.Builder("type", GraphQLString.type)
    .build(),
    CompiledField.Builder("physicalTitleId", com.lanvarel.android.sdk.graphql.type.Long.type)
    .build(),
    CompiledField.Builder("date", DateTime.type)
    .build(),
    CompiledField.Builder("dateRented", DateTime.type)
    .build(),
    CompiledField.Builder("invoiceId", com.lanvarel.android.sdk.graphql.type.Long.type)
    .build(),
    CompiledField.Builder("name", GraphQLString.type)
    .build(),
    CompiledField.Builder("status", PhysicalTransactionStatusEnum.type)
    .build(),
    CompiledField.Builder("extraNightPrice", Decimal.type)
    .build(),
    CompiledField.Builder("purchaseType", PurchaseTypeEnum.type)
    .build()
  )

  /**
   * total and hasMore are non-null, while items is a [TransactionHistoryItem] list that may be
   * null or hold nulls.
   */
  private val physicalTransactions: List<CompiledSelection> = listOf(
    CompiledField.Builder("total", GraphQLInt.type.notNull())
    .build(),
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull())
    .build(),
    CompiledField.Builder(
      "items",
      TransactionHistoryItem.type.list()
      )
    .selections(items)
    .build()
  )

  /**
   * paging is a literal object and no variable is compiled in, so every run asks for page number 1
   * of size 1000, whatever the caller passes.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder("physicalTransactions", PhysicalTransactionsList.type)
    .arguments(
        listOf(
            CompiledArgument.Builder("paging",
                mapOf(
                "size" to 1000, "number" to 1
                )
            ).build()
        )
      )
    .selections(physicalTransactions)
    .build()
  )

  /**
   * Public entry: the me field of type User, nesting physicalTransactions and its items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type)
    .selections(me)
    .build()
  )
}
