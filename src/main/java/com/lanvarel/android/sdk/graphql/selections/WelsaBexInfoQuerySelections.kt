/*
 * Builds the compiled selection tree that reads the loyalty perks summary of the user returned by
 * me, walking account, perks and then perksInfo. No field on this path takes arguments or
 * conditions, so the selection is the same on every call. Each level is a one-field list passed to
 * the level above through selections(), ending at __root.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.lanvarel.android.sdk.graphql.type.Account
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Perks
import com.lanvarel.android.sdk.graphql.type.PerksInfo
import com.lanvarel.android.sdk.graphql.type.User

object WelsaBexInfoQuerySelections {
    /**
     * Every field here is nullable, so a response may carry a tier without a point balance;
     * pointBalance, currentTierCounter and pointsExpiring are GraphQLInt, and pointsExpirationDate
     * is DateTime.
     */
    private val `perksInfo`: List<CompiledSelection> = listOf(
        CompiledField.Builder("loyaltyOffline", GraphQLBoolean.type).build(),
        CompiledField.Builder("pointBalance", GraphQLInt.type).build(),
        CompiledField.Builder("currentTier", GraphQLString.type).build(),
        CompiledField.Builder("currentTierCounter", GraphQLInt.type).build(),
        CompiledField.Builder("pointsExpiring", GraphQLInt.type).build(),
        CompiledField.Builder("pointsExpirationDate", DateTime.type).build(),
        CompiledField.Builder("gameboardUrl", GraphQLString.type).build()
    )

    private val `perks`: List<CompiledSelection> = listOf(
        CompiledField.Builder("perksInfo", PerksInfo.type).selections(perksInfo).build()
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
