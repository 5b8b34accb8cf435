package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.WelsaBexPromosQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexPromosQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.WelsaBexPromosQuerySelections
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import s.b_2
import s.d
import s.p0_2
import s.q_2
import s.r0_2
import s.u0_2
import s.z_2
import w.g_2
import java.util.Date

/**
 * My Perks Promo Codes
 */
data class WelsaBexPromosQuery(
    val mediumTypeGroup: r0_2<MediumTypeGroupEnum?> = r0_2.a,
    val purchaseType: r0_2<PurchaseTypeEnum?> = r0_2.a,
) : u0_2<WelsaBexPromosQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes mediumTypeGroup and purchaseType from this instance through the generated variables
     * adapter.
     */
    override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
        WelsaBexPromosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): b_2<Data> = WelsaBexPromosQuery_ResponseAdapter.Data.d()

    fun rootField(): q_2 = q_2.a("data", Query.type)
            .e(WelsaBexPromosQuerySelections.__root)
            .c()

    data class Data(
        val me: Me?,
    ) : p0_2.a

    data class Me(
        val account: Account?,
    )

    data class Account(
        val perks: Perks?,
    )

    /**
     * Both the list and its entries may be null, so callers must handle a missing list and null
     * campaigns.
     */
    data class Perks(
        val promoCodeCampaigns: List<PromoCodeCampaign?>?,
    )

    /**
     * Any field here, including expirationDate, may be null.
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
         * Two optional variables feed the promoCodeCampaigns filter. Each field selected here must
         * match a property in the nested classes below, which the response adapter fills.
         */
        val OPERATION_DOCUMENT: String
            get() = "query WelsaBexPromos(${'$'}mediumTypeGroup: MediumTypeGroupEnum, ${'$'}purchaseType: PurchaseTypeEnum) { me { account { perks { promoCodeCampaigns(filter: { mediumTypeGroup: ${'$'}mediumTypeGroup purchaseType: ${'$'}purchaseType } ) { name promoCodes { id } expirationDate } } } } }"

        const val OPERATION_ID: String = "99bd4de33aeac249114d0b509f6dd109b8291c551216704b244a007db403b34e"

        const val OPERATION_NAME: String = "WelsaBexPromos"
    }
}
