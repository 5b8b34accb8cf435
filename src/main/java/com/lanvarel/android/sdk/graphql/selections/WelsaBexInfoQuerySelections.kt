package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksInfo
import com.lanvarel.android.sdk.graphql.type.User
import s.q_2
import s.w_2

/**
 * The query reads one path, me > account > perks > perksInfo, and takes no inputs. Lists are
 * declared innermost first so each is set before its parent reads it.
 */
object WelsaBexInfoQuerySelections {
    private val `perksInfo`: List<w_2> = listOf(
        q_2.a("loyaltyOffline", GraphQLBoolean.type).c(),
        q_2.a("pointBalance", GraphQLInt.type).c(),
        q_2.a("currentTier", GraphQLString.type).c(),
        q_2.a("currentTierCounter", GraphQLInt.type).c(),
        q_2.a("pointsExpiring", GraphQLInt.type).c(),
        q_2.a("pointsExpirationDate", DateTime.type).c(),
        q_2.a("gameboardUrl", GraphQLString.type).c()
    )

    private val `perks`: List<w_2> = listOf(
        q_2.a("perksInfo", PerksInfo.type).e(perksInfo).c()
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
