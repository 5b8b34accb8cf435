/*
 * Defines an Apollo GraphQL query that fetches the current user's promo code campaigns from their
 * account perks, optionally filtered by medium type group and purchase type. The class gives the
 * Apollo runtime its document text, fixed id and name. Its two optional variables are written
 * through the variables adapter, and the response is parsed by the response adapter into nested
 * data classes from Data down to PromoCode. Every field in that result tree is nullable, so
 * callers must check for null at each level.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexPromosQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexPromosQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.WelsaBexPromosQuerySelections
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * My Perks Promo Codes
 */
data class WelsaBexPromosQuery(
    val mediumTypeGroup: Optional<MediumTypeGroupEnum?> = Optional.Absent,
    val purchaseType: Optional<PurchaseTypeEnum?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<WelsaBexPromosQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        WelsaBexPromosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = WelsaBexPromosQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root field named "data" on the Query type from the generated selection set, so
     * the runtime sees the same field tree that the document requests.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
            .selections(WelsaBexPromosQuerySelections.__root)
            .build()

    data class Data(
        val me: Me?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class Me(
        val account: Account?,
    )

    data class Account(
        val perks: Perks?,
    )

    data class Perks(
        val promoCodeCampaigns: List<PromoCodeCampaign?>?,
    )

    /**
     * The nullable list elements mean one null campaign does not drop its siblings.
     */
    data class PromoCodeCampaign(
        val name: String?,
        val promoCodes: List<PromoCode?>?,
        val expirationDate: Date?,
    )

    data class PromoCode(
        val id: String?,
    )

    companion object {
        /**
         * The ${'$'} template puts a literal dollar sign into the text, and the filter object
         * passes both variables into promoCodeCampaigns.
         */
        val OPERATION_DOCUMENT: String
            get() = "query WelsaBexPromos(${'$'}mediumTypeGroup: MediumTypeGroupEnum, ${'$'}purchaseType: PurchaseTypeEnum) { me { account { perks { promoCodeCampaigns(filter: { mediumTypeGroup: ${'$'}mediumTypeGroup purchaseType: ${'$'}purchaseType } ) { name promoCodes { id } expirationDate } } } } }"

        /**
         * Returned by id(), so the operation can be identified by this fixed value instead of its
         * full document text.
         */
        const val OPERATION_ID: String = "99bd4de33aeac249114d0b509f6dd109b8291c551216704b244a007db403b34e"

        const val OPERATION_NAME: String = "WelsaBexPromos"
    }
}
