/*
 * Describes one GraphQL read operation that fetches a single product, its first level of child
 * products and, under each child, a second level of child products. Each level also brings back
 * pricing, entitlement, viewing progress and image data. The six constructor values are written
 * out as the query's variables: the first two pick the product, the season pair pages the outer
 * children list, and the episode pair pages the inner one. Apollo takes the text, name and id from
 * the companion object, and reads the JSON reply through the response adapter into the nested data
 * classes beneath Data. Classes with a numeric suffix mirror the same schema type selected at a
 * deeper level with a different set of fields, so each class's shape matches its place in the
 * document text.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ProductDetailsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ProductDetailsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ProductDetailsQuerySelections
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * Holds the variables for one request. All six are non-null because the document declares each one
 * as a required argument (String!, ProductIdTypeEnum!, Int!). The values are passed to the server
 * as given, with no checks here on page numbers or sizes.
 */
class ProductDetailsQuery(
  /**
   *  The product ID.
   */
  val productId: String,
  /**
   *  The product ID type.
   */
  val idType: ProductIdTypeEnum,
  /**
   *  The page number to retrieve for seasons
   */
  val pageNumberSeasons: Int,
  /**
   *  The number of items per seasons page
   */
  val pageSizeSeasons: Int,
  /**
   *  The page number to retrieve for episodes
   */
  val pageNumberEpisodes: Int,
  /**
   *  The number of items per episodes page
   */
  val pageSizeEpisodes: Int,
) : com.apollographql.apollo3.api.Query<ProductDetailsQuery.Data> {
  /**
   * Returns the full query text that is sent when the request carries the document. It reads the
   * companion getter, which builds the string again on each call.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * The operation name, which matches the name after the query keyword in the document text.
   */
  public override fun name(): String = OPERATION_NAME

  /**
   * The fixed id string that identifies this operation separately from its text, for use where
   * Apollo sends an id instead of the document.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * Apollo calls this when it builds the request body. The adapter writes the six constructor
   * values from this instance as the JSON variables object, under the names the document declares.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProductDetailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the reply's data object into Data. obj() wraps the field-by-field adapter so that it
   * also opens and closes the enclosing JSON object.
   */
  public override fun adapter(): Adapter<Data> = ProductDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under a root field called data of the Query type. The normalized
   * cache walks this tree to store and look up each nested record.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(ProductDetailsQuerySelections.__root).build()

  /**
   *  Data from the response after executing this GraphQL operation
   */
  public data class Data(
    public val product: Product?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Top-level product fields. studios and trailers hold non-null strings, whereas genres and the
   * language and format lists may hold null entries. orderablePricingPlan likewise holds non-null
   * plans, unlike the deeper levels. description.longDesc is filled from the server's long field
   * through an alias in the document text. productList is the children field, paged by the season
   * variables.
   */
  public data class Product(
    public val name: String?,
    public val productGroupId: String?,
    public val productPage: String?,
    public val studios: List<String>?,
    public val studioSubLabel: String?,
    public val trailers: List<String>?,
    public val genres: List<String?>?,
    public val duration: String?,
    public val type: ProductTypeEnum?,
    public val releaseYear: String?,
    public val redboxReleaseDate: Date?,
    public val physicalTitleMessage: String?,
    public val canPurchasePhysical: Boolean?,
    public val originalLanguages: List<String?>?,
    public val soundFormats: List<String?>?,
    public val closedCaptions: Boolean?,
    public val screenFormats: List<String?>?,
    public val rating: Rating?,
    public val images: Images?,
    public val description: Description?,
    public val titleDetails: List<TitleDetail?>?,
    public val credits: List<Credit?>?,
    public val lockerContext: LockerContext?,
    public val orderablePricingPlan: List<OrderablePricingPlan>?,
    public val progress: Progress?,
    public val productList: ProductList?,
  )

  /**
   *  Image data for a product.
   */
  public data class Images(
    public val boxArtVertical: String?,
    public val boxArtLarge: String?,
    public val stillFrameHome: String?,
  )

  /**
   * The single name field selected from rating. The same selection at deeper levels produces
   * Rating1 and Rating2.
   */
  public data class Rating(
    public val name: String?,
  )

  /**
   *  Product description
   */
  public data class Description(
    public val longDesc: String?,
  )

  /**
   *  Product-specific title details
   */
  public data class TitleDetail(
    public val redboxTitleId: String?,
    public val mediumType: String?,
    public val comingSoon: List<ComingSoon?>?,
    public val isRedboxPlusEligible: Boolean?,
    public val subtitles: List<String?>?,
    public val perksRedemptionPlans: List<PerksRedemptionPlan?>?,
  )

  /**
   *  Product Credits
   */
  public data class Credit(
    public val name: String?,
    public val type: String?,
  )

  /**
   * The fullest locker selection, used only at the top level. It adds titleConcurrency and viewing
   * progress fields, while the locker on each child (LockerContext1) keeps only expiration and
   * entitlement fields.
   */
  public data class LockerContext(
    public val progressPercentage: Int?,
    public val progressSeconds: Int?,
    public val firstViewDate: Date?,
    public val viewingComplete: Boolean?,
    public val entitlementType: String?,
    public val entitlementQuality: String?,
    public val expirationDate: Date?,
    public val titleConcurrency: TitleConcurrency?,
  )

  /**
   *  Pricing plan for a product
   *
   *  @param id - Identifier for the pricing plan
   */
  public data class OrderablePricingPlan(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?,
  )

  /**
   *  The user's viewing progress for a product.
   */
  public data class Progress(
    public val progressSeconds: Int?,
    public val progressPercentage: Int?,
    public val firstViewDate: Date?,
    public val viewingComplete: Boolean?,
  )

  /**
   * A page of first-level children returned by the aliased children field, taken at page
   * pageNumberSeasons with pageSizeSeasons items per page. Both the items list and each entry in
   * it may be null.
   */
  public data class ProductList(
    public val items: List<Item?>?,
  )

  /**
   * One entry under titleDetails.comingSoon, pairing a purchase type with a release date.
   */
  public data class ComingSoon(
    public val purchaseType: PurchaseTypeEnum?,
    public val redboxReleaseDate: Date?,
  )

  /**
   * One first-level child. It carries its own productList, which is the nested children field
   * paged by the episode variables. Because of this, an episode page is fetched for every child on
   * the current season page. For example, a season page size of 5 with an episode page size of 20
   * can return up to 100 inner items in one reply.
   */
  public data class Item(
    public val name: String?,
    public val releaseYear: String?,
    public val duration: String?,
    public val productGroupId: String?,
    public val airDate: Date?,
    public val genres: List<String?>?,
    public val number: Int?,
    public val rating: Rating1?,
    public val titleDetails: List<TitleDetail1?>?,
    public val description: Description1?,
    public val credits: List<Credit1?>?,
    public val orderablePricingPlan: List<OrderablePricingPlan1?>?,
    public val lockerContext: LockerContext1?,
    public val progress: Progress1?,
    public val images: Images1?,
    public val productList: ProductList1?,
  )

  /**
   * The same single-name rating selection as Rating, repeated as its own class for the child
   * level.
   */
  public data class Rating1(
    public val name: String?,
  )

  /**
   *  Product-specific title details
   */
  public data class TitleDetail1(
    public val redboxTitleId: String?,
    public val mediumType: String?,
    public val perksRedemptionPlans: List<PerksRedemptionPlan1?>?,
  )

  /**
   *  Product description
   */
  public data class Description1(
    public val longDesc: String?,
  )

  /**
   *  Product Credits
   */
  public data class Credit1(
    public val name: String?,
    public val type: String?,
  )

  /**
   *  Pricing plan for a product
   *
   *  @param id - Identifier for the pricing plan
   */
  public data class OrderablePricingPlan1(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?,
  )

  /**
   * Child-level locker data holding only expiry and entitlement fields. Unlike LockerContext it
   * has no progress fields or titleConcurrency, so viewing progress at this level comes from
   * Progress1.
   */
  public data class LockerContext1(
    public val expirationDate: Date?,
    public val entitlementType: String?,
    public val entitlementQuality: String?,
  )

  /**
   *  The user's viewing progress for a product.
   */
  public data class Progress1(
    public val progressSeconds: Int?,
    public val progressPercentage: Int?,
    public val firstViewDate: Date?,
    public val viewingComplete: Boolean?,
  )

  /**
   *  Returns the images
   */
  public data class Images1(
    public val boxArtSmall: String?,
    public val boxArtLarge: String?,
    public val stillFrameHome: String?,
    public val boxArtVertical: String?,
  )

  /**
   * A page of second-level items returned by the inner children field, paged by pageNumberEpisodes
   * and pageSizeEpisodes. No further productList is selected below it, so the nesting stops at
   * this level.
   */
  public data class ProductList1(
    public val items: List<Item1?>?,
  )

  /**
   *  Includes metadata for a specific a title.
   */
  public data class Item1(
    public val titleDetails: List<TitleDetail2?>?,
    public val number: Int?,
    public val name: String?,
    public val releaseYear: String?,
    public val genres: List<String?>?,
    public val rating: Rating2?,
    public val images: Images2?,
    public val description: Description2?,
    public val duration: String?,
    public val airDate: Date?,
    public val closedCaptions: Boolean?,
    public val orderablePricingPlan: List<OrderablePricingPlan2?>?,
    public val lockerContext: LockerContext2?,
    public val progress: Progress2?,
  )

  /**
   *  Product-specific title details
   */
  public data class TitleDetail2(
    public val redboxTitleId: String?,
    public val mediumType: String?,
    public val perksRedemptionPlans: List<PerksRedemptionPlan2?>?,
  )

  /**
   * The rating selected on second-level items.
   */
  public data class Rating2(
    public val name: String?,
  )

  /**
   *  Returns the images
   */
  public data class Images2(
    public val boxArtSmall: String?,
    public val stillFrameHome: String?,
  )

  /**
   *  Returns full and short desc
   */
  public data class Description2(
    public val longDesc: String?,
    public val shorterDesc: String?,
  )

  /**
   *  Pricing plan for a product
   *
   *  @param id - Identifier for the pricing plan
   */
  public data class OrderablePricingPlan2(
    public val basePrice: Double?,
    public val id: String,
    public val name: String,
    public val price: Double?,
    public val purchaseType: String?,
    public val quality: String?,
  )

  /**
   * The second-level locker selection: expiry and entitlement plus progress and first view date,
   * but no viewingComplete or titleConcurrency. Progress2, selected alongside it, carries
   * viewingComplete.
   */
  public data class LockerContext2(
    public val expirationDate: Date?,
    public val progressPercentage: Int?,
    public val progressSeconds: Int?,
    public val entitlementType: String?,
    public val entitlementQuality: String?,
    public val firstViewDate: Date?,
  )

  /**
   *  The user's viewing progress for a product.
   */
  public data class Progress2(
    public val progressSeconds: Int?,
    public val progressPercentage: Int?,
    public val firstViewDate: Date?,
    public val viewingComplete: Boolean?,
  )

  /**
   *  Details about which of the user's devices may use a product.
   */
  public data class TitleConcurrency(
    public val canDownload: Boolean?,
    public val canStream: Boolean?,
    public val deviceUsage: List<DeviceUsage?>?,
  )

  /**
   *  A plan that includes perks if a user purchases or rents a product.
   */
  public data class PerksRedemptionPlan(
    public val purchaseType: PurchaseTypeEnum,
    public val redemptionTypeId: String,
    public val quality: String?,
  )

  /**
   *  A plan that includes perks if a user purchases or rents a product.
   */
  public data class PerksRedemptionPlan1(
    public val purchaseType: PurchaseTypeEnum,
    public val redemptionTypeId: String,
    public val quality: String?,
  )

  /**
   *  A plan that includes perks if a user purchases or rents a product.
   */
  public data class PerksRedemptionPlan2(
    public val purchaseType: PurchaseTypeEnum,
    public val redemptionTypeId: String,
    public val quality: String?,
  )

  /**
   *  Returns the details of the user's device that may use a product.
   *
   *  @param device - The Device details of the user
   */
  public data class DeviceUsage(
    public val device: Device?,
    public val usage: LicenceType?,
  )

  /**
   *  The Device details of the user
   *
   *  @param deviceType - The device type
   *  @param id - The device ID
   *  @param nickName - The device nick name
   */
  public data class Device(
    public val deviceType: String?,
    public val id: String?,
    public val nickName: String?,
    public val registeredDate: Date?,
  )

  /**
   * Holds the constant text, id and name that document(), id() and name() hand to Apollo.
   */
  public companion object {
    // The full query text. Each ${'$'} yields a literal dollar sign, because a bare $ in a Kotlin
    // string starts a template. The aliases longDesc: long and shorterDesc: shorter make the reply
    // keys match the Kotlin field names. Because this is a getter, the string is rebuilt on every
    // read.
    public val OPERATION_DOCUMENT: String
      get() = "query ProductDetails(${'$'}productId: String!, ${'$'}idType: ProductIdTypeEnum!, ${'$'}pageNumberSeasons: Int!, ${'$'}pageSizeSeasons: Int!, ${'$'}pageNumberEpisodes: Int!, ${'$'}pageSizeEpisodes: Int!) { product(id: ${'$'}productId, idType: ${'$'}idType) { name productGroupId productPage studios studioSubLabel trailers genres duration type releaseYear redboxReleaseDate physicalTitleMessage canPurchasePhysical originalLanguages soundFormats closedCaptions screenFormats rating { name } images { boxArtVertical boxArtLarge stillFrameHome } description { longDesc: long } titleDetails { redboxTitleId mediumType comingSoon { purchaseType redboxReleaseDate } isRedboxPlusEligible subtitles perksRedemptionPlans { purchaseType redemptionTypeId quality } } credits { name type } lockerContext { progressPercentage progressSeconds firstViewDate viewingComplete entitlementType entitlementQuality expirationDate titleConcurrency { canDownload canStream deviceUsage { device { deviceType id nickName registeredDate } usage } } } orderablePricingPlan { basePrice id name price purchaseType quality } progress { progressSeconds progressPercentage firstViewDate viewingComplete } productList: children(paging: { number: ${'$'}pageNumberSeasons size: ${'$'}pageSizeSeasons } ) { items { name releaseYear duration productGroupId airDate genres number rating { name } titleDetails { redboxTitleId mediumType perksRedemptionPlans { purchaseType redemptionTypeId quality } } description { longDesc: long } credits { name type } orderablePricingPlan { basePrice id name price purchaseType quality } lockerContext { expirationDate entitlementType entitlementQuality } progress { progressSeconds progressPercentage firstViewDate viewingComplete } images { boxArtSmall boxArtLarge stillFrameHome boxArtVertical } productList: children(paging: { number: ${'$'}pageNumberEpisodes size: ${'$'}pageSizeEpisodes } ) { items { titleDetails { redboxTitleId mediumType perksRedemptionPlans { purchaseType redemptionTypeId quality } } number name releaseYear genres rating { name } images { boxArtSmall stillFrameHome } description { longDesc: long shorterDesc: shorter } duration airDate closedCaptions orderablePricingPlan { basePrice id name price purchaseType quality } lockerContext { expirationDate progressPercentage progressSeconds entitlementType entitlementQuality firstViewDate } progress { progressSeconds progressPercentage firstViewDate viewingComplete } } } } } } }"

    public const val OPERATION_ID: String =
        "8df8fa9a3a34308a3a2c75ffa646aaca8d43955dde36b37c23266568f2dffe24"

    // Returned by name(). It equals the operation name written in OPERATION_DOCUMENT.
    public const val OPERATION_NAME: String = "ProductDetails"
  }
}
