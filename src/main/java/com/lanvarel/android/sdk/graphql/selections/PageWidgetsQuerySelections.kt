/*
 * Describes, as Apollo compiled selections, the whole field tree requested for a page of
 * storefront widgets. The tree starts with a storefront looked up by the storeFrontId variable and
 * one page of its widgets chosen by pageNumber and pageSize. Below that, each widget kind has its
 * own nested reels, products, channels or progress data. __root is the only public list, and every
 * other list is a private subtree that a parent plugs in through selections(), so the tree is
 * assembled bottom-up. Polymorphic levels always request __typename and attach type-conditioned
 * fragments, which apply only when the returned type name matches.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.fragment.selections.CollectionDetailFragmentSelections
import com.lanvarel.android.sdk.graphql.fragment.selections.ReelWidgetFragmentSelections
import com.lanvarel.android.sdk.graphql.fragment.selections.SpotlightDetailFragmentSelections
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvChannelList
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvReel
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.IStoreFrontWidget
import com.lanvarel.android.sdk.graphql.type.IWidgetItem
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LiveTvItemImage
import com.lanvarel.android.sdk.graphql.type.LiveTvReelItem
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductProgress
import com.lanvarel.android.sdk.graphql.type.ProductProgressList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.Reel
import com.lanvarel.android.sdk.graphql.type.ReelItem
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.ReelsPage
import com.lanvarel.android.sdk.graphql.type.StoreFront
import com.lanvarel.android.sdk.graphql.type.StoreFrontWidgetList
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.TitleInfo
import com.lanvarel.android.sdk.graphql.type.TitleProgressInformation
import com.lanvarel.android.sdk.graphql.type.TitleWithProgress
import com.lanvarel.android.sdk.graphql.type.UserEntitlement
import com.lanvarel.android.sdk.graphql.type.WidgetImage
import com.lanvarel.android.sdk.graphql.type.WishlistItem
import com.lanvarel.android.sdk.graphql.type.WishlistItemsList

/**
 * Holds immutable lists that are built once, when the object is first used. Kotlin initializes
 * these properties top to bottom, so each list must be declared above every list that passes it to
 * selections(). When reordering or adding lists, keep children above their parents.
 */
