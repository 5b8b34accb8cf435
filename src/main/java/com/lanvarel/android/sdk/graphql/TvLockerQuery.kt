/*
 * Defines a GraphQL query that fetches, in one request, the current user's locker items and a
 * paged list under titlesForMe. Four integer constructor values become the query variables. The
 * query exposes its fixed id, query text and name through the Apollo Query interface, writes its
 * variables through a generated variables adapter, and parses the response through a generated
 * response adapter into the nested data classes below. Those classes follow the selection's
 * nesting: locker items hold child products, and those hold their own paged children. Almost every
 * field is nullable; only the two hasMore flags are required.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.TvLockerQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.TvLockerQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.TvLockerQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * pageNumber pages both lockerItems and titlesForMe, while pageSize and titlesForMePageSize size
 * them separately. episodesCount sizes the innermost children list, whose page number is fixed at
 * 1 in the query text.
 */
public data class TvLockerQuery(
  public val pageNumber: Int,
  public val pageSize: Int,
  public val titlesForMePageSize: Int,
  public val episodesCount: Int
) : com.apollographql.apollo3.api.Query<TvLockerQuery.Data> {
  /**
   * The id is a separate constant, so editing OPERATION_DOCUMENT does not change the value
   * returned here.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // The adapter writes this instance's four properties as JSON variables. Their names must match
    // the $-variables declared in OPERATION_DOCUMENT.
    TvLockerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes the response as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = TvLockerQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the top-level "data" field as type Query, with the generated root selections
   * attached.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(TvLockerQuerySelections.__root)
      .build()

  /**
   * me is nullable, so callers must handle a response that has no user object before reaching
   * either list.
   */
  public data class Data(
    public val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class Me(
    public val lockerItems: LockerItems?,
    public val titlesForMe: TitlesForMe?
  )

  /**
   * The query filter removes BUNDLE entries and flattens them, so bundles are not returned as
   * items themselves.
   */
  public data class LockerItems(
    public val total: Long?,
    public val hasMore: Boolean,
    public val items: List<Item>?
  )

  /**
   * shorterDesc and longDesc are aliases for the server fields shorter and long. productList is an
   * alias for children.
   */
  public data class Item(
    public val name: String?,
    public val productGroupId: String?,
    public val releaseYear: String?,
    public val duration: String?,
    public val studios: List<String>?,
    public val studioSubLabel: String?,
    public val genres: List<String>?,
    public val rating: Rating?,
    public val description: Description?,
    public val lockerContext: LockerContext?,
    public val productList: ProductList?,
    public val images: Images2?,
    public val type: ProductTypeEnum?
  )

  public data class Rating(
    public val name: String?
  )

  public data class Description(
    public val shorterDesc: String?,
    public val longDesc: String?
  )

  /**
   * expirationDate is a Date, so the response adapter must convert it through a custom scalar
   * mapping, not a plain JSON type.
   */
  public data class LockerContext(
    public val progressPercentage: Int?,
    public val progressSeconds: Int?,
    public val viewingComplete: Boolean?,
    public val entitlementQuality: String?,
    public val entitlementType: String?,
    public val expirationDate: Date?
  )

  public data class ProductList(
    public val items: List<Item1>?
  )

  /**
   * A child of a locker item. Its selection is narrower than Item's: lockerContext carries only
   * entitlementType.
   */
  public data class Item1(
    public val productGroupId: String?,
    public val number: Int?,
    public val name: String?,
    public val releaseYear: String?,
    public val duration: String?,
    public val rating: Rating1?,
    public val description: Description1?,
    public val lockerContext: LockerContext1?,
    public val images: Images?,
    public val productList: ProductList1?
  )

  public data class Rating1(
    public val name: String?
  )

  public data class Description1(
    public val longDesc: String?
  )

  public data class LockerContext1(
    public val entitlementType: String?
  )

  public data class Images(
    public val boxArtSmall: String?,
    public val stillFrameHome: String?
  )

  /**
   * Holds the grandchildren, requested as page 1 of size episodesCount. For example, episodesCount
   * = 5 asks for at most the first five items.
   */
  public data class ProductList1(
    public val items: List<Item2>?
  )

  /**
   * airDate is a Date, which again depends on a custom scalar mapping.
   */
  public data class Item2(
    public val productGroupId: String?,
    public val number: Int?,
    public val name: String?,
    public val duration: String?,
    public val airDate: Date?,
    public val rating: Rating2?,
    public val description: Description2?,
    public val lockerContext: LockerContext2?,
    public val images: Images1?
  )

  public data class Rating2(
    public val name: String?
  )

  public data class Description2(
    public val longDesc: String?
  )

  public data class LockerContext2(
    public val progressPercentage: Int?,
    public val progressSeconds: Int?,
    public val viewingComplete: Boolean?,
    public val entitlementType: String?
  )

  public data class Images1(
    public val boxArtSmall: String?,
    public val stillFrameHome: String?
  )

  /**
   * Top-level locker items select boxArtLarge, while both nested levels select boxArtSmall.
   */
  public data class Images2(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )

  public data class TitlesForMe(
    public val id: String?,
    public val name: String?,
    public val productList: ProductList2?
  )

  /**
   * Unlike the locker lists, this list also returns queryId. hasMore is non-null here, as in
   * LockerItems.
   */
  public data class ProductList2(
    public val queryId: String?,
    public val total: Long?,
    public val hasMore: Boolean,
    public val items: List<Item3>?
  )

  public data class Item3(
    public val name: String?,
    public val type: ProductTypeEnum?,
    public val studios: List<String>?,
    public val releaseYear: String?,
    public val duration: String?,
    public val productGroupId: String?,
    public val titleDetails: List<TitleDetail>?,
    public val images: Images3?,
    public val rating: Rating3?,
    public val description: Description3?
  )

  public data class TitleDetail(
    public val redboxTitleId: String?
  )

  public data class Images3(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )

  public data class Rating3(
    public val name: String?
  )

  public data class Description3(
    public val longDesc: String?
  )

  public companion object {
    // The fixed operation identifier that id() returns.
    public const val OPERATION_ID: String =
        "a2d7f39ba9b82af3c33c539140207fc55a7fb5425836f2ba990a55cecf0c4f56"

    // The getter builds the string on each access. ${"$"} emits a literal dollar sign, because a
    // bare $ would begin a Kotlin string template.
    public val OPERATION_DOCUMENT: String
      get() = "query TvLocker(${"$"}pageNumber: Int!, ${"$"}pageSize: Int!, ${"$"}titlesForMePageSize: Int!, ${"$"}episodesCount: Int!) { me { lockerItems(paging: { number: ${"$"}pageNumber size: ${"$"}pageSize } , filter: { exclude: [BUNDLE] flatten: [BUNDLE] } ) { total hasMore items { name productGroupId releaseYear duration studios studioSubLabel genres rating { name } description { shorterDesc: shorter longDesc: long } lockerContext { progressPercentage progressSeconds viewingComplete entitlementQuality entitlementType expirationDate } productList: children { items { productGroupId number name releaseYear duration rating { name } description { longDesc: long } lockerContext { entitlementType } images { boxArtSmall stillFrameHome } productList: children(paging: { number: 1 size: ${"$"}episodesCount } ) { items { productGroupId number name duration airDate rating { name } description { longDesc: long } lockerContext { progressPercentage progressSeconds viewingComplete entitlementType } images { boxArtSmall stillFrameHome } } } } } images { boxArtLarge stillFrameHome } type } } titlesForMe(paging: { number: ${"$"}pageNumber size: ${"$"}titlesForMePageSize } ) { id name productList { queryId total hasMore items { name type studios releaseYear duration productGroupId titleDetails { redboxTitleId } images { boxArtLarge stillFrameHome } rating { name } description { longDesc: long } } } } } }"

    // Must match the operation name TvLocker in OPERATION_DOCUMENT.
    public const val OPERATION_NAME: String = "TvLocker"
  }
}
