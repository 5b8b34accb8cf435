/*
 * Describes one GraphQL read of a store front and a single page of its widgets, in the form Apollo
 * Kotlin's runtime expects of a query. serializeVariables writes the three constructor properties
 * as the $storeFrontId, $pageNumber and $pageSize variables, and they are sent with the document
 * text. The JSON reply is read back through the adapter into the nested Data tree. That tree
 * follows the query's selections one for one: each widget type's `... on` block gets its own
 * nullable holder class, and identical shapes selected in different places still get separate
 * numbered classes.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.PageWidgetsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.PageWidgetsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment
import com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment
import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment
import com.lanvarel.android.sdk.graphql.selections.PageWidgetsQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import java.io.IOException
import java.util.Date

// GraphQL query that loads one page of a store front's widgets.
data class PageWidgetsQuery(
  val storeFrontId: String,
  val pageNumber: Int,
  val pageSize: Int
) : com.apollographql.apollo3.api.Query<PageWidgetsQuery.Data> {
  /**
   * Matches the name that follows `query` in OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Returns the full query text with the three fragment definitions appended after the main
   * selection, because GraphQL requires every fragment spread with `...` to be defined in the same
   * document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This is a constant, so every instance shares it whatever its variables are. Apollo can send it
   * in place of the text when persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  /**
   * obj() turns the Data adapter into one that reads a JSON object, so the reply's data object is
   * parsed into a Data instance.
   */
  override fun adapter(): Adapter<Data> = PageWidgetsQuery_ResponseAdapter.Data.obj()

  /**
   * Gives the selection tree under a root field named "data" of type Query without parsing the
   * document text. Apollo's normalized cache walks this tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(PageWidgetsQuerySelections.__root)
      .build()

  /**
   * JsonWriter calls can fail with IOException, and this method passes that to the caller rather
   * than catching it.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes storeFrontId, pageNumber and pageSize from this instance. For example,
    // PageWidgetsQuery("s1", 2, 10) supplies the values that fill `paging: { number: 2 size: 10 }`
    // on pagedWidgets.
    PageWidgetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String = "174a63ebd49151962f122ebf1f571f8d0fcce3e35a8bd859bd82665a963aecb2"

    /**
     * Only the top-level pagedWidgets call uses the variables. The nested product reel, channel
     * list, resume-watching reel and wishlist reel hard-code page 1 with size 35 whatever pageSize
     * is. Aliases such as `shorterDesc: shorter` and `longDesc: long` make the JSON keys, and so
     * the Kotlin property names, differ from the schema field names.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query PageWidgets(\$storeFrontId: ID!, \$pageNumber: Int!, \$pageSize: Int!) { storeFront(id: \$storeFrontId) { id name description pagedWidgets(paging: { number: \$pageNumber size: \$pageSize } ) { hasMore items { __typename id ... on CollectionWidget { items { __typename ...CollectionDetailFragment } } ... on SpotlightCustomWidget { buttonText backgroundImage { imageUrl alt } detail { __typename ...SpotlightDetailFragment } } ... on SpotlightSingleWidget { buttonText backgroundImage { imageUrl alt } item { __typename ...SpotlightDetailFragment } detail { __typename ...SpotlightDetailFragment } } ... on SpotlightTripleWidget { buttonText backgroundImage { imageUrl alt } detail { __typename ...SpotlightDetailFragment } children { __typename ...SpotlightDetailFragment } } ... on ProductReelWidget { reel(paging: { number: 1 size: 35 } ) { id name productList { hasMore queryId items { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome boxArtVertical } } } } } ... on FreeLiveTvReelWidget { freeLiveTvReel { name channelList(paging: { number: 1 size: 35 } ) { hasMore items { id name urlId source url images { guideLogo mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } } } ... on ResumeWatchingReelWidget { title availabilities resumeWatchingReel(paging: { number: 1 size: 35 } ) { items { entitlement { availability expirationDate purchaseType } product { productGroupId name type releaseYear duration studios studioSubLabel rating { name } images { stillFrameHome boxArtLarge boxArtVertical } titleDetails { redboxTitleId mediumType } } titleProgress { progress { progressPercentage progressSeconds progressModifiedDate } titleInfo { titleId productGroupId productGroupName productGroupType name episodeNumber seasonNumber description { shorterDesc: shorter longDesc: long } } } } } } ... on ReelWidget { title items { __typename ...ReelWidgetFragment } } ... on ReelCollectionWidget { collection { queryId reelsPage { reels { name id items { __typename ... on Product { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome } } } } } } } ... on CarouselWidget { items { __typename ...SpotlightDetailFragment } } ... on WishlistReelWidget { title availabilities wishlistReel(paging: { number: 1 size: 35 } ) { items { id addedTime product { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome } } } } } ... on PerksProgressWidget { id } } } } }  fragment CollectionDetailFragment on IWidgetItem { __typename id image { imageUrl } ... on ProductWidgetItem { product { productGroupId name titleDetails { redboxTitleId } } } ... on ProductReelWidgetItem { reel { id name } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId url images { mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on UrlWidgetItem { url } ... on StoreFrontWidgetItem { id } }  fragment SpotlightDetailFragment on IWidgetItem { __typename id buttonText image { imageUrl alt } ... on ProductWidgetItem { product { productGroupId name type studios studioSubLabel description { shortDesc: shorter } titleDetails { redboxTitleId mediumType } images { boxArtVertical boxArtLarge stillFrameHome } orderablePricingPlan { purchaseType } progress { progressSeconds } } } ... on ProductReelWidgetItem { reel { id name } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId url images { mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on UrlWidgetItem { url } ... on StoreFrontWidgetItem { id } }  fragment ReelWidgetFragment on IWidgetItem { __typename id image { imageUrl alt } ... on ProductWidgetItem { product { productGroupId name releaseYear duration studios studioSubLabel rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { stillFrameHome } } } ... on ProductReelWidgetItem { reel { id name } focusMetadata { focusHeadline focusSubHeadline focusImage { imageUrl alt } } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId onNow { id title startTime endTime contentType rating description studio } url } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on StoreFrontWidgetItem { id } }"

    const val OPERATION_NAME: String = "PageWidgets"
  }

  /**
   * Holds the backgroundImage of the SpotlightCustomWidget block. BackgroundImage1 and
   * BackgroundImage2 have the same two fields but belong to the SpotlightSingleWidget and
   * SpotlightTripleWidget blocks, so their values are separate types.
   */
  data class BackgroundImage(
    val imageUrl: String?,
    val alt: String?
  )

  data class BackgroundImage1(
    val imageUrl: String?,
    val alt: String?
  )

  data class BackgroundImage2(
    val imageUrl: String?,
    val alt: String?
  )

  /**
   * Holds the first page, of size 35, of channels under a FreeLiveTvReel.
   */
  data class ChannelList(
    val hasMore: Boolean?,
    val items: List<Item4>?
  )

  /**
   * One entry of SpotlightTripleWidget.children. Its shared fields arrive through
   * SpotlightDetailFragment, and __typename is kept alongside to tell which item type the entry
   * is.
   */
  data class Child(
    val __typename: String,
    val spotlightDetailFragment: SpotlightDetailFragment
  )

  /**
   * Holds the collection of a ReelCollectionWidget. Unlike the other reels, its reelsPage is
   * requested without paging arguments.
   */
  data class Collection(
    val queryId: String?,
    val reelsPage: ReelsPage?
  )

  /**
   * Root of the parsed reply. storeFront is nullable, so callers must handle a reply that carries
   * no store front.
   */
  data class Data(
    val storeFront: StoreFront?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Descriptions are split by position: Description belongs to product reel items (Item3),
   * Description1 to TitleInfo, Description2 to OnProduct and Description3 to Product1. Each one
   * holds the aliased shorter and long text.
   */
  data class Description(
    val shorterDesc: String?,
    val longDesc: String?
  )

    data class Description1(
        val shorterDesc: String?,
        val longDesc: String?
    )

    data class Description2(
        val shorterDesc: String?,
        val longDesc: String?
    )

    data class Description3(
        val shorterDesc: String?,
        val longDesc: String?
    )

    /**
     * Detail, Detail1 and Detail2 are the detail objects of the custom, single and triple
     * spotlight widgets in that order, and each wraps SpotlightDetailFragment.
     */
    data class Detail(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    data class Detail1(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    data class Detail2(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    /**
     * Entitlement of a resume-watching entry. availability is its only non-nullable field.
     */
    data class Entitlement(
        val availability: StreamAvailabilityType,
        val expirationDate: Date?,
        val purchaseType: PurchaseTypeEnum?
    )

    data class FreeLiveTvReel(
        val name: String?,
        val channelList: ChannelList?
    )

    /**
     * Images is the art of product reel items (Item3). Images1 holds channel logos, Images2 holds
     * resume-watching product art, and Images3 and Images4 hold the two-field art of reel
     * collection products and wishlist products.
     */
    data class Images(
        val boxArtLarge: String?,
        val stillFrameHome: String?,
        val boxArtVertical: String?
    )

    data class Images1(
        val guideLogo: String?,
        val mono: String?,
        val channelChangeLogo: String?,
        val stylized: String?
    )

    data class Images2(
        val stillFrameHome: String?,
        val boxArtLarge: String?,
        val boxArtVertical: String?
    )

  /**
   * One widget from pagedWidgets.items. __typename and id are selected for every widget. Each on*
   * property mirrors one `... on` block of the query, in the same order, and carries only that
   * block's fields.
   */
  public data class Item(
    public val __typename: String,
    public val id: String?,
    public val onCollectionWidget: OnCollectionWidget?,
    public val onSpotlightCustomWidget: OnSpotlightCustomWidget?,
    public val onSpotlightSingleWidget: OnSpotlightSingleWidget?,
    public val onSpotlightTripleWidget: OnSpotlightTripleWidget?,
    public val onProductReelWidget: OnProductReelWidget?,
    public val onFreeLiveTvReelWidget: OnFreeLiveTvReelWidget?,
    public val onResumeWatchingReelWidget: OnResumeWatchingReelWidget?,
    public val onReelWidget: OnReelWidget?,
    public val onReelCollectionWidget: OnReelCollectionWidget?,
    public val onCarouselWidget: OnCarouselWidget?,
    public val onWishlistReelWidget: OnWishlistReelWidget?,
    public val onPerksProgressWidget: OnPerksProgressWidget?
  )

  public data class Images4(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )

  /**
   * Entry of a CollectionWidget's items, carrying the shared fields of CollectionDetailFragment.
   */
  public data class Item1(
    public val __typename: String,
    public val collectionDetailFragment: CollectionDetailFragment
  )

  /**
   * The single item of a SpotlightSingleWidget, kept separate from its detail.
   */
  public data class Item2(
    public val __typename: String,
    public val spotlightDetailFragment: SpotlightDetailFragment
  )

  public data class Images3(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )

    data class Rating(
        val name: String?
    )

    /**
     * Product entry in a ProductReelWidget's reel. Its genres and studios lists have non-null
     * elements, unlike OnProduct's List<String?>.
     */
    data class Item3(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String>?,
        val type: ProductTypeEnum?,
        val studios: List<String>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating?,
        val description: Description?,
        val titleDetails: List<TitleDetail>?,
        val images: Images?
    )

    /**
     * Channel entry of ChannelList. Its id is Int? while OnNow.id is String?, so the two ids are
     * not the same type.
     */
    data class Item4(
        val id: Int?,
        val name: String?,
        val urlId: String?,
        val source: String?,
        val url: String?,
        val images: Images1?,
        val onNow: OnNow?
    )

    /**
     * Resume-watching entry that combines the entitlement, product and titleProgress selections.
     */
    data class Item5(
        val entitlement: Entitlement?,
        val product: Product?,
        val titleProgress: TitleProgress?
    )

    /**
     * Entry of a ReelWidget, with its fields taken from ReelWidgetFragment.
     */
    data class Item6(
        val __typename: String,
        val reelWidgetFragment: ReelWidgetFragment
    )

    /**
     * Entry of a reel inside a reel collection. The query selects fields only under `... on
     * Product`, so for any other type nothing but __typename is requested.
     */
    data class Item7(
        val __typename: String,
        val onProduct: OnProduct?
    )

    /**
     * Carousel entry. CarouselWidget.items is List<Item8>?, so its elements are non-nullable,
     * unlike CollectionWidget's List<Item1?>?.
     */
    data class Item8(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    /**
     * Wishlist entry with its id, the time it was added and its product.
     */
    data class Item9(
        val id: String?,
        val addedTime: Date?,
        val product: Product1?
    )

    data class OnCarouselWidget(
        val items: List<Item8>?
    )

    data class Rating2(
        val name: String?
    )

    data class OnCollectionWidget(
        val items: List<Item1?>?
    )

    data class OnFreeLiveTvReelWidget(
        val freeLiveTvReel: FreeLiveTvReel?
    )

    /**
     * The eight fields that Item4 and all three fragments request for a channel's onNow.
     */
    data class OnNow(
        val id: String?,
        val title: String?,
        val startTime: Long?,
        val endTime: Long?,
        val contentType: String?,
        val rating: String?,
        val description: String?,
        val studio: String?
    )

    /**
     * PerksProgressWidget's block selects only id, which Item.id also carries.
     */
    data class OnPerksProgressWidget(
        val id: String?
    )

    /**
     * Product fields of a reel collection entry. It differs from Item3 in element nullability and
     * has no boxArtVertical.
     */
    data class OnProduct(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String?>?,
        val type: ProductTypeEnum?,
        val studios: List<String?>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating2?,
        val description: Description2?,
        val titleDetails: List<TitleDetail2?>?,
        val images: Images3?
    )

    /**
     * Holds the reel of a ProductReelWidget, requested as page 1 of size 35.
     */
    data class OnProductReelWidget(
        val reel: Reel?
    )

    data class OnReelCollectionWidget(
        val collection: Collection?
    )

    /**
     * ReelWidget's items is List<Item6?>?, so both the list and each entry may be null.
     */
    data class OnReelWidget(
        val title: String?,
        val items: List<Item6?>?
    )

    /**
     * availabilities is selected on the widget itself, separate from each entry's
     * entitlement.availability.
     */
    data class OnResumeWatchingReelWidget(
        val title: String?,
        val availabilities: List<StreamAvailabilityType?>?,
        val resumeWatchingReel: ResumeWatchingReel?
    )

  /**
   * Product of a resume-watching entry. Its selection has no genres and no description.
   */
  data class Product(
    /**
     * Product group id.
     */
    public val productGroupId: String?,
    public val name: String?,
    public val type: ProductTypeEnum?,
    public val releaseYear: String?,
    public val duration: String?,
    public val studios: List<String?>?,
    public val studioSubLabel: String?,
    public val rating: Rating1?,
    public val images: Images2?,
    public val titleDetails: List<TitleDetail1?>?
  )

  data class Rating1(
    public val name: String?
  )

  /**
   * The SpotlightCustomWidget block holds button text, a background image and one detail.
   */
  data class OnSpotlightCustomWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage?,
    public val detail: Detail?
  )

  /**
   * SpotlightSingleWidget adds an item next to detail, and both use SpotlightDetailFragment.
   */
  data class OnSpotlightSingleWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage1?,
    public val item: Item2?,
    public val detail: Detail1?
  )

  /**
   * SpotlightTripleWidget has one detail plus children, and children is List<Child?>?.
   */
  data class OnSpotlightTripleWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage2?,
    public val detail: Detail2?,
    public val children: List<Child?>?
  )

  /**
   * Mirrors the resume-watching widget's title and availabilities. Its wishlistReel is requested
   * as page 1 of size 35.
   */
  data class OnWishlistReelWidget(
    public val title: String?,
    public val availabilities: List<StreamAvailabilityType?>?,
    public val wishlistReel: WishlistReel?
  )

  /**
   * Result of pagedWidgets, the only paged call that uses the query's variables.
   */
  data class PagedWidgets(
    public val hasMore: Boolean?,
    public val items: List<Item?>?
  )

    /**
     * Wishlist product with the same fields as OnProduct, but its lists have non-null elements and
     * it uses its own Rating3, Description3 and Images4.
     */
    data class Product1(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String>?,
        val type: ProductTypeEnum?,
        val studios: List<String>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating3?,
        val description: Description3?,
        val titleDetails: List<TitleDetail3>?,
        val images: Images4?,
    )

    /**
     * hasMore here is a non-nullable Boolean, unlike the hasMore of ChannelList and PagedWidgets.
     * queryId is returned alongside the items.
     */
    data class ProductList(
        val hasMore: Boolean,
        val queryId: String?,
        val items: List<Item3>?,
    )

    /**
     * Playback progress. progressPercentage and progressSeconds are Int?, and progressModifiedDate
     * is a Date.
     */
    data class Progress(
        val progressPercentage: Int?,
        val progressSeconds: Int?,
        val progressModifiedDate: Date?,
    )

    data class Rating3(
        val name: String?,
    )

    data class Reel(
        val id: String?,
        val name: String?,
        val productList: ProductList?,
    )

    /**
     * Reel inside a reel collection page. Its properties follow the query's order, with name
     * before id.
     */
    data class Reel1(
        val name: String?,
        val id: String?,
        val items: List<Item7>?,
    )

    data class ReelsPage(
        val reels: List<Reel1>?,
    )

    /**
     * The query selects no hasMore here, so whether more entries exist beyond this page is not
     * reported.
     */
    data class ResumeWatchingReel(
        val items: List<Item5>?,
    )

  /**
   * Store front found for storeFrontId. Its id, name and description arrive with pagedWidgets in
   * the same request.
   */
  data class StoreFront(
    val id: String?,
    val name: String?,
    val description: String?,
    val pagedWidgets: PagedWidgets?
  )

  /**
   * TitleDetail through TitleDetail3 share the same fields but belong to Item3, Product, OnProduct
   * and Product1 in that order.
   */
  data class TitleDetail(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleDetail1(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleDetail2(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleDetail3(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  /**
   * Title behind a TitleProgress. It holds the product group fields, the episode and season
   * numbers and its own aliased Description1.
   */
  data class TitleInfo(
    val titleId: String?,
    val productGroupId: String?,
    val productGroupName: String?,
    val productGroupType: ProductTypeEnum?,
    val name: String?,
    val episodeNumber: Int?,
    val seasonNumber: Int?,
    val description: Description1?
  )

  /**
   * Pairs Progress with TitleInfo for one resume-watching entry.
   */
  data class TitleProgress(
    val progress: Progress?,
    val titleInfo: TitleInfo?
  )

  /**
   * Wishlist page. Like ResumeWatchingReel, it selects no hasMore.
   */
  data class WishlistReel(
    val items: List<Item9>?
  )
}
