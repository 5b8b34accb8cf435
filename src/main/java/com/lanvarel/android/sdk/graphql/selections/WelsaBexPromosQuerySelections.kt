package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PromoCode
import com.lanvarel.android.sdk.graphql.type.PromoCodeCampaign
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object WelsaBexPromosQuerySelections {
    /**
     * Only each code's id is fetched; a campaign's codes arrive as a list.
     */
    private val `promoCodes`: List<w_2> = listOf(
        q_2.a("id", GraphQLID.type).c()
    )

    private val `promoCodeCampaigns`: List<w_2> = listOf(
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("promoCodes", s_2.a(PromoCode.type)).e(promoCodes).c(),
        q_2.a("expirationDate", DateTime.type).c()
    )

    /**
     * Campaigns are filtered by mediumTypeGroup and purchaseType, each taken from an input of the
     * same name.
     */
    private val `perks`: List<w_2> = listOf(
        q_2.a("promoCodeCampaigns", s_2.a(PromoCodeCampaign.type)).b(listOf(o_2.a("filter",
            mapOf("mediumTypeGroup" to y_2("mediumTypeGroup"),
            "purchaseType" to y_2("purchaseType"))).a())).e(promoCodeCampaigns).c()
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
