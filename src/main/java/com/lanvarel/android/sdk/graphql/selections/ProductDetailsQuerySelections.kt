package com.lanvarel.android.sdk.graphql.selections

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

import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * The selection tree starts at __root and nests three product levels: product, then children/items
 * (paged by the Seasons variables), then children1/items1 (paged by the Episodes variables). Each
 * list must sit above every list that uses it, because initializers run top to bottom.
 */
object ProductDetailsQuerySelections {
    /**
     * This is used only by the top-level product. rating1 and rating2 hold the same single entry,
     * and editing one does not change the others.
     */
    private val rating = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c()
    )
    /**
     * The top-level images omit boxArtSmall, which images1 and images2 both select.
     */
    private val images = listOf(
            q_2.a(
                    "boxArtVertical", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "boxArtLarge", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "stillFrameHome", GraphQLString.type
            )
                    .c()
    )
    /**
     * The "long" field is paired with "longDesc" here, in description1, and in description2. Keep
     * the three in step when changing it.
     */
    private val description = listOf(
            q_2.a(
                    "long", GraphQLString.type
            )
                    .a("longDesc")
                    .c()
    )
    /**
     * This is reached only through the top-level titleDetails. The nested titleDetails1 and
     * titleDetails2 have no comingSoon entry.
     */
    private val comingSoon = listOf(
            q_2.a(
                    "purchaseType", PurchaseTypeEnum.type
            )
                    .c(),
            q_2.a(
                    "redboxReleaseDate", DateTime.type
            )
                    .c()
    )
    /**
     * perksRedemptionPlans1 and perksRedemptionPlans2 repeat these three entries. Each
     * titleDetails list points at its own copy.
     */
    private val perksRedemptionPlans = listOf(
            q_2.a(
                    "purchaseType", s_2.b(
                             PurchaseTypeEnum.type
                    )
            )
                    .c(),
            q_2.a(
                    "redemptionTypeId", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * Only the top-level titleDetails selects comingSoon, isRedboxPlusEligible and subtitles. The
     * nested levels keep just redboxTitleId, mediumType and perksRedemptionPlans.
     */
    private val titleDetails = listOf(
            q_2.a(
                    "redboxTitleId", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "mediumType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "comingSoon", s_2.a(
                             ComingSoon.type
                    )
            )
                    .e(comingSoon)
                    .c(),
            q_2.a(
                    "isRedboxPlusEligible", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "subtitles", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "perksRedemptionPlans", s_2.a(
                             PerksRedemptionPlan.type
                    )
            )
                    .e(perksRedemptionPlans)
                    .c()
    )
    private val credits = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "type", GraphQLString.type
            )
                    .c()
    )
    /**
     * This is reached as lockerContext > titleConcurrency > deviceUsage > device, and only from
     * the top-level product.
     */
    private val device = listOf(
            q_2.a(
                    "deviceType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "id", GraphQLID.type
            )
                    .c(),
            q_2.a(
                    "nickName", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "registeredDate", DateTime.type
            )
                    .c()
    )
    /**
     * Each deviceUsage entry pairs a device with its "usage" value.
     */
    private val deviceUsage = listOf(
            q_2.a(
                    "device", Device.type
            )
                    .e(device)
                    .c(),
            q_2.a(
                    "usage", LicenceType.type
            )
                    .c()
    )
    /**
     * This hangs only under the top-level lockerContext. Neither lockerContext1 nor lockerContext2
     * selects titleConcurrency.
     */
    private val titleConcurrency = listOf(
            q_2.a(
                    "canDownload", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "canStream", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "deviceUsage", s_2.a(
                             TitleDeviceUsage.type
                    )
            )
                    .e(deviceUsage)
                    .c()
    )
    /**
     * The top-level lockerContext carries progress fields and titleConcurrency. The same progress
     * fields are also selected separately under "progress".
     */
    private val lockerContext = listOf(
            q_2.a(
                    "progressPercentage", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "progressSeconds", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "firstViewDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "entitlementType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "entitlementQuality", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "expirationDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "titleConcurrency", TitleConcurrency.type
            )
                    .e(titleConcurrency)
                    .c()
    )
    /**
     * Only "id" and "name" are passed through s_2.b here. The two copies further down keep that
     * same split.
     */
    private val orderablePricingPlan = listOf(
            q_2.a(
                    "basePrice", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "id", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "name", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "price", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "purchaseType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * progress, progress1 and progress2 select the same four fields at each of the three product
     * levels.
     */
    private val progress = listOf(
            q_2.a(
                    "progressSeconds", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "progressPercentage", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "firstViewDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .c()
    )
    /**
     * This is used by items, the product level under the top-level "children".
     */
    private val rating1 = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c()
    )
    private val perksRedemptionPlans1 = listOf(
            q_2.a(
                    "purchaseType", s_2.b(
                             PurchaseTypeEnum.type
                    )
            )
                    .c(),
            q_2.a(
                    "redemptionTypeId", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * This is the reduced titleDetails used by items.
     */
    private val titleDetails1 = listOf(
            q_2.a(
                    "redboxTitleId", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "mediumType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "perksRedemptionPlans", s_2.a(
                             PerksRedemptionPlan.type
                    )
            )
                    .e(perksRedemptionPlans1)
                    .c()
    )
    private val description1 = listOf(
            q_2.a(
                    "long", GraphQLString.type
            )
                    .a("longDesc")
                    .c()
    )
    private val credits1 = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "type", GraphQLString.type
            )
                    .c()
    )
    private val orderablePricingPlan1 = listOf(
            q_2.a(
                    "basePrice", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "id", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "name", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "price", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "purchaseType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * At the items level, lockerContext keeps only expiration and entitlement. Viewing progress
     * comes from progress1 instead.
     */
    private val lockerContext1 = listOf(
            q_2.a(
                    "expirationDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "entitlementType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "entitlementQuality", GraphQLString.type
            )
                    .c()
    )
    private val progress1 = listOf(
            q_2.a(
                    "progressSeconds", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "progressPercentage", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "firstViewDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .c()
    )
    /**
     * This is the only images list that selects all four art fields.
     */
    private val images1 = listOf(
            q_2.a(
                    "boxArtSmall", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "boxArtLarge", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "stillFrameHome", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "boxArtVertical", GraphQLString.type
            )
                    .c()
    )
    private val perksRedemptionPlans2 = listOf(
            q_2.a(
                    "purchaseType", s_2.b(
                             PurchaseTypeEnum.type
                    )
            )
                    .c(),
            q_2.a(
                    "redemptionTypeId", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * This is the reduced titleDetails used by items1. Its entries match titleDetails1.
     */
    private val titleDetails2 = listOf(
            q_2.a(
                    "redboxTitleId", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "mediumType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "perksRedemptionPlans", s_2.a(
                             PerksRedemptionPlan.type
                    )
            )
                    .e(perksRedemptionPlans2)
                    .c()
    )
    private val rating2 = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c()
    )
    /**
     * The deepest level selects just two images: boxArtSmall and stillFrameHome.
     */
    private val images2 = listOf(
            q_2.a(
                    "boxArtSmall", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "stillFrameHome", GraphQLString.type
            )
                    .c()
    )
    /**
     * Only this description list adds "shorter", paired with "shorterDesc".
     */
    private val description2 = listOf(
            q_2.a(
                    "long", GraphQLString.type
            )
                    .a("longDesc")
                    .c(),
            q_2.a(
                    "shorter", GraphQLString.type
            )
                    .a("shorterDesc")
                    .c()
    )
    private val orderablePricingPlan2 = listOf(
            q_2.a(
                    "basePrice", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "id", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "name", s_2.b(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "price", GraphQLFloat.type
            )
                    .c(),
            q_2.a(
                    "purchaseType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "quality", GraphQLString.type
            )
                    .c()
    )
    /**
     * This omits viewingComplete, which progress2 still selects at the same level.
     */
    private val lockerContext2 = listOf(
            q_2.a(
                    "expirationDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "progressPercentage", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "progressSeconds", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "entitlementType", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "entitlementQuality", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "firstViewDate", DateTime.type
            )
                    .c()
    )
    private val progress2 = listOf(
            q_2.a(
                    "progressSeconds", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "progressPercentage", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "firstViewDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "viewingComplete", GraphQLBoolean.type
            )
                    .c()
    )
    /**
     * These are the fields of each product one level deeper. There is no "children" entry here, so
     * the tree stops at this depth. This is the only level that selects description2 with
     * "shorter".
     */
    private val items1 = listOf(
            q_2.a(
                    "titleDetails", s_2.a(
                             TitleDetail.type
                    )
            )
                    .e(titleDetails2)
                    .c(),
            q_2.a(
                    "number", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "releaseYear", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "genres", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "rating", Rating.type
            )
                    .e(rating2)
                    .c(),
            q_2.a(
                    "images", Images.type
            )
                    .e(images2)
                    .c(),
            q_2.a(
                    "description", Description.type
            )
                    .e(description2)
                    .c(),
            q_2.a(
                    "duration", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "airDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "closedCaptions", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "orderablePricingPlan", s_2.a(
                             PricingPlan.type
                    )
            )
                    .e(orderablePricingPlan2)
                    .c(),
            q_2.a(
                    "lockerContext", LockerContext.type
            )
                    .e(lockerContext2)
                    .c(),
            q_2.a(
                    "progress", TitleProgressInformation.type
            )
                    .e(progress2)
                    .c()
    )
    /**
     * This wraps items1 under "items" for the inner "children" field.
     */
    private val children1 = listOf(
            q_2.a(
                    "items", s_2.a(
                             Product.type
                    )
            )
                    .e(items1)
                    .c()
    )
    /**
     * These are the fields of each product under the top-level "children". This level adds credits
     * and productGroupId beside its own "children" field, and uses the "1" variants of the shared
     * sub-lists.
     */
    private val items = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "releaseYear", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "duration", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "productGroupId", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "airDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "genres", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "number", GraphQLInt.type
            )
                    .c(),
            q_2.a(
                    "rating", Rating.type
            )
                    .e(rating1)
                    .c(),
            q_2.a(
                    "titleDetails", s_2.a(
                             TitleDetail.type
                    )
            )
                    .e(titleDetails1)
                    .c(),
            q_2.a(
                    "description", Description.type
            )
                    .e(description1)
                    .c(),
            q_2.a(
                    "credits", s_2.a(
                             Credit.type
                    )
            )
                    .e(credits1)
                    .c(),
            q_2.a(
                    "orderablePricingPlan", s_2.a(
                             PricingPlan.type
                    )
            )
                    .e(orderablePricingPlan1)
                    .c(),
            q_2.a(
                    "lockerContext", LockerContext.type
            )
                    .e(lockerContext1)
                    .c(),
            q_2.a(
                    "progress", TitleProgressInformation.type
            )
                    .e(progress1)
                    .c(),
            q_2.a(
                    "images", Images.type
            )
                    .e(images1)
                    .c(),
            q_2.a(
                    "children", ProductList.type
            )
                    .a("productList")
                    .b(
                            listOf(
                                    o_2.a(
                                            "paging",
                                            mapOf(
                                                    "number" to
                                                            y_2("pageNumberEpisodes"),
                                                    "size" to y_2("pageSizeEpisodes")
                                            )
                                    )
                                            .a()
                            )
                    )
                    .e(children1)
                    .c()
    )
    /**
     * This wraps items under "items" for the top-level "children" field.
     */
    private val children = listOf(
            q_2.a(
                    "items", s_2.a(
                             Product.type
                    )
            )
                    .e(items)
                    .c()
    )
    /**
     * These are the top-level product's fields. Only this level selects studios, trailers, sound
     * and screen formats, and the full titleDetails and lockerContext trees.
     */
    private val product = listOf(
            q_2.a(
                    "name", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "productGroupId", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "productPage", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "studios", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "studioSubLabel", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "trailers", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "genres", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "duration", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "type", ProductTypeEnum.type
            )
                    .c(),
            q_2.a(
                    "releaseYear", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "redboxReleaseDate", DateTime.type
            )
                    .c(),
            q_2.a(
                    "physicalTitleMessage", GraphQLString.type
            )
                    .c(),
            q_2.a(
                    "canPurchasePhysical", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "originalLanguages", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "soundFormats", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "closedCaptions", GraphQLBoolean.type
            )
                    .c(),
            q_2.a(
                    "screenFormats", s_2.a(
                             GraphQLString.type
                    )
            )
                    .c(),
            q_2.a(
                    "rating", Rating.type
            )
                    .e(rating)
                    .c(),
            q_2.a(
                    "images", Images.type
            )
                    .e(images)
                    .c(),
            q_2.a(
                    "description", Description.type
            )
                    .e(description)
                    .c(),
            q_2.a(
                    "titleDetails", s_2.a(
                             TitleDetail.type
                    )
            )
                    .e(titleDetails)
                    .c(),
            q_2.a(
                    "credits", s_2.a(
                             Credit.type
                    )
            )
                    .e(credits)
                    .c(),
            q_2.a(
                    "lockerContext", LockerContext.type
            )
                    .e(lockerContext)
                    .c(),
            q_2.a(
                    "orderablePricingPlan", s_2.a(
                             PricingPlan.type
                    )
            )
                    .e(orderablePricingPlan)
                    .c(),
            q_2.a(
                    "progress", TitleProgressInformation.type
            )
                    .e(progress)
                    .c(),
            q_2.a(
                    "children", ProductList.type
            )
                    .a("productList")
                    .b(
                            listOf(
                                    o_2.a(
                                            "paging",
                                            mapOf(
                                                    "number" to
                                                            y_2("pageNumberSeasons"),
                                                    "size" to y_2("pageSizeSeasons")
                                            )
                                    )
                                            .a()
                            )
                    )
                    .e(children)
                    .c()
    )
    /**
     * This is the only public member. The product field takes "id" from "productId" and "idType"
     * from "idType", and the same two strings appear in ProductEntitlementQuerySelections.
     */
    val __root: List<w_2> = listOf(
            q_2.a(
                    "product", Product.type
            )
                    .b(
                            listOf(
                                    o_2.a("id", y_2("productId"))
                                            .a(),
                                    o_2.a("idType", y_2("idType"))
                                            .a()
                            )
                    )
                    .e(product)
                    .c()
    )
}
