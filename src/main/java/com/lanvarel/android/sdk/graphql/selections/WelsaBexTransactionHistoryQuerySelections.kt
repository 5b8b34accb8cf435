package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksTransaction
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object WelsaBexTransactionHistoryQuerySelections {
    /**
     * points is a GraphQLInt here, unlike the string points on perks offers.
     */
    private val `transactionsHistory`: List<w_2> = listOf(
        q_2.a("kioskName", GraphQLString.type).c(),
        q_2.a("points", GraphQLInt.type).c(),
        q_2.a("transactionDate", s_2.b(DateTime.type)).c(),
        q_2.a("typeName", GraphQLString.type).c(),
        q_2.a("comment", GraphQLString.type).c()
    )

    /**
     * The page number and size go inside the paging argument, while perksUsed is passed as its own
     * argument beside it.
     */
    private val `perks`: List<w_2> = listOf(
        q_2.a("transactionsHistory", s_2.a(PerksTransaction.type)).b(listOf(o_2.a("paging",
            mapOf("number" to y_2("pageNumber"), "size" to y_2("pageSize"))).a(),
            o_2.a("perksUsed", y_2("perksUsed")).a())).e(transactionsHistory).c()
    )

    private val `account`: List<w_2> = listOf(
        q_2.a("perks", Perks.type).e(perks).c()
    )

    private val `me`: List<w_2> = listOf(
        q_2.a("account", Account.type).e(account).c()
    )

    val __root: List<w_2> = listOf(
        q_2.a("me", User.type).e(me).c()
    )
}
