package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksOffer
import com.lanvarel.android.sdk.graphql.type.User
import s.q_2
import s.s_2
import s.w_2

/**
 * The me > account > perks path matches WelsaBexInfoQuerySelections, but ends at offersInfo, a list
 * of PerksOffer entries.
 */
object WelsaBexOffersInfoQuerySelections {
    /**
     * points is a GraphQLString here. pointBalance in WelsaBexInfoQuerySelections and points in the
     * transaction history are GraphQLInt, so these values need converting before they are compared
     * or combined.
     */
    private val `offersInfo`: List<w_2> = listOf(
        q_2.a("callToActionText", GraphQLString.type).c(),
        q_2.a("code", GraphQLString.type).c(),
        q_2.a("currentValue", GraphQLInt.type).c(),
        q_2.a("customerCompletionDate", DateTime.type).c(),
        q_2.a("description", GraphQLString.type).c(),
        q_2.a("displayPriority", GraphQLInt.type).c(),
        q_2.a("endDate", DateTime.type).c(),
        q_2.a("expirationText", GraphQLString.type).c(),
        q_2.a("fixedImageUrl", GraphQLString.type).c(),
        q_2.a("legalText", GraphQLString.type).c(),
        q_2.a("maxValue", GraphQLInt.type).c(),
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("points", GraphQLString.type).c(),
        q_2.a("scalableImageUrl", GraphQLString.type).c(),
        q_2.a("socialMediaText", GraphQLString.type).c(),
        q_2.a("startDate", DateTime.type).c(),
        q_2.a("status", GraphQLString.type).c(),
        q_2.a("url", GraphQLString.type).c()
    )

    private val `perks`: List<w_2> = listOf(
        q_2.a("offersInfo", s_2.a(PerksOffer.type)).e(offersInfo).c()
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
