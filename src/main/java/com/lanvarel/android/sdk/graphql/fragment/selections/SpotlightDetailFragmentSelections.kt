package com.lanvarel.android.sdk.graphql.fragment.selections

import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvReel
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LiveTvItemImage
import com.lanvarel.android.sdk.graphql.type.LiveTvReelItem
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.TitleProgressInformation
import com.lanvarel.android.sdk.graphql.type.WidgetImage
import compiled.Field2
import compiled.InlineFragment
import compiled.TypeModifiers
import compiled.Selection

/**
 * Selection tree for spotlight items. Nested lists are declared before their users because object
 * properties initialize top to bottom, and a forward reference would be null.
 */
object SpotlightDetailFragmentSelections {
   private val image: List<Selection> = listOf(
         Field2.FieldBuilder("imageUrl",
            GraphQLString.type).build(),
         Field2.FieldBuilder("alt",
            GraphQLString.type).build())

   /**
    * The schema field shorter is returned under the key shortDesc. The reel widget tree aliases
    * the same field as shorterDesc, so the two results do not share that key.
    */
   private val description: List<Selection> = listOf(
      Field2.FieldBuilder("shorter",
         GraphQLString.type).alias("shortDesc").build())

   private val titleDetails: List<Selection> = listOf(
         Field2.FieldBuilder("redboxTitleId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("mediumType",
            GraphQLString.type).build())

   /**
    * These are the three artwork URLs read from the product's images. Any further artwork has to
    * be added here before the response carries it.
    */
   private val images: List<Selection> = listOf(
         Field2.FieldBuilder("boxArtVertical",
            GraphQLString.type).build(),
         Field2.FieldBuilder("boxArtLarge",
            GraphQLString.type).build(),
         Field2.FieldBuilder("stillFrameHome",
            GraphQLString.type).build())

   /**
    * orderablePricingPlan is a nullable list whose entries may be null. Each entry carries only
    * purchaseType.
    */
   private val orderablePricingPlan: List<Selection> = listOf(
      Field2.FieldBuilder("purchaseType",
         GraphQLString.type).build())

   /**
    * progressSeconds is a GraphQL Int, a signed 32-bit value, so progress is limited to that
    * range.
    */
   private val progress: List<Selection> = listOf(
      Field2.FieldBuilder("progressSeconds",
         GraphQLInt.type).build())

   /**
    * type uses the ProductTypeEnum schema type rather than a string. Values come back as members
    * of that enum.
    */
   private val product: List<Selection> = listOf(
         Field2.FieldBuilder("productGroupId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build(),
         Field2.FieldBuilder("type",
            ProductTypeEnum.type).build(),
         Field2.FieldBuilder("studios",
            TypeModifiers.list(GraphQLString.type)).build(),
         Field2.FieldBuilder("studioSubLabel",
            GraphQLString.type).build(),
         Field2.FieldBuilder("description",
            Description.type).selections(description).build(),
         Field2.FieldBuilder("titleDetails",
            TypeModifiers.list(TitleDetail.type)).selections(titleDetails ).build(),
         Field2.FieldBuilder("images",
            Images.type).selections(images).build(),
         Field2.FieldBuilder("orderablePricingPlan",
            TypeModifiers.list(PricingPlan.type)).selections(orderablePricingPlan ).build(),
         Field2.FieldBuilder("progress",
            TitleProgressInformation.type).selections(progress ).build())

   private val onProductWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("product",
         Product.type).selections(product).build())

   private val reel: List<Selection> = listOf(
         Field2.FieldBuilder("id",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   private val onProductReelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("reel",
         ProductReel.type).selections(reel).build())

   private val collection: List<Selection> = listOf(
         Field2.FieldBuilder("collectionId",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("collection",
         ReelsCollection.type).selections(collection).build())

   /**
    * This is named channelImages because the product selection already uses images. Two properties
    * in one object cannot share a name.
    */
   private val channelImages: List<Selection> = listOf(
         Field2.FieldBuilder("mono",
            GraphQLString.type).build(),
         Field2.FieldBuilder("channelChangeLogo",
            GraphQLString.type).build(),
         Field2.FieldBuilder("stylized",
            GraphQLString.type).build())

   /**
    * startTime and endTime use the schema's Long scalar, fully qualified so it is not confused
    * with kotlin.Long.
    */
   private val onNow: List<Selection> = listOf(
         Field2.FieldBuilder("id",
            GraphQLString.type).build(),
         Field2.FieldBuilder("title",
            GraphQLString.type).build(),
         Field2.FieldBuilder("startTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         Field2.FieldBuilder("endTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         Field2.FieldBuilder("contentType",
            GraphQLString.type).build(),
         Field2.FieldBuilder("rating",
            GraphQLString.type).build(),
         Field2.FieldBuilder("description",
            GraphQLString.type).build(),
         Field2.FieldBuilder("studio",
            GraphQLString.type).build())

   private val channel: List<Selection> = listOf(
         Field2.FieldBuilder("channelId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("url",
            GraphQLString.type).build(),
         Field2.FieldBuilder("images",
            LiveTvItemImage.type).selections(channelImages).build(),
         Field2.FieldBuilder("onNow",
            EpgItem.type).selections(onNow).build())

   private val onFreeLiveTvChannelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("channel",
         LiveTvReelItem.type).selections(channel).build())

   private val freeLiveTvReel: List<Selection> = listOf(
      Field2.FieldBuilder("name",
         GraphQLString.type).build())

   private val onFreeLiveTvReelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("freeLiveTvReel",
         FreeLiveTvReel.type).selections(freeLiveTvReel).build())

   private val onUrlWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("url",
         GraphQLString.type).build())

   private val onStoreFrontWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("id",
         GraphQLString.type).build())

   /**
    * Only __typename is non-null, because it decides which inline fragment is filled. buttonText
    * is requested only in this tree, for every item type, next to id and image.
    */
   public val __root: List<Selection> = listOf(
         Field2.FieldBuilder("__typename",
            TypeModifiers.notNull(GraphQLString.type)).build(),
         Field2.FieldBuilder("id",
            GraphQLString.type).build(),
         Field2.FieldBuilder("buttonText",
            GraphQLString.type).build(),
         Field2.FieldBuilder("image",
            WidgetImage.type).selections(image).build(), InlineFragment.FragmentBuilder("ProductWidgetItem",
            listOf("ProductWidgetItem")).selections(onProductWidgetItem ).build(),
         InlineFragment.FragmentBuilder("ProductReelWidgetItem", listOf("ProductReelWidgetItem"))
            .selections(onProductReelWidgetItem).build(),
         InlineFragment.FragmentBuilder("ProductReelsCollectionWidgetItem",
            listOf("ProductReelsCollectionWidgetItem")).selections(onProductReelsCollectionWidgetItem).build(),
         InlineFragment.FragmentBuilder("FreeLiveTvChannelWidgetItem", listOf("FreeLiveTvChannelWidgetItem"))
            .selections(onFreeLiveTvChannelWidgetItem ).build(), InlineFragment.FragmentBuilder("FreeLiveTvReelWidgetItem",
            listOf("FreeLiveTvReelWidgetItem")).selections(onFreeLiveTvReelWidgetItem ).build(),
         InlineFragment.FragmentBuilder("UrlWidgetItem", listOf("UrlWidgetItem")).selections(onUrlWidgetItem )
            .build(), InlineFragment.FragmentBuilder("StoreFrontWidgetItem",
            listOf("StoreFrontWidgetItem")).selections(onStoreFrontWidgetItem ).build())
}
