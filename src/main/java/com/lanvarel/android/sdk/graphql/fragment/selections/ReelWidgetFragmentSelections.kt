/*
 * Describes, as Apollo CompiledSelection lists, the fields the reel widget fragment selects on
 * each widget item. It selects a richer product than the collection fragment does: rating, aliased
 * descriptions, medium type and a still-frame image. It also adds focus metadata to product reels.
 * Leaf lists are nested into per-type lists, and __root combines the shared fields with six
 * type-conditioned fragments. At parse and cache time Apollo follows __root and uses __typename to
 * choose which branch's fields to expect. There is no UrlWidgetItem branch here, so such an item
 * carries only __typename, id and image.
 */
package com.lanvarel.android.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvReel
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LiveTvReelItem
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.WidgetImage
import com.lanvarel.android.sdk.graphql.type.WidgetItemFocusMetadata

/**
 * CompiledSelection tree for reel widget items. Every nested list sits above the list that references it,
 * because object properties initialize in declaration order and a later one would still be null.
 */
object ReelWidgetFragmentSelections {
   /**
    * imageUrl and alt make up the top-level item image; focusImage below selects the same two
    * fields on the same WidgetImage type.
    */
   private val image: List<CompiledSelection> = listOf(
         CompiledField.Builder("imageUrl",
            GraphQLString.type).build(),
         CompiledField.Builder("alt",
            GraphQLString.type).build())

   /**
    * Rating is an object here, so only its name string is selected; the onNow list below selects
    * rating as a plain string, because EpgItem types it as one.
    */
   private val rating: List<CompiledSelection> = listOf(
      CompiledField.Builder("name",
         GraphQLString.type).build())

   /**
    * Aliases rename the response keys: the server field shorter arrives under shorterDesc and long
    * under longDesc, so code reading this fragment's data by key must use the alias names. The
    * spotlight fragment aliases shorter as shortDesc, so the two fragments produce different keys
    * for the same field.
    */
   private val description: List<CompiledSelection> = listOf(
         CompiledField.Builder("shorter",
            GraphQLString.type).alias("shorterDesc").build(),
         CompiledField.Builder("long",
            GraphQLString.type).alias("longDesc").build())

   /**
    * mediumType is selected alongside redboxTitleId on every element of the titleDetails list, so
    * each TitleDetail object carries both keys.
    */
   private val titleDetails: List<CompiledSelection> = listOf(
         CompiledField.Builder("redboxTitleId",
            GraphQLString.type).build(),
         CompiledField.Builder("mediumType",
            GraphQLString.type).build())

   /**
    * The images object of a product, reduced to the stillFrameHome URL; it is not the same type as
    * the LiveTvItemImage used for channels.
    */
   private val images: List<CompiledSelection> = listOf(
      CompiledField.Builder("stillFrameHome",
         GraphQLString.type).build())

   /**
    * studios is a list of nullable strings, so the list or any element may be null. rating,
    * description, titleDetails and images each take a list declared above; moving one of those
    * lists below this property would leave its reference null at build time.
    */
   private val product: List<CompiledSelection> = listOf(
         CompiledField.Builder("productGroupId",
            GraphQLString.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build(),
         CompiledField.Builder("releaseYear",
            GraphQLString.type).build(),
         CompiledField.Builder("duration",
            GraphQLString.type).build(),
         CompiledField.Builder("studios",
            GraphQLString.type.list()).build(),
         CompiledField.Builder("studioSubLabel",
            GraphQLString.type).build(),
         CompiledField.Builder("rating",
            Rating.type).selections(rating).build(),
         CompiledField.Builder("description",
            Description.type).selections(description).build(),
         CompiledField.Builder("titleDetails",
            TitleDetail.type.list()).selections(titleDetails ).build(),
         CompiledField.Builder("images",
            Images.type).selections(images).build())

   /**
    * Applies only when __typename is ProductWidgetItem; for any other type the product key is
    * absent, not null.
    */
   private val onProductWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("product",
         Product.type).selections(product).build())

