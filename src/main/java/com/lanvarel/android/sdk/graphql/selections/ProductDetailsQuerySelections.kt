/*
 * Describes, as Apollo compiled selections, the whole field tree that the product-details query
 * requests, in the form the Apollo runtime walks when it handles that query's response. Leaf lists
 * are built first and passed by reference into the lists that nest them, ending in __root, the
 * only public member. The lists from rating through progress feed the top product. The lists
 * ending in 1 feed items, the products inside the top product's productList. The lists ending in 2
 * feed items1, the products inside each items entry's own productList, reached through children1.
 * Kotlin initializes object properties in declaration order, so every list must sit above any list
 * that passes it to selections.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.ComingSoon
import com.lanvarel.android.sdk.graphql.type.Credit
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.Device
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.PerksRedemptionPlan
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.TitleConcurrency
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.TitleDeviceUsage
import com.lanvarel.android.sdk.graphql.type.TitleProgressInformation

/**
 * Holds only immutable lists, built once when the object is first accessed. Nothing here sends a
 * request; it only states which fields are selected, with what types, arguments and response keys.
 */
object ProductDetailsQuerySelections {
    /**
     * Rating for the top product, which is only its name. rating1 and rating2 are identical copies
     * for the two nested product levels, so editing this one leaves those levels unchanged.
     */
    private val rating = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build()
    )
    /**
     * Artwork for the top product. It asks for three of the four image fields that images1
     * requests and leaves out boxArtSmall. Each field is a nullable string.
     */
    private val images = listOf(
            CompiledField.Builder(
                    "boxArtVertical", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "boxArtLarge", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "stillFrameHome", GraphQLString.type
            )
                    .build()
    )
    /**
     * Only the long text, which comes back under the response key longDesc because of the alias.
     * The schema field queried is still long, so JSON readers look for longDesc. description2 at
     * the deepest level also adds shorter.
     */
    private val description = listOf(
            CompiledField.Builder(
                    "long", GraphQLString.type
            )
                    .alias("longDesc")
                    .build()
    )
    /**
     * Used only by the top-level titleDetails, and neither nested titleDetails list asks for it.
     * Both fields are nullable, and redboxReleaseDate uses the custom DateTime scalar.
     */
    private val comingSoon = listOf(
            CompiledField.Builder(
                    "purchaseType", PurchaseTypeEnum.type
            )
                    .build(),
            CompiledField.Builder(
                    "redboxReleaseDate", DateTime.type
            )
                    .build()
    )
    /**
     * purchaseType and redemptionTypeId are wrapped in notNull(), while quality stays nullable.
     * perksRedemptionPlans1 and perksRedemptionPlans2 repeat this exact split, so a nullability
     * change made here does not reach the nested levels unless it is made in those copies too.
     */
    private val perksRedemptionPlans = listOf(
            CompiledField.Builder(
                    "purchaseType", PurchaseTypeEnum.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "redemptionTypeId", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * The fullest of the three titleDetails selections. Only this one adds comingSoon,
     * isRedboxPlusEligible and subtitles on top of redboxTitleId, mediumType and
     * perksRedemptionPlans. The list() wrapping leaves both the list and its elements nullable.
     */
    private val titleDetails = listOf(
            CompiledField.Builder(
                    "redboxTitleId", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "mediumType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "comingSoon", ComingSoon.type.list()
            )
                    .selections(comingSoon)
                    .build(),
            CompiledField.Builder(
                    "isRedboxPlusEligible", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "subtitles", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "perksRedemptionPlans", PerksRedemptionPlan.type.list()
            )
                    .selections(perksRedemptionPlans)
                    .build()
    )
    /**
     * Each credit gives a name and a type. credits1 is the same selection for items, and the
     * deepest level, items1, selects no credits at all.
     */
    private val credits = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "type", GraphQLString.type
            )
                    .build()
    )
    /**
     * Leaf of the chain lockerContext → titleConcurrency → deviceUsage → device, so device data is
     * only fetched for the top product. id uses the ID scalar, and registeredDate uses the custom
     * DateTime scalar.
     */
    private val device = listOf(
            CompiledField.Builder(
                    "deviceType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "id", GraphQLID.type
            )
                    .build(),
            CompiledField.Builder(
                    "nickName", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "registeredDate", DateTime.type
            )
                    .build()
    )
    /**
     * Pairs each device with its usage, which has the schema type LicenceType. device has to be
     * declared above this list because it is passed into selections here.
     */
    private val deviceUsage = listOf(
            CompiledField.Builder(
                    "device", Device.type
            )
                    .selections(device)
                    .build(),
            CompiledField.Builder(
                    "usage", LicenceType.type
            )
                    .build()
    )
    /**
     * Two nullable flags plus a nullable list of deviceUsage entries. This list is declared before
     * lockerContext, the only list that nests it.
     */
    private val titleConcurrency = listOf(
            CompiledField.Builder(
                    "canDownload", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "canStream", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "deviceUsage", TitleDeviceUsage.type.list()
            )
                    .selections(deviceUsage)
                    .build()
    )
    /**
     * The largest of the three lockerContext selections, and the only one that reaches into
     * titleConcurrency. lockerContext1 keeps only expirationDate, entitlementType and
     * entitlementQuality. lockerContext2 keeps those plus both progress numbers and firstViewDate,
     * but not viewingComplete. The progress fields here repeat what the separate progress
     * selection on the same product asks for.
     */
    private val lockerContext = listOf(
            CompiledField.Builder(
                    "progressPercentage", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressSeconds", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "firstViewDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementQuality", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "expirationDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "titleConcurrency", TitleConcurrency.type
            )
                    .selections(titleConcurrency)
                    .build()
    )
    /**
     * Only "id" and "name" are passed through notNull() here. The two copies further down keep that
     * same split.
     */
    private val orderablePricingPlan = listOf(
            CompiledField.Builder(
                    "basePrice", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "id", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "name", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "price", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "purchaseType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * Same four fields in the same order as progress1 and progress2. A field added here is not
     * requested at the nested levels unless it is added there too.
     */
    private val progress = listOf(
            CompiledField.Builder(
                    "progressSeconds", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressPercentage", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "firstViewDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .build()
    )
    /**
     * Rating for the products in the top product's productList, with the same content as rating.
     */
    private val rating1 = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build()
    )
    /**
     * Nested under titleDetails1. It keeps the same non-null purchaseType and redemptionTypeId and
     * the nullable quality as perksRedemptionPlans.
     */
    private val perksRedemptionPlans1 = listOf(
            CompiledField.Builder(
                    "purchaseType", PurchaseTypeEnum.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "redemptionTypeId", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * A reduced titleDetails for items: the two identifiers plus perksRedemptionPlans, with no
     * comingSoon, eligibility flag or subtitles.
     */
    private val titleDetails1 = listOf(
            CompiledField.Builder(
                    "redboxTitleId", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "mediumType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "perksRedemptionPlans", PerksRedemptionPlan.type.list()
            )
                    .selections(perksRedemptionPlans1)
                    .build()
    )
    /**
     * Same single aliased field as description, so these products' text also arrives under
     * longDesc.
     */
    private val description1 = listOf(
            CompiledField.Builder(
                    "long", GraphQLString.type
            )
                    .alias("longDesc")
                    .build()
    )
    /**
     * Credits for items, identical to credits. This is the deepest level that requests credits.
     */
    private val credits1 = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "type", GraphQLString.type
            )
                    .build()
    )
    /**
     * Pricing plans for items. It matches orderablePricingPlan field for field, including which
     * two fields are non-null.
     */
    private val orderablePricingPlan1 = listOf(
            CompiledField.Builder(
                    "basePrice", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "id", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "name", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "price", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "purchaseType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * An entitlement-only view of the locker for items, with no progress values and no
     * concurrency. These products' viewing progress comes only from progress1.
     */
    private val lockerContext1 = listOf(
            CompiledField.Builder(
                    "expirationDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementQuality", GraphQLString.type
            )
                    .build()
    )
    /**
     * Viewing progress for items. It is the only progress data at this level, since lockerContext1
     * carries none.
     */
    private val progress1 = listOf(
            CompiledField.Builder(
                    "progressSeconds", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressPercentage", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "firstViewDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .build()
    )
    /**
     * The widest image selection: all four image fields, including boxArtSmall, which the top
     * product does not request.
     */
    private val images1 = listOf(
            CompiledField.Builder(
                    "boxArtSmall", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "boxArtLarge", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "stillFrameHome", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "boxArtVertical", GraphQLString.type
            )
                    .build()
    )
    /**
     * The deepest copy of the perks plan selection, used only by titleDetails2.
     */
    private val perksRedemptionPlans2 = listOf(
            CompiledField.Builder(
                    "purchaseType", PurchaseTypeEnum.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "redemptionTypeId", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * Same three fields as titleDetails1, used for the products in items1.
     */
    private val titleDetails2 = listOf(
            CompiledField.Builder(
                    "redboxTitleId", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "mediumType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "perksRedemptionPlans", PerksRedemptionPlan.type.list()
            )
                    .selections(perksRedemptionPlans2)
                    .build()
    )
    /**
     * Rating name for the deepest products, with the same content as rating and rating1.
     */
    private val rating2 = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build()
    )
    /**
     * Only boxArtSmall and stillFrameHome are fetched at the deepest level; no vertical or large
     * box art is requested there.
     */
    private val images2 = listOf(
            CompiledField.Builder(
                    "boxArtSmall", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "stillFrameHome", GraphQLString.type
            )
                    .build()
    )
    /**
     * The only level that asks for two descriptions: long under longDesc and shorter under
     * shorterDesc. Both aliases change the JSON keys a parser must read, not the schema fields
     * that are queried.
     */
    private val description2 = listOf(
            CompiledField.Builder(
                    "long", GraphQLString.type
            )
                    .alias("longDesc")
                    .build(),
            CompiledField.Builder(
                    "shorter", GraphQLString.type
            )
                    .alias("shorterDesc")
                    .build()
    )
    /**
     * Pricing for the deepest products, field for field the same as the other two plan selections,
     * with id and name non-null.
     */
    private val orderablePricingPlan2 = listOf(
            CompiledField.Builder(
                    "basePrice", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "id", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "name", GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    "price", GraphQLFloat.type
            )
                    .build(),
            CompiledField.Builder(
                    "purchaseType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "quality", GraphQLString.type
            )
                    .build()
    )
    /**
     * Six locker fields for the deepest products: entitlement data plus expirationDate, both
     * progress numbers and firstViewDate, but neither viewingComplete nor titleConcurrency.
     * viewingComplete still reaches this level through progress2.
     */
    private val lockerContext2 = listOf(
            CompiledField.Builder(
                    "expirationDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressPercentage", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressSeconds", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementType", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "entitlementQuality", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "firstViewDate", DateTime.type
            )
                    .build()
    )
    /**
     * Progress for the deepest products, with the same fields as progress and progress1.
     */
    private val progress2 = listOf(
            CompiledField.Builder(
                    "progressSeconds", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "progressPercentage", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "firstViewDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .build()
    )
    /**
     * Fields of each product in an items entry's productList, and the end of the tree. Unlike
     * items, it selects no children, so nesting stops here. It also drops credits and
     * productGroupId but adds closedCaptions, which items lacks. Every nested list it names ends
     * in 2 and is declared above it.
     */
    private val items1 = listOf(
            CompiledField.Builder(
                    "titleDetails", TitleDetail.type.list()
            )
                    .selections(titleDetails2)
                    .build(),
            CompiledField.Builder(
                    "number", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "releaseYear", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "genres", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "rating", Rating.type
            )
                    .selections(rating2)
                    .build(),
            CompiledField.Builder(
                    "images", Images.type
            )
                    .selections(images2)
                    .build(),
            CompiledField.Builder(
                    "description", Description.type
            )
                    .selections(description2)
                    .build(),
            CompiledField.Builder(
                    "duration", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "airDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "closedCaptions", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "orderablePricingPlan", PricingPlan.type.list()
            )
                    .selections(orderablePricingPlan2)
                    .build(),
            CompiledField.Builder(
                    "lockerContext", LockerContext.type
            )
                    .selections(lockerContext2)
                    .build(),
            CompiledField.Builder(
                    "progress", TitleProgressInformation.type
            )
                    .selections(progress2)
                    .build()
    )
    /**
     * Body of the productList field on items: a nullable list of products, each read with items1.
     * It sits after items1 and before items, which uses it.
     */
    private val children1 = listOf(
            CompiledField.Builder(
                    "items", Product.type.list()
            )
                    .selections(items1)
                    .build()
    )
    /**
     * Fields of each product in the top product's productList. Its children field arrives as
     * productList and is paged by an input-object argument. That argument is a map of
     * CompiledVariable references to pageNumberEpisodes and pageSizeEpisodes, resolved by name
     * from the operation's variables. If every page comes back full, pageSizeSeasons 10 and
     * pageSizeEpisodes 20 give 10 × 20 = 200 items1 entries in one response.
     */
    private val items = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "releaseYear", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "duration", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "productGroupId", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "airDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "genres", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "number", GraphQLInt.type
            )
                    .build(),
            CompiledField.Builder(
                    "rating", Rating.type
            )
                    .selections(rating1)
                    .build(),
            CompiledField.Builder(
                    "titleDetails", TitleDetail.type.list()
            )
                    .selections(titleDetails1)
                    .build(),
            CompiledField.Builder(
                    "description", Description.type
            )
                    .selections(description1)
                    .build(),
            CompiledField.Builder(
                    "credits", Credit.type.list()
            )
                    .selections(credits1)
                    .build(),
            CompiledField.Builder(
                    "orderablePricingPlan", PricingPlan.type.list()
            )
                    .selections(orderablePricingPlan1)
                    .build(),
            CompiledField.Builder(
                    "lockerContext", LockerContext.type
            )
                    .selections(lockerContext1)
                    .build(),
            CompiledField.Builder(
                    "progress", TitleProgressInformation.type
            )
                    .selections(progress1)
                    .build(),
            CompiledField.Builder(
                    "images", Images.type
            )
                    .selections(images1)
                    .build(),
            CompiledField.Builder(
                    "children", ProductList.type
            )
                    .alias("productList")
                    .arguments(
                            listOf(
                                    CompiledArgument.Builder(
                                            "paging",
                                            mapOf(
                                                    "number" to
                                                            CompiledVariable("pageNumberEpisodes"),
                                                    "size" to CompiledVariable("pageSizeEpisodes")
                                            )
                                    )
                                            .build()
                            )
                    )
                    .selections(children1)
                    .build()
    )
    /**
     * Body of the top product's productList: a nullable list of products, each read with items.
     */
    private val children = listOf(
            CompiledField.Builder(
                    "items", Product.type.list()
            )
                    .selections(items)
                    .build()
    )
    /**
     * Everything requested about the product that __root selects: scalar metadata, then the nested
     * lists from rating through progress, then a productList whose entries use items. Its paging
     * map takes number from pageNumberSeasons and size from pageSizeSeasons. With
     * pageNumberSeasons 2 and pageSizeSeasons 5, the argument resolves to {number: 2, size: 5}.
     */
    private val product = listOf(
            CompiledField.Builder(
                    "name", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "productGroupId", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "productPage", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "studios", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "studioSubLabel", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "trailers", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "genres", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "duration", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "type", ProductTypeEnum.type
            )
                    .build(),
            CompiledField.Builder(
                    "releaseYear", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "redboxReleaseDate", DateTime.type
            )
                    .build(),
            CompiledField.Builder(
                    "physicalTitleMessage", GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    "canPurchasePhysical", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "originalLanguages", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "soundFormats", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "closedCaptions", GraphQLBoolean.type
            )
                    .build(),
            CompiledField.Builder(
                    "screenFormats", GraphQLString.type.list()
            )
                    .build(),
            CompiledField.Builder(
                    "rating", Rating.type
            )
                    .selections(rating)
                    .build(),
            CompiledField.Builder(
                    "images", Images.type
            )
                    .selections(images)
                    .build(),
            CompiledField.Builder(
                    "description", Description.type
            )
                    .selections(description)
                    .build(),
            CompiledField.Builder(
                    "titleDetails", TitleDetail.type.list()
            )
                    .selections(titleDetails)
                    .build(),
            CompiledField.Builder(
                    "credits", Credit.type.list()
            )
                    .selections(credits)
                    .build(),
            CompiledField.Builder(
                    "lockerContext", LockerContext.type
            )
                    .selections(lockerContext)
                    .build(),
            CompiledField.Builder(
                    "orderablePricingPlan", PricingPlan.type.list()
            )
                    .selections(orderablePricingPlan)
                    .build(),
            CompiledField.Builder(
                    "progress", TitleProgressInformation.type
            )
                    .selections(progress)
                    .build(),
            CompiledField.Builder(
                    "children", ProductList.type
            )
                    .alias("productList")
                    .arguments(
                            listOf(
                                    CompiledArgument.Builder(
                                            "paging",
                                            mapOf(
                                                    "number" to
                                                            CompiledVariable("pageNumberSeasons"),
                                                    "size" to CompiledVariable("pageSizeSeasons")
                                            )
                                    )
                                            .build()
                            )
                    )
                    .selections(children)
                    .build()
    )
    /**
     * The single entry point of the tree: one nullable product field whose id and idType arguments
     * are bound to the productId and idType variables. Every other list in the object is reachable
     * only through this chain, so a list that is not linked into it is never part of the
     * selection.
     */
    val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                    "product", Product.type
            )
                    .arguments(
                            listOf(
                                    CompiledArgument.Builder("id", CompiledVariable("productId"))
                                            .build(),
                                    CompiledArgument.Builder("idType", CompiledVariable("idType"))
                                            .build()
                            )
                    )
                    .selections(product)
                    .build()
    )
}
