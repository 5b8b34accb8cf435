package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.BrowseDigitalProductsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.BrowseDigitalProductsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.BrowseDigitalProductsQuerySelections
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

import s.b_2
import s.d
import s.p0_2
import s.q_2
import s.r0_2
import s.u0_2
import s.z_2

import w.g_2

/**
 * Filter arguments default to r0_2.a and are nullable, while pageNumber and pageSize have no
 * default because the document declares them as non-null Int!.
 */
data class BrowseDigitalProductsQuery(
  val genres: r0_2<List<GenreEnum>?> = r0_2.a,
  val isSellable: r0_2<Boolean?> = r0_2.a,
  val isRentable: r0_2<Boolean?> = r0_2.a,
  val ratings: r0_2<List<String>?> = r0_2.a,
  val sortBy: r0_2<String?> = r0_2.a,
  val pageNumber: Int,
  val pageSize: Int,
) : u0_2<BrowseDigitalProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    BrowseDigitalProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<Data> = BrowseDigitalProductsQuery_ResponseAdapter.Data.d()

  /**
   * Root field is named "data" and typed as Query, using the generated root selections.
   */
  fun rootField(): q_2 = q_2.a("data", Query.type)
      .e(BrowseDigitalProductsQuerySelections.__root)
      .c()

  data class Data(
    val browseDigitalProducts: BrowseDigitalProducts?,
  ) : p0_2.a

  /**
   * hasMore is the only non-nullable response field; total, items and each item may be null.
   */
  data class BrowseDigitalProducts(
    val hasMore: Boolean,
    val total: Long?,
    val items: List<Item?>?,
  )

  data class Item(
    val productGroupId: String?,
    val name: String?,
    val titleDetails: List<TitleDetail?>?,
    val images: Images?,
    val genres: List<String?>?,
    val type: ProductTypeEnum?,
    val studios: List<String?>?,
  )

  data class TitleDetail(
    val isRedboxPlusEligible: Boolean?,
    val redboxTitleId: String?,
    val mediumType: String?,
  )

  data class Images(
    val boxArtVertical: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f4d62c1186276c5fc0647a9353d1afdedcf21063167376ea679a0c0713a4857b"

    /**
     * Variable names and the selection set here mirror the constructor properties and the nested
     * data classes; changing one side alone leaves them out of step.
     */
    val OPERATION_DOCUMENT: String
      get() = "query browseDigitalProducts(\$genres: [GenreEnum], \$isSellable: Boolean, \$isRentable: Boolean, \$ratings: [String], \$sortBy: String, \$pageNumber: Int!, \$pageSize: Int!) { browseDigitalProducts(filter: { genres: \$genres isSellable: \$isSellable isRentable: \$isRentable ratings: \$ratings sortBy: \$sortBy } , paging: { number: \$pageNumber size: \$pageSize } ) { hasMore total items { productGroupId name titleDetails { isRedboxPlusEligible redboxTitleId mediumType } images { boxArtVertical } genres type studios } } }"

    const val OPERATION_NAME: String = "browseDigitalProducts"
  }
}
