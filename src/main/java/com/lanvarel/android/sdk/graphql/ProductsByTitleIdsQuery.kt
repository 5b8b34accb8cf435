/*
 * Describes one GraphQL read operation that looks up products by a list of title IDs, for the
 * Apollo runtime to run. The runtime takes the operation text from document(), writes titleIds
 * through serializeVariables, and parses the reply with the adapter from adapter() into the nested
 * Data classes. Those classes mirror the selection set field by field. rootField gives the same
 * selection set in compiled form. Each accessor reads only the companion constants or the
 * constructor argument, so the calls can come in any order.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ProductsByTitleIdsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ProductsByTitleIdsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ProductsByTitleIdsQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * This query retrieves product information based on title IDs.
 */
class ProductsByTitleIdsQuery(val titleIds: List<String?>) : com.apollographql.apollo3.api.Query<ProductsByTitleIdsQuery.Data>
{
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Delegates to the generated variables adapter; titleIds may hold null entries, matching the
     * [String]! variable type, while the list itself is required.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ProductsByTitleIdsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the generated Data adapter into one that reads Data from a whole JSON object.
     */
    override fun adapter(): Adapter<Data> = ProductsByTitleIdsQuery_ResponseAdapter.Data.obj()

    data class Data(val productsByTitleIds: ProductsByTitleIds?) : com.apollographql.apollo3.api.Query.Data

    data class ProductsByTitleIds(val items: List<Item?>?)

    data class Item(val productGroupId: String?, val name: String?, val number: Int?, val type: ProductTypeEnum?, val releaseYear: String?, val duration: String?, val studios: List<String?>?, val studioSubLabel: String?, val rating: Rating?, val images: Images?, val titleDetails: List<TitleDetail?>?, val description: Description?, val parent: Parent?, val orderablePricingPlan: List<OrderablePricingPlan?>?)

    data class Rating(val name: String?)

    data class Images(val stillFrameHome: String?, val boxArtLarge: String?)

    data class TitleDetail(val redboxTitleId: String?, val mediumType: String?)

    /**
     * The document aliases shorter and long to these names, so the properties follow the aliases
     * rather than the server field names.
     */
    data class Description(val shorterDesc: String?, val longDesc: String?)

    data class Parent(val name: String?, val number: Int?, val parent: Parent1?)

    /**
     * Repeats Item's fields down to titleDetails, matching the inner parent selection; the
     * numbered suffix keeps these classes apart from the ones Item uses.
     */
    data class Parent1(val productGroupId: String?, val name: String?, val number: Int?, val type: ProductTypeEnum?, val releaseYear: String?, val duration: String?, val studios: List<String?>?, val studioSubLabel: String?, val rating: Rating1?, val images: Images1?, val titleDetails: List<TitleDetail1?>?)

    data class Rating1(val name: String?)

    data class Images1(val stillFrameHome: String?, val boxArtLarge: String?)

    data class TitleDetail1(val redboxTitleId: String?, val mediumType: String?)

    /**
     * name and id are the only non-nullable properties in this response model.
     */
    data class OrderablePricingPlan(val price: Double?, val purchaseType: String?, val name: String, val id: String, val quality: String?)

    companion object {
        const val OPERATION_ID: String = "3e78e0fff3b7e7c707c33a56b3085aba8e7290793847db96661ffe7fa89e3ba6"

        /**
         * titleDetails is selected twice per item; GraphQL merges both selections into one
         * response field, so Item holds a single titleDetails list.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ProductsByTitleIds(\$titleIds: [String]!) { productsByTitleIds(titleIds: \$titleIds) { items { productGroupId name number type releaseYear duration studios studioSubLabel rating { name } images { stillFrameHome boxArtLarge } titleDetails { redboxTitleId mediumType } description { shorterDesc: shorter longDesc: long } parent { name number parent { productGroupId name number type releaseYear duration studios studioSubLabel rating { name } images { stillFrameHome boxArtLarge } titleDetails { redboxTitleId mediumType } } } orderablePricingPlan { price purchaseType name id quality } titleDetails { redboxTitleId } } } }"

        const val OPERATION_NAME: String = "ProductsByTitleIds"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
            .selections(ProductsByTitleIdsQuerySelections.__root)
            .build()
}