object PageWidgetsQuerySelections {
  /**
   * Selection for each entry of a CollectionWidget's items. The CollectionDetailFragment fields
   * are read only when the entry's __typename is one of the seven listed item types. An entry of
   * any other type comes back with __typename alone.
   */
  private val __items1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(CollectionDetailFragmentSelections.__root).build()
  )

  /**
   * Applies only to widgets whose __typename is CollectionWidget. Neither the list nor its
   * elements are marked notNull, so both the items list and any single entry may be null.
   */
  private val __onCollectionWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", IWidgetItem.type.list()).selections(__items1).build()
  )

  /**
   * Has the same shape as __backgroundImage1 and __backgroundImage2, but each spotlight branch
   * keeps its own copy. Editing one changes only that widget type's request.
   */
  private val __backgroundImage: List<CompiledSelection> = listOf(
    CompiledField.Builder("imageUrl", GraphQLString.type).build(),
    CompiledField.Builder("alt", GraphQLString.type).build()
  )

  /**
   * Every spotlight detail, item, child and carousel entry in this tree reuses
   * SpotlightDetailFragmentSelections. A change to that shared fragment therefore alters all of
   * those branches at once, while collection and reel items use other fragments.
   */
  private val __detail: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  /**
   * SpotlightCustomWidget asks for a button label, a background image and one detail item. The
   * detail is a single nullable object, not a list.
   */
  private val __onSpotlightCustomWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("buttonText", GraphQLString.type).build(),
    CompiledField.Builder("backgroundImage", WidgetImage.type).selections(__backgroundImage).build(),
    CompiledField.Builder("detail", IWidgetItem.type).selections(__detail).build()
  )

  /**
   * Copy of the background image fields, used only by SpotlightSingleWidget.
   */
  private val __backgroundImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder("imageUrl", GraphQLString.type).build(),
    CompiledField.Builder("alt", GraphQLString.type).build()
  )

  /**
   * Has the same type condition and fragment as __detail1. The separate list keeps the item and
   * detail branches of SpotlightSingleWidget independent.
   */
  private val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  private val __detail1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  /**
   * SpotlightSingleWidget asks for both an item and a detail. Each one is matched against the
   * seven item types and resolved through the spotlight detail fragment on its own, so one can be
   * populated while the other holds only __typename.
   */
  private val __onSpotlightSingleWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("buttonText", GraphQLString.type).build(),
    CompiledField.Builder("backgroundImage", WidgetImage.type).selections(__backgroundImage1).build(),
    CompiledField.Builder("item", IWidgetItem.type).selections(__item).build(),
    CompiledField.Builder("detail", IWidgetItem.type).selections(__detail1).build()
  )

  /**
   * Copy of the background image fields, used only by SpotlightTripleWidget.
   */
  private val __backgroundImage2: List<CompiledSelection> = listOf(
    CompiledField.Builder("imageUrl", GraphQLString.type).build(),
    CompiledField.Builder("alt", GraphQLString.type).build()
  )

  private val __detail2: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  /**
   * Applied per element of the children list, so every child is matched against the seven item
   * types separately.
   */
  private val __children: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  /**
   * SpotlightTripleWidget adds children, a nullable list of nullable items, to the button,
   * background and detail. A child whose type is not one of the seven listed returns only its type
   * name.
   */
  private val __onSpotlightTripleWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("buttonText", GraphQLString.type).build(),
    CompiledField.Builder("backgroundImage", WidgetImage.type).selections(__backgroundImage2).build(),
    CompiledField.Builder("detail", IWidgetItem.type).selections(__detail2).build(),
    CompiledField.Builder("children", IWidgetItem.type.list()).selections(__children).build()
  )

  /**
   * A rating is fetched by name only, as a nullable string.
   */
  private val __rating: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  /**
   * The server fields shorter and long are requested under aliases, so the response carries them
   * under the keys shorterDesc and longDesc. Renaming an alias here changes the key that parsing
   * must read.
   */
  private val __description1: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
  )

  /**
   * A title detail pairs a title id with its medium type, and both are nullable strings.
   */
  private val __titleDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build()
  )

  /**
   * This product image set includes boxArtVertical. The product images in reel and wishlist
   * widgets (__images3, __images4) do not request it.
   */
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
    CompiledField.Builder("stillFrameHome", GraphQLString.type).build(),
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
  )

  /**
   * Per-product fields for a product reel. Every field is nullable, including the list fields
   * genres, studios and titleDetails, whose elements are nullable too.
   */
  private val __items2: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).build(),
    CompiledField.Builder("releaseYear", GraphQLString.type).build(),
    CompiledField.Builder("duration", GraphQLString.type).build(),
    CompiledField.Builder("rating", Rating.type).selections(__rating).build(),
    CompiledField.Builder("description", Description.type).selections(__description1).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(__titleDetails).build(),
    CompiledField.Builder("images", Images.type).selections(__images).build()
  )

  /**
   * hasMore is declared non-null, unlike queryId and items, so every product list response must
   * carry a boolean for it.
   */
  private val __productList: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("queryId", GraphQLString.type).build(),
    CompiledField.Builder("items", Product.type.list()).selections(__items2).build()
  )

  /**
   * A product reel returns its id, its name and one product list.
   */
  private val __reel: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("productList", ProductList.type).selections(__productList).build()
  )

  /**
   * The reel argument is a constant paging object, number 1 and size 35, with no query variable
   * involved. Whatever pageNumber and pageSize select for the widget list, each product reel still
   * requests page 1 with size 35.
   */
  private val __onProductReelWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("reel", ProductReel.type).arguments(listOf(
        CompiledArgument.Builder("paging", mapOf("number" to 1,
            "size" to 35)).build()
    )).selections(__reel).build()
  )

  /**
   * Four alternative logo URLs for a channel, each a nullable string.
   */
  private val __images1: List<CompiledSelection> = listOf(
    CompiledField.Builder("guideLogo", GraphQLString.type).build(),
    CompiledField.Builder("mono", GraphQLString.type).build(),
    CompiledField.Builder("channelChangeLogo", GraphQLString.type).build(),
    CompiledField.Builder("stylized", GraphQLString.type).build()
  )

  /**
   * startTime and endTime use the schema's custom Long scalar. It is written with its full package
   * path so it is not confused with kotlin.Long, and its decoding depends on the adapter
   * registered for that scalar.
   */
  private val __onNow: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("startTime", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("endTime", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("contentType", GraphQLString.type).build(),
    CompiledField.Builder("rating", GraphQLString.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("studio", GraphQLString.type).build()
  )

  /**
   * A channel's id is a nullable Int here, while the other ids in this tree are strings or GraphQL
   * IDs. onNow nests the currently airing guide item.
   */
  private val __items3: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLInt.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("urlId", GraphQLString.type).build(),
    CompiledField.Builder("source", GraphQLString.type).build(),
    CompiledField.Builder("url", GraphQLString.type).build(),
    CompiledField.Builder("images", LiveTvItemImage.type).selections(__images1).build(),
    CompiledField.Builder("onNow", EpgItem.type).selections(__onNow).build()
  )

  /**
   * Unlike __productList, hasMore is nullable for channel lists.
   */
  private val __channelList: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasMore", GraphQLBoolean.type).build(),
    CompiledField.Builder("items", LiveTvReelItem.type.list()).selections(__items3).build()
  )

  /**
   * channelList carries the same fixed paging as the product reels, page 1 with size 35,
   * independent of the query variables.
   */
  private val __freeLiveTvReel: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("channelList", FreeLiveTvChannelList.type).arguments(listOf(
        CompiledArgument.Builder("paging", mapOf("number" to 1,
            "size" to 35)).build()
    )).selections(__channelList).build()
  )

  /**
   * FreeLiveTvReelWidget carries a single reel object, and that reel's channel page is requested
   * inside __freeLiveTvReel.
   */
  private val __onFreeLiveTvReelWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("freeLiveTvReel", FreeLiveTvReel.type).selections(__freeLiveTvReel).build()
  )

  /**
   * availability is declared non-null, while expirationDate and purchaseType may be null.
   */
  private val __entitlement: List<CompiledSelection> = listOf(
    CompiledField.Builder("availability", StreamAvailabilityType.type.notNull()).build(),
    CompiledField.Builder("expirationDate", DateTime.type).build(),
    CompiledField.Builder("purchaseType", PurchaseTypeEnum.type).build()
  )

  private val __rating2: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  /**
   * Has the same three image fields as __images, listed in a different order.
   */
  private val __images2: List<CompiledSelection> = listOf(
    CompiledField.Builder("stillFrameHome", GraphQLString.type).build(),
    CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
  )

  private val __titleDetails1: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build()
  )

  /**
   * A slimmer product than __items2: it omits genres and description. Changing it affects only
   * resume-watching entries.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("releaseYear", GraphQLString.type).build(),
    CompiledField.Builder("duration", GraphQLString.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).build(),
    CompiledField.Builder("rating", Rating.type).selections(__rating2).build(),
    CompiledField.Builder("images", Images.type).selections(__images2).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(__titleDetails1).build()
  )

  /**
   * Progress is given both as a percentage and in seconds, each a nullable Int, plus a DateTime
   * for the last change.
   */
  private val __progress: List<CompiledSelection> = listOf(
    CompiledField.Builder("progressPercentage", GraphQLInt.type).build(),
    CompiledField.Builder("progressSeconds", GraphQLInt.type).build(),
    CompiledField.Builder("progressModifiedDate", DateTime.type).build()
  )

  private val __description3: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
  )

  /**
   * Identifies the title behind a progress entry, with episode and season numbers as nullable
   * Ints. Its description uses the same shorterDesc and longDesc aliases as the product
   * selections.
   */
  private val __titleInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("titleId", GraphQLString.type).build(),
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("productGroupName", GraphQLString.type).build(),
    CompiledField.Builder("productGroupType", ProductTypeEnum.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("episodeNumber", GraphQLInt.type).build(),
    CompiledField.Builder("seasonNumber", GraphQLInt.type).build(),
    CompiledField.Builder("description", Description.type).selections(__description3).build()
  )

  /**
   * Pairs the progress numbers with the title they belong to, and both halves are nullable.
   */
  private val __titleProgress: List<CompiledSelection> = listOf(
    CompiledField.Builder("progress", TitleProgressInformation.type).selections(__progress).build(),
    CompiledField.Builder("titleInfo", TitleInfo.type).selections(__titleInfo).build()
  )

  /**
   * Each resume-watching entry bundles three sibling objects: the user's entitlement, the product
   * and the title progress. All three are nullable and are selected independently.
   */
  private val __items4: List<CompiledSelection> = listOf(
    CompiledField.Builder("entitlement", UserEntitlement.type).selections(__entitlement).build(),
    CompiledField.Builder("product", com.lanvarel.android.sdk.graphql.type.Product.type).selections(__product).build(),
    CompiledField.Builder("titleProgress", TitleWithProgress.type).selections(__titleProgress).build()
  )

  /**
   * items is a nullable list of nullable progress entries.
   */
  private val __resumeWatchingReel: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", ProductProgress.type.list()).selections(__items4).build()
  )

  /**
   * ResumeWatchingReelWidget requests a title and a nullable list of availability values. Its reel
   * is fetched with the same fixed paging as the other reels, page 1 with size 35.
   */
  private val __onResumeWatchingReelWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("availabilities", StreamAvailabilityType.type.list()).build(),
    CompiledField.Builder("resumeWatchingReel", ProductProgressList.type).arguments(listOf(
        CompiledArgument.Builder("paging", mapOf("number" to 1,
            "size" to 35)).build()
    )).selections(__resumeWatchingReel).build()
  )

  /**
   * Reel widget items use ReelWidgetFragmentSelections under the same seven-type condition,
   * instead of the spotlight or collection fragments.
   */
  private val __items5: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(ReelWidgetFragmentSelections.__root).build()
  )

  /**
   * ReelWidget lists its items directly beside its title, with no nested reel object and no paging
   * argument.
   */
  private val __onReelWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("items", IWidgetItem.type.list()).selections(__items5).build()
  )

  private val __rating3: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  private val __description4: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
  )

  private val __titleDetails2: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build()
  )

  private val __images3: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
    CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
  )

  /**
   * Fields read from a reel item only when its __typename is Product. The field set matches
   * __product1 but is kept as a separate list.
   */
  private val __onProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).build(),
    CompiledField.Builder("releaseYear", GraphQLString.type).build(),
    CompiledField.Builder("duration", GraphQLString.type).build(),
    CompiledField.Builder("rating", Rating.type).selections(__rating3).build(),
    CompiledField.Builder("description", Description.type).selections(__description4).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(__titleDetails2).build(),
    CompiledField.Builder("images", Images.type).selections(__images3).build()
  )

  /**
   * ReelItem is polymorphic, and only a Product type condition is present. An item of any other
   * concrete type contributes nothing but __typename.
   */
  private val __items6: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Product", listOf("Product")).selections(__onProduct).build()
  )

  /**
   * Each reel in a collection carries its name, its id and its items.
   */
  private val __reels: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLID.type).build(),
    CompiledField.Builder("items", ReelItem.type.list()).selections(__items6).build()
  )

  private val __reelsPage: List<CompiledSelection> = listOf(
    CompiledField.Builder("reels", Reel.type.list()).selections(__reels).build()
  )

  private val __collection: List<CompiledSelection> = listOf(
    CompiledField.Builder("queryId", GraphQLString.type).build(),
    CompiledField.Builder("reelsPage", ReelsPage.type).selections(__reelsPage).build()
  )

  /**
   * A ReelCollectionWidget nests collection, then reelsPage, then reels, then items. None of these
   * levels passes a paging argument, unlike the other reel widgets.
   */
  private val __onReelCollectionWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("collection", ReelsCollection.type).selections(__collection).build()
  )

  /**
   * Has the same shape as __children, and each carousel entry resolves through the spotlight
   * detail fragment.
   */
  private val __items7: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem",
      listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem",
          "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
          "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(SpotlightDetailFragmentSelections.__root).build()
  )

  /**
   * CarouselWidget holds only a nullable list of items.
   */
  private val __onCarouselWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", IWidgetItem.type.list()).selections(__items7).build()
  )

  private val __rating4: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  private val __description5: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
  )

  private val __titleDetails3: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build()
  )

  private val __images4: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
    CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
  )

  /**
   * Product fields for wishlist entries. They match __onProduct field for field, but the separate
   * list lets the two requests change independently.
   */
  private val __product1: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).build(),
    CompiledField.Builder("releaseYear", GraphQLString.type).build(),
    CompiledField.Builder("duration", GraphQLString.type).build(),
    CompiledField.Builder("rating", Rating.type).selections(__rating4).build(),
    CompiledField.Builder("description", Description.type).selections(__description5).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(__titleDetails3).build(),
    CompiledField.Builder("images", Images.type).selections(__images4).build()
  )

  /**
   * A wishlist entry has its own string id and a DateTime for when it was added, alongside the
   * product.
   */
  private val __items8: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("addedTime", DateTime.type).build(),
    CompiledField.Builder("product", com.lanvarel.android.sdk.graphql.type.Product.type).selections(__product1).build()
  )

  private val __wishlistReel: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", WishlistItem.type.list()).selections(__items8).build()
  )

  /**
   * WishlistReelWidget mirrors the resume-watching widget: a title, availabilities, and a wishlist
   * reel fixed at page 1 with size 35.
   */
  private val __onWishlistReelWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("availabilities", StreamAvailabilityType.type.list()).build(),
    CompiledField.Builder("wishlistReel", WishlistItemsList.type).arguments(listOf(
        CompiledArgument.Builder("paging", mapOf("number" to 1,
            "size" to 35)).build()
    )).selections(__wishlistReel).build()
  )

  /**
   * PerksProgressWidget only re-selects id, which __items already requests for every widget. Such
   * a widget therefore yields just its type name and id.
   */
  private val __onPerksProgressWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build()
  )

  /**
   * Per-widget selection. __typename and id are requested for every widget, and at most one of the
   * twelve type conditions then applies, since each lists a single concrete type. A widget whose
   * type matches none of them still arrives with __typename and id.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledFragment.Builder("CollectionWidget", listOf("CollectionWidget")).selections(__onCollectionWidget).build(),
    CompiledFragment.Builder("SpotlightCustomWidget", listOf("SpotlightCustomWidget")).selections(__onSpotlightCustomWidget).build(),
    CompiledFragment.Builder("SpotlightSingleWidget", listOf("SpotlightSingleWidget")).selections(__onSpotlightSingleWidget).build(),
    CompiledFragment.Builder("SpotlightTripleWidget", listOf("SpotlightTripleWidget")).selections(__onSpotlightTripleWidget).build(),
    CompiledFragment.Builder("ProductReelWidget", listOf("ProductReelWidget")).selections(__onProductReelWidget).build(),
    CompiledFragment.Builder("FreeLiveTvReelWidget", listOf("FreeLiveTvReelWidget")).selections(__onFreeLiveTvReelWidget).build(),
    CompiledFragment.Builder("ResumeWatchingReelWidget", listOf("ResumeWatchingReelWidget")).selections(__onResumeWatchingReelWidget).build(),
    CompiledFragment.Builder("ReelWidget", listOf("ReelWidget")).selections(__onReelWidget).build(),
    CompiledFragment.Builder("ReelCollectionWidget", listOf("ReelCollectionWidget")).selections(__onReelCollectionWidget).build(),
    CompiledFragment.Builder("CarouselWidget", listOf("CarouselWidget")).selections(__onCarouselWidget).build(),
    CompiledFragment.Builder("WishlistReelWidget", listOf("WishlistReelWidget")).selections(__onWishlistReelWidget).build(),
    CompiledFragment.Builder("PerksProgressWidget", listOf("PerksProgressWidget")).selections(__onPerksProgressWidget).build()
  )

  /**
   * One page of widgets. hasMore may come back null here, unlike in the product list.
   */
  private val __pagedWidgets: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasMore", GraphQLBoolean.type).build(),
    CompiledField.Builder("items", IStoreFrontWidget.type.list()).selections(__items).build()
  )

  /**
   * The paging argument binds number to the pageNumber variable and size to pageSize, and only at
   * this level. With pageNumber 2 and pageSize 10, the widget page changes, but every nested reel
   * still asks for page 1 with size 35.
   */
  private val __storeFront: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("pagedWidgets", StoreFrontWidgetList.type).arguments(listOf(
        CompiledArgument.Builder("paging", mapOf("number" to CompiledVariable("pageNumber"),
            "size" to CompiledVariable("pageSize"))).build()
    )).selections(__pagedWidgets).build()
  )

  /**
   * The only non-private list, and every other list in this object is reached through it. It
   * selects one nullable storeFront field whose id argument comes from the storeFrontId variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("storeFront", StoreFront.type).arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("storeFrontId")).build()
    )).selections(__storeFront).build()
  )
}