   private val reel: List<CompiledSelection> = listOf(
         CompiledField.Builder("id",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   /**
    * focusImage targets WidgetImage like image does, but as its own list so focusMetadata can nest
    * it.
    */
   private val focusImage: List<CompiledSelection> = listOf(
         CompiledField.Builder("imageUrl",
            GraphQLString.type).build(),
         CompiledField.Builder("alt",
            GraphQLString.type).build())

   /**
    * Selections on the WidgetItemFocusMetadata object: two headline strings plus a nested
    * focusImage, which is why focusImage is declared just above.
    */
   private val focusMetadata: List<CompiledSelection> = listOf(
         CompiledField.Builder("focusHeadline",
            GraphQLString.type).build(),
         CompiledField.Builder("focusSubHeadline",
            GraphQLString.type).build(),
         CompiledField.Builder("focusImage",
            WidgetImage.type).selections(focusImage ).build())

   /**
    * A ProductReelWidgetItem receives both the reel's id and name and the focus metadata, through
    * two sibling fields in one branch.
    */
   private val onProductReelWidgetItem: List<CompiledSelection> = listOf(
         CompiledField.Builder("reel",
            ProductReel.type).selections(reel).build(),
         CompiledField.Builder("focusMetadata",
            WidgetItemFocusMetadata.type).selections(focusMetadata ).build())

   private val collection: List<CompiledSelection> = listOf(
         CompiledField.Builder("collectionId",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("collection",
         ReelsCollection.type).selections(collection).build())

   /**
    * startTime and endTime use the schema's Long scalar, written fully qualified so that they do
    * not resolve to kotlin.Long.
    */
   private val onNow: List<CompiledSelection> = listOf(
         CompiledField.Builder("id",
            GraphQLString.type).build(),
         CompiledField.Builder("title",
            GraphQLString.type).build(),
         CompiledField.Builder("startTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         CompiledField.Builder("endTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         CompiledField.Builder("contentType",
            GraphQLString.type).build(),
         CompiledField.Builder("rating",
            GraphQLString.type).build(),
         CompiledField.Builder("description",
            GraphQLString.type).build(),
         CompiledField.Builder("studio",
            GraphQLString.type).build())

   /**
    * Unlike the collection and spotlight fragments, this channel selection has no images field,
    * and it lists onNow before url.
    */
   private val channel: List<CompiledSelection> = listOf(
         CompiledField.Builder("channelId",
            GraphQLString.type).build(),
         CompiledField.Builder("onNow",
            EpgItem.type).selections(onNow).build(),
         CompiledField.Builder("url",
            GraphQLString.type).build())

   /**
    * The channel field is typed LiveTvReelItem and takes the channel list, so channel and onNow
    * must both be initialized before this line.
    */
   private val onFreeLiveTvChannelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("channel",
         LiveTvReelItem.type).selections(channel).build())

   private val freeLiveTvReel: List<CompiledSelection> = listOf(
      CompiledField.Builder("name",
         GraphQLString.type).build())

   private val onFreeLiveTvReelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("freeLiveTvReel",
         FreeLiveTvReel.type).selections(freeLiveTvReel).build())

   /**
    * This id merges with the top-level id in __root into one response key for StoreFrontWidgetItem
    * objects.
    */
   private val onStoreFrontWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("id",
         GraphQLString.type).build())

   /**
    * __typename is the only non-null field, and each of the six CompiledFragment entries matches
    * only when __typename equals the single name in its possible-types list. An object of type
    * ProductReelWidgetItem, for example, gets __typename, id and image plus reel and
    * focusMetadata, and nothing from the other five branches.
    */
   public val __root: List<CompiledSelection> = listOf(
         CompiledField.Builder("__typename",
            GraphQLString.type.notNull()).build(),
         CompiledField.Builder("id",
            GraphQLString.type).build(),
         CompiledField.Builder("image",
            WidgetImage.type).selections(image).build(), CompiledFragment.Builder("ProductWidgetItem",
            listOf("ProductWidgetItem")).selections(onProductWidgetItem ).build(),
         CompiledFragment.Builder("ProductReelWidgetItem", listOf("ProductReelWidgetItem"))
            .selections(onProductReelWidgetItem).build(),
         CompiledFragment.Builder("ProductReelsCollectionWidgetItem",
            listOf("ProductReelsCollectionWidgetItem")).selections(onProductReelsCollectionWidgetItem).build(),
         CompiledFragment.Builder("FreeLiveTvChannelWidgetItem", listOf("FreeLiveTvChannelWidgetItem"))
            .selections(onFreeLiveTvChannelWidgetItem ).build(), CompiledFragment.Builder("FreeLiveTvReelWidgetItem",
            listOf("FreeLiveTvReelWidgetItem")).selections(onFreeLiveTvReelWidgetItem ).build(),
         CompiledFragment.Builder("StoreFrontWidgetItem", listOf("StoreFrontWidgetItem"))
            .selections(onStoreFrontWidgetItem).build())
}
