package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.Wallet
import s.q_2
import s.s_2
import s.w_2

/**
 * The path is me, account, wallet, creditCards. Lists are declared deepest first so each one is
 * initialized before the list that nests it.
 */
object RetrieveWalletQuerySelections {
  /**
   * "cardId" uses the schema's Long type rather than a plain integer.
   */
  private val creditCards: List<w_2> = listOf(
    q_2.a("cardId", s_2.b(com.lanvarel.android.sdk.graphql.type.Long.type)).c(),
    q_2.a("lastFourNumber", GraphQLString.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("isPrimary", GraphQLBoolean.type).c(),
    q_2.a("type", GraphQLString.type).c(),
    q_2.a("zipCode", GraphQLString.type).c())

  private val wallet: List<w_2> = listOf(
    q_2.a("creditCards", s_2.a(CreditCard.type)).e(creditCards).c())

  private val account: List<w_2> = listOf(
    q_2.a("wallet", Wallet.type).e(wallet).c())

  private val me: List<w_2> = listOf(
    q_2.a("account", Account.type).e(account).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("me", User.type).e(me).c())

  val __root: List<w_2>
    get() = rootSelections
}
