/*
 * Builds the CompiledSelection tree for the spotlight detail fragment, which Apollo uses to parse
 * and cache spotlight widget items. It mirrors the collection fragment's branches and adds
 * buttonText at the top level. Its product selection adds product type, purchase types from
 * pricing plans, viewing progress and several box-art URLs. Leaf lists are combined into per-type
 * lists, and __root joins the shared fields with seven fragments chosen by __typename. The lists
 * are plain immutable values built once when the object is first used; no method reads or changes
 * them afterwards.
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

/**
 * CompiledSelection tree for spotlight items. Nested lists are declared before their users because object
 * properties initialize top to bottom, and a forward reference would be null.
 */
object SpotlightDetailFragmentSelections {
   /**
    * The item's WidgetImage, with both imageUrl and alt.
    */
   private val image: List<CompiledSelection> = listOf(
         CompiledField.Builder("imageUrl",
            GraphQLString.type).build(),
         CompiledField.Builder("alt",
            GraphQLString.type).build())

   /**
    * Only shorter is selected, and it is aliased to shortDesc, so the response key is shortDesc
    * rather than shorter; the reel fragment uses shorterDesc for the same field.
    */
   private val description: List<CompiledSelection> = listOf(
      CompiledField.Builder("shorter",
         GraphQLString.type).alias("shortDesc").build())

   private val titleDetails: List<CompiledSelection> = listOf(
         CompiledField.Builder("redboxTitleId",
            GraphQLString.type).build(),
         CompiledField.Builder("mediumType",
            GraphQLString.type).build())

   /**
    * Three image URLs selected from the product's Images object; the channel images use a separate
    * list because they are a LiveTvItemImage.
    */
   private val images: List<CompiledSelection> = listOf(
         CompiledField.Builder("boxArtVertical",
            GraphQLString.type).build(),
         CompiledField.Builder("boxArtLarge",
            GraphQLString.type).build(),
         CompiledField.Builder("stillFrameHome",
            GraphQLString.type).build())

   /**
    * Applied to each element of orderablePricingPlan, a nullable list of PricingPlan objects, so
    * two plans yield two purchaseType values.
    */
   private val orderablePricingPlan: List<CompiledSelection> = listOf(
      CompiledField.Builder("purchaseType",
         GraphQLString.type).build())

   /**
    * GraphQLInt is the spec's signed 32-bit Int, so progressSeconds can hold at most 2147483647
    * seconds.
    */
   private val progress: List<CompiledSelection> = listOf(
      CompiledField.Builder("progressSeconds",
         GraphQLInt.type).build())

   /**
    * type is read through ProductTypeEnum, so its value is parsed as that enum and not as a raw
    * string. Every nested list used here (description, titleDetails, images, orderablePricingPlan
    * and progress) must stay declared above this property.
    */
   private val product: List<CompiledSelection> = listOf(
         CompiledField.Builder("productGroupId",
            GraphQLString.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build(),
         CompiledField.Builder("type",
            ProductTypeEnum.type).build(),
         CompiledField.Builder("studios",
            GraphQLString.type.list()).build(),
         CompiledField.Builder("studioSubLabel",
            GraphQLString.type).build(),
         CompiledField.Builder("description",
            Description.type).selections(description).build(),
         CompiledField.Builder("titleDetails",
            TitleDetail.type.list()).selections(titleDetails ).build(),
         CompiledField.Builder("images",
            Images.type).selections(images).build(),
         CompiledField.Builder("orderablePricingPlan",
            PricingPlan.type.list()).selections(orderablePricingPlan ).build(),
         CompiledField.Builder("progress",
            TitleProgressInformation.type).selections(progress ).build())

   /**
    * Applies only when __typename is ProductWidgetItem, through the matching CompiledFragment in
    * __root.
    */
   private val onProductWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("product",
         Product.type).selections(product).build())

   private val reel: List<CompiledSelection> = listOf(
         CompiledField.Builder("id",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   private val onProductReelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("reel",
         ProductReel.type).selections(reel).build())

   private val collection: List<CompiledSelection> = listOf(
         CompiledField.Builder("collectionId",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("collection",
         ReelsCollection.type).selections(collection).build())

   /**
    * Two properties in one object cannot share a name, and images already holds the product image
    * list, so this one is channelImages; the field sent is still images, set where channel uses
    * it.
    */
   private val channelImages: List<CompiledSelection> = listOf(
         CompiledField.Builder("mono",
            GraphQLString.type).build(),
         CompiledField.Builder("channelChangeLogo",
            GraphQLString.type).build(),
         CompiledField.Builder("stylized",
            GraphQLString.type).build())

   /**
    * startTime and endTime use the schema's Long scalar, qualified so that they do not resolve to
    * kotlin.Long; rating and description here are plain strings on EpgItem, not the Rating and
    * Description objects.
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
    * channelImages is attached to the field named images, so the response key is images even
    * though the Kotlin list has another name.
    */
   private val channel: List<CompiledSelection> = listOf(
         CompiledField.Builder("channelId",
            GraphQLString.type).build(),
         CompiledField.Builder("url",
            GraphQLString.type).build(),
         CompiledField.Builder("images",
            LiveTvItemImage.type).selections(channelImages).build(),
         CompiledField.Builder("onNow",
            EpgItem.type).selections(onNow).build())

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
    * The url here is selected on the UrlWidgetItem itself and is separate from the url under
    * channel.
    */
   private val onUrlWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("url",
         GraphQLString.type).build())

   /**
    * This id merges with the top-level id in __root into one response key for StoreFrontWidgetItem
    * objects.
    */
   private val onStoreFrontWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("id",
         GraphQLString.type).build())

   /**
    * __typename is the only non-null field and is needed to choose among the seven
    * type-conditioned branches. buttonText, id and image are selected for every item, whatever its
    * type, while branch fields appear only when __typename equals that branch's single possible
    * type.
    */
   public val __root: List<CompiledSelection> = listOf(
         CompiledField.Builder("__typename",
            GraphQLString.type.notNull()).build(),
         CompiledField.Builder("id",
            GraphQLString.type).build(),
         CompiledField.Builder("buttonText",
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
         CompiledFragment.Builder("UrlWidgetItem", listOf("UrlWidgetItem")).selections(onUrlWidgetItem )
            .build(), CompiledFragment.Builder("StoreFrontWidgetItem",
            listOf("StoreFrontWidgetItem")).selections(onStoreFrontWidgetItem ).build())
}
