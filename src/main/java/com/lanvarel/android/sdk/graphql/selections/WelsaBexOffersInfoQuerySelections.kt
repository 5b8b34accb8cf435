/*
 * Builds the compiled selection tree that fetches a user's perk offers, each with its texts, image
 * urls, dates, values and status. Each level is a private list handed to its parent through
 * selections(), declared leaf first so every list is initialized before it is used, and __root is
 * the only public entry. No field in the tree takes arguments or conditions, so the same offers
 * selection serves every request.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksOffer
import com.lanvarel.android.sdk.graphql.type.User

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
    private val `offersInfo`: List<CompiledSelection> = listOf(
        CompiledField.Builder("callToActionText", GraphQLString.type).build(),
        CompiledField.Builder("code", GraphQLString.type).build(),
        CompiledField.Builder("currentValue", GraphQLInt.type).build(),
        CompiledField.Builder("customerCompletionDate", DateTime.type).build(),
        CompiledField.Builder("description", GraphQLString.type).build(),
        CompiledField.Builder("displayPriority", GraphQLInt.type).build(),
        CompiledField.Builder("endDate", DateTime.type).build(),
        CompiledField.Builder("expirationText", GraphQLString.type).build(),
        CompiledField.Builder("fixedImageUrl", GraphQLString.type).build(),
        CompiledField.Builder("legalText", GraphQLString.type).build(),
        CompiledField.Builder("maxValue", GraphQLInt.type).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("points", GraphQLString.type).build(),
        CompiledField.Builder("scalableImageUrl", GraphQLString.type).build(),
        CompiledField.Builder("socialMediaText", GraphQLString.type).build(),
        CompiledField.Builder("startDate", DateTime.type).build(),
        CompiledField.Builder("status", GraphQLString.type).build(),
        CompiledField.Builder("url", GraphQLString.type).build()
    )

    /**
     * offersInfo is a list of nullable PerksOffer entries and has no paging arguments, unlike
     * transactionsHistory, so there is no page number or size to pass.
     */
    private val `perks`: List<CompiledSelection> = listOf(
        CompiledField.Builder("offersInfo", PerksOffer.type.list()).selections(offersInfo).build()
    )

    /**
     * Wraps perks so the tree follows the account level of the response; dropping a level would
     * change the field path Apollo reads and writes.
     */
    private val `account`: List<CompiledSelection> = listOf(
        CompiledField.Builder("perks", Perks.type).selections(perks).build()
    )

    private val `me`: List<CompiledSelection> = listOf(
        CompiledField.Builder("account", Account.type).selections(account).build()
    )

    /**
     * __root selects me with no arguments, so the whole tree resolves against the user the server
     * returns for me.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("me", User.type).selections(me).build()
    )
}
