/*
 * Builds the compiled selection tree that lists promo code campaigns under the user's perks, each
 * with its name, expiration date and the ids of its codes. The only arguments in the tree sit on
 * promoCodeCampaigns, so every other level is a plain one-field list passed upward through
 * selections() to __root.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PromoCode
import com.lanvarel.android.sdk.graphql.type.PromoCodeCampaign
import com.lanvarel.android.sdk.graphql.type.User

object WelsaBexPromosQuerySelections {
    /**
     * Only the id of each promo code is fetched, and it is a nullable GraphQLID.
     */
    private val `promoCodes`: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", GraphQLID.type).build()
    )

    private val `promoCodeCampaigns`: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("promoCodes", PromoCode.type.list()).selections(promoCodes).build(),
        CompiledField.Builder("expirationDate", DateTime.type).build()
    )

    /**
     * The filter argument is built from the mediumTypeGroup and purchaseType variables, so with
     * mediumTypeGroup A and purchaseType B the campaigns resolve with filter {mediumTypeGroup: A,
     * purchaseType: B}. Because Apollo's normalized cache keys a field by its arguments, each
     * filter pair is kept as a separate entry.
     */
    private val `perks`: List<CompiledSelection> = listOf(
        CompiledField.Builder("promoCodeCampaigns", PromoCodeCampaign.type.list()).arguments(listOf(CompiledArgument.Builder("filter",
            mapOf("mediumTypeGroup" to CompiledVariable("mediumTypeGroup"),
            "purchaseType" to CompiledVariable("purchaseType"))).build())).selections(promoCodeCampaigns).build()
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
