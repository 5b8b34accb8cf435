/*
 * Defines a GraphQL query with no variables that fetches the current user's perks information:
 * loyalty flag, point balance, tier, tier counter, expiring points with their date, and a
 * gameboard URL. Apollo reads id, document and name to build the request, and parses the JSON
 * reply through adapter() into the nested Data classes. rootField describes the same selection
 * tree for the normalized cache. Every level of the nested result is nullable, so any absent
 * object ends the chain with null.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexInfoQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.WelsaBexInfoQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

class WelsaBexInfoQuery() : com.apollographql.apollo3.api.Query<WelsaBexInfoQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "f828bd9a10bb6fb57f7712adff0802db5777c9dfeb2364d57fd3a718b86f39e7"
        const val OPERATION_NAME: String = "WelsaBexInfo"
        val OPERATION_DOCUMENT: String
            get() = "query WelsaBexInfo { me { account { perks { perksInfo { loyaltyOffline pointBalance currentTier currentTierCounter pointsExpiring pointsExpirationDate gameboardUrl } } } } }"
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun adapter(): Adapter<WelsaBexInfoQuery.Data> = WelsaBexInfoQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This query takes no variables.
    }

    /**
     * The root field is named "data" and typed as the schema's Query type; its selections mirror
     * the query text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.lanvarel.android.sdk.graphql.type.Query.type).selections(WelsaBexInfoQuerySelections.__root).build()

    /**
     * With no variables, any two instances describe the same request, so equality depends only on
     * the class.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == WelsaBexInfoQuery::class.java
    }

    /**
     * Kept consistent with equals, so every instance shares one hash code.
     */
    override fun hashCode(): Int {
        return WelsaBexInfoQuery::class.hashCode()
    }

    /**
     * Mirrors the path me → account → perks → perksInfo, so callers must null-check each step.
     */
    data class Data(
            val me: Me?
    ) : com.apollographql.apollo3.api.Query.Data

    data class Me(
            val account: Account?
    )

    data class Account(
            val perks: Perks?
    )

    data class Perks(
            val perksInfo: PerksInfo?
    )

    data class PerksInfo(
            val loyaltyOffline: Boolean?,
            val pointBalance: Int?,
            val currentTier: String?,
            val currentTierCounter: Int?,
            val pointsExpiring: Int?,
            val pointsExpirationDate: Date?,
            val gameboardUrl: String?
    )
}
