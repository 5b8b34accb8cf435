/*
 * Builds the field tree of a query that fetches one physical transaction by id: me, then
 * physicalTransactionDetail with an id argument, then its transaction with card, store and items.
 * Each private list is the sub-selection of one field and joins its parent through selections(),
 * with __root as the only public entry. Because object properties initialize top to bottom, the
 * lists run from the deepest (card, location) up to me, and a new child list must go above its
 * parent.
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
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionDetail
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionSummary
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionSummaryItem
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.StoreInfo
import com.lanvarel.android.sdk.graphql.type.User

// CompiledField builders: CompiledField.Builder(name, type), .a(alias), .b(arguments), .e(sub-selections), .c() builds.
// notNull() wraps a type as non-null, list() as a list.
object PhysicalTransactionDetailsByIdQuerySelections {
  /**
   * cardId uses the schema's own Long, written fully qualified because plain Long would mean
   * kotlin.Long, and it is the only non-null field of the card.
   */
  private val card: List<CompiledSelection> = listOf(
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
   * Store profile; location nests one level deeper, so the location list must already be
   * initialized when this list captures it.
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
   * id is the only non-null field of the store; hideTax and profile may be absent.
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
   * Fields of each item; the items field is [PhysicalTransactionSummaryItem], so the list and its
   * entries may be null.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("titleId", GraphQLString.type)
    .build(),
    CompiledField.Builder("dueDate", DateTime.type)
    .build(),
    CompiledField.Builder("purchaseType", PurchaseTypeEnum.type)
    .build(),
    CompiledField.Builder("extraNightPrice", Decimal.type)
    .build()
  )

  /**
   * The schema field card is aliased creditCard, so its data arrives under the key creditCard; id
   * here is a nullable schema Long.
   */
  private val transaction: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", com.lanvarel.android.sdk.graphql.type.Long.type)
    .build(),
    CompiledField.Builder("status", GraphQLString.type)
    .build(),
    CompiledField.Builder("rentDate", DateTime.type)
    .build(),
    CompiledField.Builder("reservationSource", GraphQLString.type)
    .build(),
    CompiledField.Builder("card", CreditCard.type)
    .alias("creditCard")
    .selections(card)
    .build(),
    CompiledField.Builder("store", StoreInfo.type)
    .selections(store)
    .build(),
    CompiledField.Builder(
      "items",
      PhysicalTransactionSummaryItem.type.list()
    )
    .selections(items)
    .build()
  )

  private val physicalTransactionDetail: List<CompiledSelection> = listOf(
    CompiledField.Builder("transaction", PhysicalTransactionSummary.type)
    .selections(transaction)
    .build()
  )

  /**
   * The id argument takes the operation variable transactionId, resolved when the query runs, so
   * one compiled tree serves every transaction.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder("physicalTransactionDetail", PhysicalTransactionDetail.type)
    .arguments(
        listOf(
            CompiledArgument.Builder("id", CompiledVariable("transactionId")).build()
        )
      )
    .selections(physicalTransactionDetail)
    .build()
  )

  /**
   * Public entry: the me field of type User, which reaches every list above through nested
   * selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type)
    .selections(me)
    .build()
  )
}
