/*
 * Builds the compiled selection tree for one page of the user's perks transaction history, reached
 * through me, account and perks. Arguments appear only on transactionsHistory, where paging comes
 * from pageNumber and pageSize and perksUsed comes from its own variable. The other levels each
 * nest one field through selections() up to __root.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksTransaction
import com.lanvarel.android.sdk.graphql.type.User

object WelsaBexTransactionHistoryQuerySelections {
    /**
     * transactionDate is the only non-null field, so every entry has a date, while kioskName,
     * points, typeName and comment may be missing.
     */
    private val `transactionsHistory`: List<CompiledSelection> = listOf(
        CompiledField.Builder("kioskName", GraphQLString.type).build(),
        CompiledField.Builder("points", GraphQLInt.type).build(),
        CompiledField.Builder("transactionDate", DateTime.type.notNull()).build(),
        CompiledField.Builder("typeName", GraphQLString.type).build(),
        CompiledField.Builder("comment", GraphQLString.type).build()
    )

    /**
     * perksUsed is passed as a whole variable rather than inside paging, so for pageNumber 2 and
     * pageSize 25 the field resolves with paging {number: 2, size: 25} plus the perksUsed value.
     * Changing either one gives a different field key in Apollo's normalized cache.
     */
    private val `perks`: List<CompiledSelection> = listOf(
        CompiledField.Builder("transactionsHistory", PerksTransaction.type.list()).arguments(listOf(CompiledArgument.Builder("paging",
            mapOf("number" to CompiledVariable("pageNumber"), "size" to CompiledVariable("pageSize"))).build(),
            CompiledArgument.Builder("perksUsed", CompiledVariable("perksUsed")).build())).selections(transactionsHistory).build()
    )

    private val `account`: List<CompiledSelection> = listOf(
        CompiledField.Builder("perks", Perks.type).selections(perks).build()
    )

    private val `me`: List<CompiledSelection> = listOf(
        CompiledField.Builder("account", Account.type).selections(account).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("me", User.type).selections(me).build()
    )
}
