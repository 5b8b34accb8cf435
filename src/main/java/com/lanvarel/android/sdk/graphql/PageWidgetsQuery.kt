package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.PageWidgetsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.PageWidgetsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment
import com.lanvarel.android.sdk.graphql.selections.PageWidgetsQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import s.b_2
import s.d
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2
import w.g_2
import java.io.IOException

// GraphQL query that loads one page of a store front's widgets.
data class PageWidgetsQuery(
  val storeFrontId: String,
  val pageNumber: Int,
  val pageSize: Int
) : u0_2<PageWidgetsQuery.Data> {
  /**
   * This matches the operation name declared in the document text, PageWidgets.
   */
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter(): b_2<Data> = PageWidgetsQuery_ResponseAdapter.Data.d()

  /**
   * The root field is named "data" and typed as Query, using the generated root selections for
   * this operation.
   */
  fun rootField(): q_2 = q_2.a("data", Query.type)
      .e(PageWidgetsQuerySelections.__root)
      .c()

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    // The variables adapter writes this instance's storeFrontId, pageNumber and pageSize, which
    // fill the three non-null variables the document declares.
    PageWidgetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String = "174a63ebd49151962f122ebf1f571f8d0fcce3e35a8bd859bd82665a963aecb2"

    /**
     * The page size and number apply only to the store front's widget list. The product, channel,
     * resume-watching and wishlist reels inside it always ask for page 1 with 35 entries. The
     * variable names declared here must match the ones the variables adapter writes.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query PageWidgets(\$storeFrontId: ID!, \$pageNumber: Int!, \$pageSize: Int!) { storeFront(id: \$storeFrontId) { id name description pagedWidgets(paging: { number: \$pageNumber size: \$pageSize } ) { hasMore items { __typename id ... on CollectionWidget { items { __typename ...CollectionDetailFragment } } ... on SpotlightCustomWidget { buttonText backgroundImage { imageUrl alt } detail { __typename ...SpotlightDetailFragment } } ... on SpotlightSingleWidget { buttonText backgroundImage { imageUrl alt } item { __typename ...SpotlightDetailFragment } detail { __typename ...SpotlightDetailFragment } } ... on SpotlightTripleWidget { buttonText backgroundImage { imageUrl alt } detail { __typename ...SpotlightDetailFragment } children { __typename ...SpotlightDetailFragment } } ... on ProductReelWidget { reel(paging: { number: 1 size: 35 } ) { id name productList { hasMore queryId items { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome boxArtVertical } } } } } ... on FreeLiveTvReelWidget { freeLiveTvReel { name channelList(paging: { number: 1 size: 35 } ) { hasMore items { id name urlId source url images { guideLogo mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } } } ... on ResumeWatchingReelWidget { title availabilities resumeWatchingReel(paging: { number: 1 size: 35 } ) { items { entitlement { availability expirationDate purchaseType } product { productGroupId name type releaseYear duration studios studioSubLabel rating { name } images { stillFrameHome boxArtLarge boxArtVertical } titleDetails { redboxTitleId mediumType } } titleProgress { progress { progressPercentage progressSeconds progressModifiedDate } titleInfo { titleId productGroupId productGroupName productGroupType name episodeNumber seasonNumber description { shorterDesc: shorter longDesc: long } } } } } } ... on ReelWidget { title items { __typename ...ReelWidgetFragment } } ... on ReelCollectionWidget { collection { queryId reelsPage { reels { name id items { __typename ... on Product { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome } } } } } } } ... on CarouselWidget { items { __typename ...SpotlightDetailFragment } } ... on WishlistReelWidget { title availabilities wishlistReel(paging: { number: 1 size: 35 } ) { items { id addedTime product { productGroupId name genres type studios studioSubLabel releaseYear duration rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { boxArtLarge stillFrameHome } } } } } ... on PerksProgressWidget { id } } } } }  fragment CollectionDetailFragment on IWidgetItem { __typename id image { imageUrl } ... on ProductWidgetItem { product { productGroupId name titleDetails { redboxTitleId } } } ... on ProductReelWidgetItem { reel { id name } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId url images { mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on UrlWidgetItem { url } ... on StoreFrontWidgetItem { id } }  fragment SpotlightDetailFragment on IWidgetItem { __typename id buttonText image { imageUrl alt } ... on ProductWidgetItem { product { productGroupId name type studios studioSubLabel description { shortDesc: shorter } titleDetails { redboxTitleId mediumType } images { boxArtVertical boxArtLarge stillFrameHome } orderablePricingPlan { purchaseType } progress { progressSeconds } } } ... on ProductReelWidgetItem { reel { id name } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId url images { mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on UrlWidgetItem { url } ... on StoreFrontWidgetItem { id } }  fragment ReelWidgetFragment on IWidgetItem { __typename id image { imageUrl alt } ... on ProductWidgetItem { product { productGroupId name releaseYear duration studios studioSubLabel rating { name } description { shorterDesc: shorter longDesc: long } titleDetails { redboxTitleId mediumType } images { stillFrameHome } } } ... on ProductReelWidgetItem { reel { id name } focusMetadata { focusHeadline focusSubHeadline focusImage { imageUrl alt } } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId onNow { id title startTime endTime contentType rating description studio } url } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on StoreFrontWidgetItem { id } }"

    const val OPERATION_NAME: String = "PageWidgets"
  }

  /**
   * BackgroundImage, BackgroundImage1 and BackgroundImage2 have the same fields but are separate,
   * non-interchangeable types.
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
   * The channel list is always requested as the first 35 channels, so hasMore is the only sign
   * that more channels exist.
   */
  data class ChannelList(
    val hasMore: Boolean?,
    val items: List<Item4>?
  )

  /**
   * Triple spotlight children keep __typename next to the fragment so their concrete item type can
   * still be told apart.
   */
  data class Child(
    val __typename: String,
    val spotlightDetailFragment: SpotlightDetailFragment
  )

  data class Collection(
    val queryId: String?,
    val reelsPage: ReelsPage?
  )

  /**
   * storeFront is nullable, so an unknown storeFrontId can still produce a Data with no store
   * front.
   */
  data class Data(
    val storeFront: StoreFront?
  ) : p0_2.a

  /**
   * shorterDesc and longDesc are the aliases the document gives to shorter and long, so renaming
   * an alias there breaks the mapping to these fields.
   */
  data class Description(
    val shorterDesc: String?,
    val longDesc: String?
  )
}
