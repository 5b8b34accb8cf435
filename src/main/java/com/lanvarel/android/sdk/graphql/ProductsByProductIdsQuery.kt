/*
 * Declares an Apollo GraphQL query that fetches products by id, together with two nested levels of
 * their children, and the typed result tree that a response is parsed into. An instance holds the
 * operation's variables. serializeVariables writes them out through the generated variables
 * adapter, and adapter() reads a response back into Data. The nested classes copy the selection
 * set level by level: Item, then ProductList, then Item1, then ProductList1, then Item2. Each
 * level has its own copies of the title, locker and pricing-plan classes, so a change to one
 * level's fields leaves the other levels as they are.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ProductsByProductIdsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ProductsByProductIdsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ProductsByProductIdsQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * The five properties are the query variables. productIds feeds productsByProductIds.
 * pageNumberSeasons and pageSizeSeasons page the first children level, and pageNumberEpisodes and
 * pageSizeEpisodes page the second. As a data class, equality and hashCode cover all five.
 */
data class ProductsByProductIdsQuery(
  public val productIds: List<String>,
  public val pageNumberSeasons: Int,
  public val pageSizeSeasons: Int,
  public val pageNumberEpisodes: Int,
  public val pageSizeEpisodes: Int
) : com.apollographql.apollo3.api.Query<ProductsByProductIdsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * OPERATION_ID is a fixed string that nothing here computes from OPERATION_DOCUMENT, so editing
   * the query text does not change it.
   */
  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // Delegates to the generated adapter, which writes each variable as a JSON field;
    // customScalarAdapters is passed through unchanged.
    ProductsByProductIdsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object into a Data instance.
   */
  public override fun adapter(): Adapter<Data> =
      ProductsByProductIdsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data" of type Query, carrying the generated selection tree that
   * mirrors OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      Query.type).selections(ProductsByProductIdsQuerySelections.__root).build()

  /**
   * productsByProductIds is nullable, so callers must handle a null result as well as null items.
   */
  public data class Data(
    public val productsByProductIds: ProductsByProductIds?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class ProductsByProductIds(
    public val total: Long?,
    public val items: List<Item>?
  )

  /**
   * productList holds the result of the aliased children field, paged by the Seasons variables.
   */
  public data class Item(
    public val name: String?,
    public val productGroupId: String?,
    public val productPage: String?,
    public val type: ProductTypeEnum?,
    public val titleDetails: List<TitleDetail>?,
    public val lockerContext: LockerContext?,
    public val orderablePricingPlan: List<OrderablePricingPlan?>?,
    public val productList: ProductList?
  )

  public data class TitleDetail(
    public val redboxTitleId: String?,
    public val mediumType: String?
  )

  public data class LockerContext(
    public val entitlementType: String?,
    public val entitlementQuality: String?,
    public val expirationDate: Date?
  )

  /**
   * Only id and name are non-null here. The list holding these plans in Item allows null elements,
   * while the lists in Item1 and Item2 do not.
   */
  public data class OrderablePricingPlan(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?
  )

  public data class ProductList(
    public val items: List<Item1?>?
  )

  /**
   * Unlike Item, this level has number and no productPage or type. Its productList is paged by the
   * Episodes variables.
   */
  public data class Item1(
    public val name: String?,
    public val productGroupId: String?,
    public val number: Int?,
    public val titleDetails: List<TitleDetail1>?,
    public val orderablePricingPlan: List<OrderablePricingPlan1>?,
    public val lockerContext: LockerContext1?,
    public val productList: ProductList1?
  )

  public data class TitleDetail1(
    public val redboxTitleId: String?,
    public val mediumType: String?
  )

  public data class OrderablePricingPlan1(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?
  )

  /**
   * Has the same fields as LockerContext, declared in the order of this level's selection in the
   * query.
   */
  public data class LockerContext1(
    public val expirationDate: Date?,
    public val entitlementType: String?,
    public val entitlementQuality: String?
  )

  public data class ProductList1(
    public val items: List<Item2?>?
  )

  /**
   * The deepest level selects no children, so the result tree stops two levels below Item.
   */
  public data class Item2(
    public val titleDetails: List<TitleDetail2>?,
    public val number: Int?,
    public val name: String?,
    public val orderablePricingPlan: List<OrderablePricingPlan2>?,
    public val lockerContext: LockerContext2?
  )

  public data class TitleDetail2(
    public val redboxTitleId: String?,
    public val mediumType: String?
  )

  public data class OrderablePricingPlan2(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?
  )

  public data class LockerContext2(
    public val expirationDate: Date?,
    public val entitlementType: String?,
    public val entitlementQuality: String?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "3db824766aa7a31d2e578946f8d863d89038b79914e09ebf1bbaed701061fc96"

    // The getter builds the string again on each access. Each ${'$'} produces a literal dollar
    // sign, so the GraphQL variable references stay in the text instead of being read as Kotlin
    // templates.
    public val OPERATION_DOCUMENT: String
      get() =
          "query productsByProductIds(${'$'}productIds: [String]!, ${'$'}pageNumberSeasons: Int!, ${'$'}pageSizeSeasons: Int!, ${'$'}pageNumberEpisodes: Int!, ${'$'}pageSizeEpisodes: Int!) { productsByProductIds(productIds: ${'$'}productIds) { total items { name productGroupId productPage type titleDetails { redboxTitleId mediumType } lockerContext { entitlementType entitlementQuality expirationDate } orderablePricingPlan { basePrice id name price purchaseType quality } productList: children(paging: { number: ${'$'}pageNumberSeasons size: ${'$'}pageSizeSeasons } ) { items { name productGroupId number titleDetails { redboxTitleId mediumType } orderablePricingPlan { basePrice id name price purchaseType quality } lockerContext { expirationDate entitlementType entitlementQuality } productList: children(paging: { number: ${'$'}pageNumberEpisodes size: ${'$'}pageSizeEpisodes } ) { items { titleDetails { redboxTitleId mediumType } number name orderablePricingPlan { basePrice id name price purchaseType quality } lockerContext { expirationDate entitlementType entitlementQuality } } } } } } } }"

    // Matches the operation name that follows "query" in OPERATION_DOCUMENT.
    public const val OPERATION_NAME: String = "productsByProductIds"
  }
}
