/*
 * Describes the response shape of a query that reads the current user's saved payment cards
 * through the chain me, account, wallet and creditCards. Each list is the selection set of one
 * level and nests the list declared just above it, which Kotlin's top-down initialization
 * requires. No arguments, variables or conditions appear, so every request selects the same
 * fields.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.Wallet

object RetrieveWalletQuerySelections {
  /**
   * Selection set for each card in the list. cardId is the only non-null field and uses the
   * schema's Long scalar, written fully qualified because a bare Long would resolve to
   * kotlin.Long; any other field of a card may be null.
   */
  private val creditCards: List<CompiledSelection> = listOf(
    CompiledField.Builder("cardId", com.lanvarel.android.sdk.graphql.type.Long.type.notNull()).build(),
    CompiledField.Builder("lastFourNumber", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("isPrimary", GraphQLBoolean.type).build(),
    CompiledField.Builder("type", GraphQLString.type).build(),
    CompiledField.Builder("zipCode", GraphQLString.type).build())

  private val wallet: List<CompiledSelection> = listOf(
    CompiledField.Builder("creditCards", CreditCard.type.list()).selections(creditCards).build())

  private val account: List<CompiledSelection> = listOf(
    CompiledField.Builder("wallet", Wallet.type).selections(wallet).build())

  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder("account", Account.type).selections(account).build())

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type).selections(me).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
