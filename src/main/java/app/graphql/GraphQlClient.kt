/*
 * Wraps one Apollo GraphQL client with a suspend method per server operation. The client is built
 * once, when the object is constructed. It points at the remote-config API base URL, uses the
 * NetworkOnly fetch policy, sends requests through OkHttp with the shared client interceptors plus
 * the auth interceptor, and keeps a 4 MiB HTTP cache. Each method maps its arguments onto one
 * generated query or mutation. Some methods then apply a per-call cache policy through
 * applyCachePolicy, and the method returns the raw ApolloResponse without inspecting it. Some
 * mutations follow up with a fresh fetch of related data, and the browse and search methods record
 * an analytics event for pages past the first.
 */
package app.graphql

import android.content.Context
import android.net.Uri

import app.auth.AuthInterceptor
import app.di2.RedboxSdk
import app.remoteconfig.FBConfig

import analytics2.AnalyticsTracker

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.apollographql.apollo3.network.okHttpClient

import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.ActivateOfferMutation
import com.lanvarel.android.sdk.graphql.AddDeviceMutation
import com.lanvarel.android.sdk.graphql.AddItemToWishListMutation
import com.lanvarel.android.sdk.graphql.AddStoreMutation
import com.lanvarel.android.sdk.graphql.AllSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.AvailableStreamsQuery
import com.lanvarel.android.sdk.graphql.AvodStreamsQuery
import com.lanvarel.android.sdk.graphql.BrowseDigitalProductsQuery
import com.lanvarel.android.sdk.graphql.BrowsePhysicalProductsQuery
import com.lanvarel.android.sdk.graphql.CalculateGooglePlayQuoteMutation
import com.lanvarel.android.sdk.graphql.CalculateOrderQuoteQuery
import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation
import com.lanvarel.android.sdk.graphql.CollectionWidgetQuery
import com.lanvarel.android.sdk.graphql.ConsentToBillingForSubsciptionMutation
import com.lanvarel.android.sdk.graphql.CustomerSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery
import com.lanvarel.android.sdk.graphql.FavoriteStoresQuery
import com.lanvarel.android.sdk.graphql.GetDevicesQuery
import com.lanvarel.android.sdk.graphql.LiveTvReelsQuery
import com.lanvarel.android.sdk.graphql.LockerQuery
import com.lanvarel.android.sdk.graphql.MeSubscriptionsQuery
import com.lanvarel.android.sdk.graphql.MoreLikeThisAndUserReviewsQuery
import com.lanvarel.android.sdk.graphql.WelsaBexInfoQuery
import com.lanvarel.android.sdk.graphql.WelsaBexOffersInfoQuery
import com.lanvarel.android.sdk.graphql.WelsaBexPromosQuery
import com.lanvarel.android.sdk.graphql.WelsaBexTransactionHistoryQuery
import com.lanvarel.android.sdk.graphql.NearByStoresQuery
import com.lanvarel.android.sdk.graphql.OrderTransactionHistoryQuery
import com.lanvarel.android.sdk.graphql.PageWidgetsQuery
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsByIdQuery
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsQuery
import com.lanvarel.android.sdk.graphql.PhysicalTransactionsQuery
import com.lanvarel.android.sdk.graphql.ProductDetailsQuery
import com.lanvarel.android.sdk.graphql.ProductEntitlementQuery
import com.lanvarel.android.sdk.graphql.ProductsByTitleIdsQuery
import com.lanvarel.android.sdk.graphql.ProfileQuery
import com.lanvarel.android.sdk.graphql.ReelByIdQuery
import com.lanvarel.android.sdk.graphql.ReelCollectionQuery
import com.lanvarel.android.sdk.graphql.ReelCollectionWithLiveTvReelQuery
import com.lanvarel.android.sdk.graphql.RemoveDeviceMutation
import com.lanvarel.android.sdk.graphql.RemoveDownloadMutation
import com.lanvarel.android.sdk.graphql.RemoveItemFromWishListMutation
import com.lanvarel.android.sdk.graphql.RemoveStoreMutation
import com.lanvarel.android.sdk.graphql.SearchProductQuery
import com.lanvarel.android.sdk.graphql.StoreByIdQuery
import com.lanvarel.android.sdk.graphql.StoreFrontAdsQuery
import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery
import com.lanvarel.android.sdk.graphql.SubmitFullyDiscountedTitleOrderMutation
import com.lanvarel.android.sdk.graphql.SubmitOrderMutation
import com.lanvarel.android.sdk.graphql.SubmitSubscriptionOrderMutation
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery
import com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery
import com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation
import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation
import com.lanvarel.android.sdk.graphql.UserReviewsQuery
import com.lanvarel.android.sdk.graphql.WishListQuery
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.DownloadStateEnum
import com.lanvarel.android.sdk.graphql.type.DrmType
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.ManifestType
import com.lanvarel.android.sdk.graphql.type.MediumTypeEnum
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.PlatformEnum
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

import redbox.extensions.addClientInterceptors
import redbox.extensions.applyCachePolicy

import java.io.File

import okhttp3.OkHttpClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Implements KoinComponent so that inject and get can resolve the tracker, the auth interceptor
 * and the Android Context from Koin. All methods share the single apolloClient field, and
 * cancelPendingQueries clears that same client's HTTP cache.
 */
class GraphQlClient : KoinComponent {

    /**
     * The injected values resolve lazily, but apolloClient reads authInterceptor and the Koin Context
     * while this object is being built. Both must already be registered in Koin before
     * construction.
     */
    private val analytics by inject<AnalyticsTracker>()
    /**
     * Kotlin runs property initializers in declaration order, so this delegate must stay above
     * apolloClient. If it were moved below, the delegate would not exist yet when the client
     * builder reads authInterceptor, and construction would fail.
     */
    private val authInterceptor by inject<AuthInterceptor>()
    /**
     * One adapter instance is registered for the DateTime scalar. Like authInterceptor, it must be
     * initialized before apolloClient, or null would reach addCustomScalarAdapter.
     */
    private val dateTimeAdapter = DateTimeAdapter()
    /**
     * The server URL is fixed at construction: the remote-config apiBaseUrl with the encoded
     * segment "hcgraphql" appended, so a base path "/api" becomes "/api/hcgraphql". The cache
     * lives in "apolloCache" under the app cache directory and holds at most 1024 * 1024 * 4 =
     * 4,194,304 bytes. OkHttp runs application interceptors in the order they are added, so the
     * client interceptors run before authInterceptor. Any call without applyCachePolicy keeps the
     * NetworkOnly default set here.
     */
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(Uri.parse(FBConfig.values().apiBaseUrl).buildUpon().appendEncodedPath("hcgraphql").build().toString())
        .httpFetchPolicy(HttpFetchPolicy.NetworkOnly)
        .okHttpClient(
            OkHttpClient.Builder().addClientInterceptors().addInterceptor(interceptor = authInterceptor).build()
        )
        .httpCache(File(get<Context>().applicationContext.cacheDir, "apolloCache"), 1024L * 1024 * 4)
        .addCustomScalarAdapter(
            DateTime.type, dateTimeAdapter
        ).build()


    /**
     * Records an analytics event only for later pages of a paged listing. The browse and search
     * methods call this before they send their query, so an event is recorded even if that query
     * then fails.
     */
    private fun trackAnalyticsEvent(
        eventName: String,
        page: Int,
        category: String? = null,
        subcategory: String? = null,
        searchString: String? = null,
        objectsLoaded: Int? = null
    ) {
        // Only pages above 1 count. For example, page 1 records nothing and page 2 records one
        // event, and page 0 or a negative page also records nothing. The search and browse methods
        // pass their page number straight in.
        if (page > 1) {
            // The event goes only to the SEND_ON_DEMAND tracker, passed through the vararg spread.
            // Category, subcategory and objectsLoaded stay null for every caller shown, and only
            // search sets searchString.
            analytics.track(
                event = AnalyticsEventsEnum.Event(
                    name = eventName,
                    page = page,
                    category = category,
                    subcategory = subcategory,
                    searchString = searchString,
                    objectsLoaded = objectsLoaded
                ),
                selectedTrackers = *intArrayOf(AnalyticsTracker.SEND_ON_DEMAND)
            )
        }
    }

    /**
     * Paged locker fetch. No cache policy is applied, so it runs under the client's NetworkOnly
     * default.
     */
    suspend fun fetchLocker(
        page: Int, pageSize: Int
    ): ApolloResponse<LockerQuery.Data> {
        return apolloClient.query(
            query = LockerQuery(
                pageNumber = page, pageSize = pageSize
            )
        ).execute()
    }

    /**
     * Sends all twelve profile fields in a single mutation. The email argument is sent as
     * notificationEmailAddress. No cache policy is applied.
     */
    suspend fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        displayName: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        dayOfBirth: Int?,
        monthOfBirth: Int?,
        phone: String?,
        zip: String?,
        state: String?,
        email: String?
    ): ApolloResponse<UpdateUserProfileMutation.Data> {
        // Every field is wrapped in Optional.Present, even the nullable ones. A null is therefore
        // sent as an explicit null, never left out of the request.
        return apolloClient.mutation(
            UpdateUserProfileMutation(
                dayOfBirth = Optional.Present(dayOfBirth),
                monthOfBirth = Optional.Present(monthOfBirth),
                city = Optional.Present(city),
                displayName = Optional.Present(displayName),
                notificationEmailAddress = Optional.Present(email),
                firstName = Optional.Present(firstName),
                lastName = Optional.Present(lastName),
                addressLine1 = Optional.Present(addressLine1),
                addressLine2 = Optional.Present(addressLine2),
                phone = Optional.Present(phone),
                zip = Optional.Present(zip),
                state = Optional.Present(state)
            )
        ).execute()
    }

    /** The signed-in customer's plans of a vendor; refetchCache skips a cached answer. */
    suspend fun fetchMySubscriptionPlans(
        vendor: VendorsEnum?, refetchCache: Boolean
    ): ApolloResponse<MeSubscriptionsQuery.Data> = fetchMeSubscriptions(vendor, cacheFirst = !refetchCache)

    /**
     * Fetches "more like this" items and user reviews in one query, each with its own page number
     * and page size. For example, a call with defaults asks for page 1 of 10 similar items and
     * page 1 of 20 reviews. The default for shouldShowReviews is evaluated on each call, so a
     * remote-config change takes effect on the next call without rebuilding this object.
     */
    suspend fun fetchMoreLikeThisAndUserReviews(
        productId: String,
        page: Int = 1,
        pageSize: Int = 10,
        reviewpage: Int = 1,
        reviewpageSize: Int = 20,
        cacheFirst: Boolean = true,
        cacheMillis: Long = 30,
        pite: ProductIdTypeEnum = ProductIdTypeEnum.REDBOXPRODUCTGROUPID,
        shouldShowReviews: Boolean = FBConfig.values().isUserReviewsEnabled
    ): ApolloResponse<MoreLikeThisAndUserReviewsQuery.Data> {
        // cacheFirst and cacheMillis go to applyCachePolicy before execute. With the defaults, a
        // cached answer within the 30 limit can be served.
        return apolloClient.query(
            query = MoreLikeThisAndUserReviewsQuery(
                productId = productId,
                idType = pite,
                pageNumberMoreLikeThis = page,
                pageSizeMoreLikeThis = pageSize,
                pageNumberUserReviews = reviewpage,
                pageSizeUserReviews = reviewpageSize,
                isReviewsEnabled = shouldShowReviews
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Also used by acceptOffer, which calls it with cacheFirst = false to refresh the offers after
     * an activation.
     */
    suspend fun fetchWelsaBexOffersInfo(
        cacheFirst: Boolean = true,
        cacheMillis: Long = 20
    ): ApolloResponse<WelsaBexOffersInfoQuery.Data> {
        return apolloClient.query(
            query = WelsaBexOffersInfoQuery()
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Cache-first by default with a limit of 10, the shortest default limit among the cache-first
     * methods here.
     */
    suspend fun fetchWelsaBexInfo(
        cacheFirst: Boolean = true,
        cacheMillis: Long = 10
    ): ApolloResponse<WelsaBexInfoQuery.Data> {
        return apolloClient.query(
            query = WelsaBexInfoQuery()
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Both filters are wrapped in Optional.Present, so a null argument is sent as an explicit
     * null, not left out. No cache policy is applied.
     */
    suspend fun fetchWelsaBexPromos(
        mediumType: MediumTypeGroupEnum?,
        purchaseType: PurchaseTypeEnum?,
    ): ApolloResponse<WelsaBexPromosQuery.Data> {
        return apolloClient.query(
            query = WelsaBexPromosQuery(mediumTypeGroup = Optional.Present(mediumType), purchaseType = Optional.Present(purchaseType))
        ).execute()
    }

    /**
     * This method's page defaults to 0, unlike the methods that default to page 1.
     * shouldShowDetails is a non-null Boolean, so presentIfNotNull always yields Present and
     * perksUsed is always sent.
     */
    suspend fun fetchWelsaBexTransactionHistory(
        cacheFirst: Boolean = true,
        cacheMillis: Long = 60,
        page: Int = 0,
        pageSize: Int = 10,
        shouldShowDetails: Boolean = false
    ): ApolloResponse<WelsaBexTransactionHistoryQuery.Data> {
        return apolloClient.query(
            query = WelsaBexTransactionHistoryQuery(
                pageNumber = page, pageSize = pageSize, perksUsed = Optional.presentIfNotNull(shouldShowDetails)
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Network-first by default with a limit of 2. vendor is always Present, so a null vendor is
     * sent as an explicit null. fetchMySubscriptionPlans reaches this method with cacheFirst set
     * to the inverse of its refetchCache flag.
     */
    suspend fun fetchMeSubscriptions(
        vendor: VendorsEnum?,
        cacheFirst: Boolean = false,
        cacheMillis: Long = 2
        ): ApolloResponse<MeSubscriptionsQuery.Data> {
        return apolloClient.query(
            query = MeSubscriptionsQuery(vendor = Optional.Present(vendor))
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * zipcode is sent only when non-null. By default, the flag passed as includeInventory is true
     * exactly when a zipcode is given. For example, fetchNearbyStores(lat, lon, null) omits that
     * field and sends false with a 30-mile radius, page 1 and 20 items per page. No cache policy
     * is applied.
     */
    suspend fun fetchNearbyStores(
        latitude: Float,
        longitude: Float,
        zipcode: String?,
        distance: Int = 30,
        page: Int = 1,
        itemsPerPage: Int = 20,
        shouldReturnOnlyStoresMatchingZipcode: Boolean = zipcode != null
    ): ApolloResponse<NearByStoresQuery.Data> {
        return apolloClient.query(
            query = NearByStoresQuery(
                latitude = latitude,
                longitude = longitude,
                radiusMiles = distance,
                productId = Optional.presentIfNotNull(zipcode),
                pageNumber = page,
                pageSize = itemsPerPage,
                includeInventory = shouldReturnOnlyStoresMatchingZipcode
            )
        ).execute()
    }

    /**
     * cacheReturn is passed to applyCachePolicy as useCache, and cacheExpirationTime as its
     * expiry in minutes.
     */
    suspend fun fetchPageWidgets(
        pageName: String,
        cacheReturn: Boolean,
        cacheExpirationTime: Long,
        offset: Int,
        limit: Int
    ): ApolloResponse<PageWidgetsQuery.Data> {
        // offset is sent as the page number and limit as the page size. The caller's cache
        // arguments are always applied, since they have no defaults.
        return apolloClient.query(
            query = PageWidgetsQuery(
                storeFrontId = pageName,
                pageNumber = offset,
                pageSize = limit
            )
        ).applyCachePolicy(
            useCache = cacheReturn, cacheMinutes = cacheExpirationTime
        ).execute()
    }

    /**
     * Looks up one physical transaction by its numeric id, with no cache policy.
     */
    suspend fun fetchPhysicalTransactionDetailsById(
        orderId: Long
    ): ApolloResponse<PhysicalTransactionDetailsByIdQuery.Data> {
        return apolloClient.query(
            query = PhysicalTransactionDetailsByIdQuery(transactionId = orderId)
        ).execute()
    }

    /**
     * Takes no arguments and applies no cache policy, so each call returns the server's current
     * list.
     */
    suspend fun fetchPhysicalTransactions(): ApolloResponse<PhysicalTransactionsQuery.Data> {
        return apolloClient.query(
            query = PhysicalTransactionsQuery()
        ).execute()
    }

    /**
     * Same kind of lookup as fetchPhysicalTransactionDetailsById, but keyed by a string sent as
     * orderId.
     */
    suspend fun fetchPhysicalTransactionDetails(
        transactionNumber: String
    ): ApolloResponse<PhysicalTransactionDetailsQuery.Data> {
        return apolloClient.query(
            query = PhysicalTransactionDetailsQuery(orderId = transactionNumber)
        ).execute()
    }

    /**
     * The season and episode lists always start at page 1. Their page sizes are read from
     * remote config on each call.
     */
    suspend fun fetchProductDetails(
        titleId: String,
        cacheFirst: Boolean,
        cacheMillis: Long,
        pite: ProductIdTypeEnum
    ): ApolloResponse<ProductDetailsQuery.Data> {
        // FBConfig.values() is read twice while the query is built, once for each page size. The
        // caller must supply the cache flag and limit.
        return apolloClient.query(
            query = ProductDetailsQuery(
                productId = titleId,
                idType = pite,
                pageNumberSeasons = 1,
                pageSizeSeasons = FBConfig.values().tvShowSeasonsSize,
                pageNumberEpisodes = 1,
                pageSizeEpisodes = FBConfig.values().tvShowEpisodesSize
            )
        ).applyCachePolicy(
            useCache = cacheFirst, cacheMinutes = cacheMillis
        ).execute()
    }

    /**
     * No cache policy is applied, so each entitlement check runs under the client's NetworkOnly
     * default.
     */
    suspend fun fetchProductEntitlement(
        titleId: String,
        pite: ProductIdTypeEnum
    ): ApolloResponse<ProductEntitlementQuery.Data> {
        return apolloClient.query(
            query = ProductEntitlementQuery(productId = titleId, idType = pite)
        ).execute()
    }

    /**
     * The id list is sent as given, so an empty list produces a request with an empty titleIds
     * list. Network-first by default with a limit of 30.
     */
    suspend fun fetchProductsByTitleIds(
        titleIds: List<String>,
        cacheFirst: Boolean = false,
        cacheMillis: Long = 30
    ): ApolloResponse<ProductsByTitleIdsQuery.Data> {
        return apolloClient.query(
            query = ProductsByTitleIdsQuery(titleIds = titleIds)
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Network-first by default, with the largest default limit here (180). That limit only matters
     * when a caller passes cacheFirst = true.
     */
    suspend fun fetchProfile(
        cacheFirst: Boolean = false,
        cacheMillis: Long = 180
    ): ApolloResponse<ProfileQuery.Data> {
        return apolloClient.query(
            query = ProfileQuery()
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * shouldShowDetails is sent as the isTv variable. All paging and cache values come from the
     * caller.
     */
    suspend fun fetchReelById(
        reelId: String,
        cacheFirst: Boolean,
        cacheMillis: Long,
        page: Int,
        pageSize: Int,
        shouldShowDetails: Boolean
    ): ApolloResponse<ReelByIdQuery.Data> {
        return apolloClient.query(
            query = ReelByIdQuery(
                reelId = reelId,
                pageNumber = page,
                pageSize = pageSize,
                isTv = shouldShowDetails,
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * reelId is always Present. sort is sent as pageId only when non-null, so a null sort leaves
     * that variable out of the request.
     */
    suspend fun fetchReelCollection(
        reelId: String,
        cacheFirst: Boolean,
        cacheMillis: Long,
        page: Int,
        pageSize: Int,
        sort: String?,
        shouldShowDetails: Boolean
    ): ApolloResponse<ReelCollectionQuery.Data> {
        return apolloClient.query(
            query = ReelCollectionQuery(
                collectionId = Optional.Present(reelId),
                pageId = Optional.presentIfNotNull(sort),
                pageNumber = page,
                pageSize = pageSize,
                isTv = shouldShowDetails
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * The method returns the mutation's response, not the refetch's. The refetch result is
     * discarded; it only refreshes the offers data.
     */
    suspend fun acceptOffer(
        offerId: String
    ): ApolloResponse<ActivateOfferMutation.Data> {
        val response = apolloClient.mutation(
            mutation = ActivateOfferMutation(offerCode = offerId)
        ).execute()

        // Runs after the mutation whatever its response holds, because the response is not
        // inspected. Because it is awaited, if this refetch throws, the exception reaches the
        // caller in place of the mutation response.
        fetchWelsaBexOffersInfo(cacheFirst = false, cacheMillis = 20)

        return response
    }

    /**
     * Same argument mapping as fetchReelCollection, for the query that also carries the live-TV
     * reel.
     */
    suspend fun fetchReelCollectionWithLiveTvReel(
        reelId: String,
        cacheFirst: Boolean,
        cacheMillis: Long,
        page: Int,
        pageSize: Int,
        sort: String?,
        shouldShowDetails: Boolean
    ): ApolloResponse<ReelCollectionWithLiveTvReelQuery.Data> {
        return apolloClient.query(
            query = ReelCollectionWithLiveTvReelQuery(
                collectionId = Optional.Present(reelId),
                pageId = Optional.presentIfNotNull(sort),
                pageNumber = page,
                pageSize = pageSize,
                isTv = shouldShowDetails
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * deviceMake is sent as deviceType and deviceManufacturer as nickName.
     */
    suspend fun addDevice(
        deviceId: String,
        deviceMake: String,
        deviceManufacturer: String
    ): ApolloResponse<AddDeviceMutation.Data> {
        return apolloClient.mutation(
            mutation = AddDeviceMutation(
                deviceId = deviceId,
                deviceType = deviceMake,
                nickName = deviceManufacturer
            )
        ).execute()
    }

    /**
     * The numeric store id is converted to its decimal string. For example, 42 is sent as "42".
     */
    suspend fun addStore(storeId: Int): ApolloResponse<AddStoreMutation.Data> {
        return apolloClient.mutation(
            AddStoreMutation(
                storeId = storeId.toString()
            )
        ).execute()
    }

    /**
     * A null storeId is replaced with an empty string rather than rejected, so the request is
     * still sent.
     */
    suspend fun fetchStoreById(storeId: String?): ApolloResponse<StoreByIdQuery.Data> {
        return apolloClient.query(
            query = StoreByIdQuery(
                storeId = storeId ?: ""
            )
        ).execute()
    }

    /**
     * Adds one product group to the wish list. If the caller asks, the wish list is then refetched
     * with cacheFirst = false.
     */
    suspend fun addToWishList(
        eprid: String, shouldFetchWishList: Boolean
    ): ApolloResponse<AddItemToWishListMutation.Data> {

        val response = apolloClient.mutation(
            mutation = AddItemToWishListMutation(
                productGroupId = eprid
            )
        ).execute()

        // The refetch result is discarded, and this call returns the mutation response. An
        // exception from the refetch still reaches the caller.
        if (shouldFetchWishList) fetchWishList(
            cacheFirst = false, cacheMillis = 5
        )

        return response
    }

    /**
     * Cache-first by default with a limit of 30. The platform defaults to ANDROID.
     */
    suspend fun fetchStoreFrontAds(
        platform: PlatformEnum = PlatformEnum.ANDROID,
        cacheFirst: Boolean = true,
        cacheMillis: Long = 30
    ): ApolloResponse<StoreFrontAdsQuery.Data> {
        return apolloClient.query(
            query = StoreFrontAdsQuery(
                platform = platform
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Each nullable filter goes through presentIfNotNull, so a null filter is left out of the
     * request, not sent as null. Page and page size are always sent.
     */
    suspend fun browseDigitalProducts(
        page: Int,
        pageSize: Int,
        genre: List<GenreEnum>?,
        tags: List<String>?,
        isFree: Boolean?,
        isNew: Boolean?,
        sort: String?
    ): ApolloResponse<BrowseDigitalProductsQuery.Data> {
        // The event is recorded before the query runs, and only when page is above 1.
        trackAnalyticsEvent(
            eventName = "digital_products", page = page
        )
        return apolloClient.query(
            query = BrowseDigitalProductsQuery(
                genres = Optional.presentIfNotNull(genre),
                isSellable = Optional.presentIfNotNull(isFree),
                isRentable = Optional.presentIfNotNull(isNew),
                ratings = Optional.presentIfNotNull(tags),
                sortBy = Optional.presentIfNotNull(sort),
                pageNumber = page,
                pageSize = pageSize
            )
        ).execute()
    }

    /**
     * Same pattern as browseDigitalProducts, with two more filters: the format list and priceId,
     * which is sent as kioskId. Each is left out when null.
     */
    suspend fun browsePhysicalProducts(
        page: Int,
        pageSize: Int,
        mediumTypeGroup: List<MediumTypeEnum>?,
        genre: List<GenreEnum>?,
        tags: List<String>?,
        priceId: Long?,
        isFree: Boolean?,
        isNew: Boolean?,
        sort: String?
    ): ApolloResponse<BrowsePhysicalProductsQuery.Data> {
        trackAnalyticsEvent(
            eventName = "physical_products", page = page
        )
        return apolloClient.query(
            query = BrowsePhysicalProductsQuery(
                formats = Optional.presentIfNotNull(mediumTypeGroup),
                genres = Optional.presentIfNotNull(genre),
                isSellable = Optional.presentIfNotNull(isFree),
                isRentable = Optional.presentIfNotNull(isNew),
                kioskId = Optional.presentIfNotNull(priceId),
                ratings = Optional.presentIfNotNull(tags),
                sortBy = Optional.presentIfNotNull(sort),
                pageNumber = page,
                pageSize = pageSize
            )
        ).execute()
    }

    /**
     * Both strings are required and sent as given. No cache policy is applied.
     */
    suspend fun fetchStreamingAllowed(
        countryCode: String,
        zipCode: String
    ): ApolloResponse<StreamingAllowedQuery.Data> {
        return apolloClient.query(
            query = StreamingAllowedQuery(redboxTitleId = countryCode, viewContentReference = zipCode)
        ).execute()
    }

    /**
     * promoCode goes through orEmpty, so null becomes an empty string. A null sessionId is
     * replaced with the SDK's platformName. productId, storeCode and isNewRelease are left out of
     * the request when null.
     */
    suspend fun calculateGooglePlayQuote(
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        promoCode: String?,
        sessionId: String?,
        storeCode: String?,
        isNewRelease: Boolean?
    ): ApolloResponse<CalculateGooglePlayQuoteMutation.Data> {
        return apolloClient.mutation(
            mutation = CalculateGooglePlayQuoteMutation(
                promoCode = Optional.presentIfNotNull(productId),
                purchaseType = purchaseType,
                quality = quality,
                titleId = promoCode.orEmpty(),
                deviceType = sessionId ?: RedboxSdk.config.platformName,
                tivoQueryId = Optional.presentIfNotNull(storeCode),
                usePerksPoints = Optional.presentIfNotNull(isNewRelease)
            )
        ).execute()
    }

    /**
     * The single transactionType is wrapped in a one-element list, and offset is sent as
     * timeInterval.
     */
    suspend fun fetchOrderTransactionHistory(
        transactionType: OrderItemTypeEnum, offset: Int
    ): ApolloResponse<OrderTransactionHistoryQuery.Data> {
        return apolloClient.query(
            query = OrderTransactionHistoryQuery(
                orderType = Optional.Present(listOf(transactionType)), timeInterval = offset
            )
        ).execute()
    }

    /**
     * Unlike calculateGooglePlayQuote, this is a query. productId and isNewRelease are wrapped in
     * Optional.Present here, so a null is sent as an explicit null, not left out. The orEmpty and
     * platformName fallbacks match the other quote methods.
     */
    suspend fun calculateOrderQuote(
        amount: Long,
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        promoCode: String?,
        sessionId: String?,
        isNewRelease: Boolean?
    ): ApolloResponse<CalculateOrderQuoteQuery.Data> {
        return apolloClient.query(
            query = CalculateOrderQuoteQuery(
                paymentInstrumentId = amount,
                promoCode = Optional.Present(productId),
                purchaseType = purchaseType,
                quality = quality,
                redboxTitleId = promoCode.orEmpty(),
                deviceType = sessionId ?: RedboxSdk.config.platformName,
                usePerksPoints = Optional.Present(isNewRelease)
            )
        ).execute()
    }

    /**
     * All three arguments are required and sent as given, with no cache policy.
     */
    suspend fun fetchTvodPerksQuote(
        productId: String,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum
    ): ApolloResponse<TvodPerksQuoteQuery.Data> {
        return apolloClient.query(
            query = TvodPerksQuoteQuery(
                redboxTitleId = productId, purchaseType = purchaseType, quality = quality
            )
        ).execute()
    }

    /**
     * Sends only the subscription id, with no cache policy.
     */
    suspend fun cancelSubscription(
        subscriptionId: String
    ): ApolloResponse<CancelSubscriptionMutation.Data> {
        return apolloClient.mutation(
            mutation = CancelSubscriptionMutation(id = subscriptionId)
        ).execute()
    }

    /**
     * Network-first by default with a limit of 5. The wish-list mutations call it with these same
     * values after a change.
     */
    suspend fun fetchWishList(
        cacheFirst: Boolean = false, cacheMillis: Long = 5
    ): ApolloResponse<WishListQuery.Data> {
        return apolloClient.query(
            query = WishListQuery()
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    // Clears the HTTP response cache of the client.
    fun cancelPendingQueries() {
        // Clears every entry in the client's HTTP cache, so a later cache-first call finds nothing
        // cached and fetches from the network until the cache fills again.
        apolloClient.httpCache.clearAll()
    }

    /**
     * The platform is always sent as ANDROID, whatever the SDK's platformName says.
     */
    suspend fun consentToBilling(
        subscriptionId: String
    ): ApolloResponse<ConsentToBillingForSubsciptionMutation.Data> {
        return apolloClient.mutation(
            mutation = ConsentToBillingForSubsciptionMutation(
                id = subscriptionId, platform = PlatformEnum.ANDROID
            )
        ).execute()
    }

    /**
     * Network-first by default with a limit of 5. All three identifiers are required and non-null.
     */
    suspend fun fetchSubscriptionQuote(
        planId: String,
        amount: Long,
        promoCode: String,
        cacheFirst: Boolean = false,
        cacheMillis: Long = 5
    ): ApolloResponse<SubscriptionQuoteQuery.Data> {
        return apolloClient.query(
            query = SubscriptionQuoteQuery(
                deviceType = planId, paymentInstrumentId = amount, subscriptionPlanId = promoCode
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * vendor, sessionId and scope are each wrapped in Optional.Present, so a null is sent as an
     * explicit null. includeInactive is sent as detailed. Cache-first by default with a limit of
     * 2.
     */
    suspend fun fetchCustomerSubscriptionPlans(
        vendor: VendorsEnum?,
        sessionId: String?,
        scope: CustomerSubscriptionPlanFilterScopeEnum?,
        includeInactive: Boolean = false,
        cacheFirst: Boolean = true,
        cacheMillis: Long = 2
    ): ApolloResponse<CustomerSubscriptionPlansQuery.Data> {
        return apolloClient.query(
            query = CustomerSubscriptionPlansQuery(
                vendor = Optional.Present(vendor),
                subscriptionId = Optional.Present(sessionId),
                scopedTo = Optional.Present(scope),
                detailed = includeInactive
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Sends only the device id, with no cache policy.
     */
    suspend fun removeDevice(
        deviceId: String
    ): ApolloResponse<RemoveDeviceMutation.Data> {
        return apolloClient.mutation(
            mutation = RemoveDeviceMutation(
                deviceId = deviceId
            )
        ).execute()
    }

    /**
     * Defaults to page 1 with 100 reviews per page, larger than the 20-review default in
     * fetchMoreLikeThisAndUserReviews. Cache-first by default with a limit of 30.
     */
    suspend fun fetchUserReviews(
        productId: String,
        page: Int = 1,
        pageSize: Int = 100,
        cacheFirst: Boolean = true,
        cacheMillis: Long = 30,
        pite: ProductIdTypeEnum = ProductIdTypeEnum.REDBOXPRODUCTGROUPID
    ): ApolloResponse<UserReviewsQuery.Data> {
        return apolloClient.query(
            query = UserReviewsQuery(
                productId = productId, idType = pite, pageNumberUserReviews = page, pageSizeUserReviews = pageSize
            )
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * The call is kept in a var so the optional header can be added before execute. Execution
     * happens only once, on the return line.
     */
    suspend fun removeDownload(
        productId: String, deleteAccessToken: String?
    ): ApolloResponse<RemoveDownloadMutation.Data> {

        var mutation = apolloClient.mutation(
            mutation = RemoveDownloadMutation(redboxTitleId = productId)
        )

        // The header is added to this request only when deleteAccessToken is non-null. Without it,
        // the request carries only the headers the client and its interceptors add.
        deleteAccessToken?.let {
            // For example, a token "abc" gives the header value "Bearer abc".
            mutation = mutation.addHttpHeader("Authorization", "Bearer $it")
        }

        return mutation.execute()
    }

    /**
     * Mirrors addToWishList. If asked, it refetches the wish list from the network and discards
     * that result, and returns the mutation response.
     */
    suspend fun removeFromWishList(
        eprid: String, shouldFetchWishList: Boolean
    ): ApolloResponse<RemoveItemFromWishListMutation.Data> {

        val response = apolloClient.mutation(
            mutation = RemoveItemFromWishListMutation(
                productGroupId = eprid
            )
        ).execute()

        if (shouldFetchWishList) fetchWishList(
            cacheFirst = false, cacheMillis = 5
        )

        return response
    }

    /**
     * Cache-first by default with a limit of 12. A null vendor is sent as an explicit null.
     */
    suspend fun fetchAllSubscriptionPlans(
        vendor: VendorsEnum?, cacheFirst: Boolean = true, cacheMillis: Long = 12
    ): ApolloResponse<AllSubscriptionPlansQuery.Data> {
        return apolloClient.query(
            query = AllSubscriptionPlansQuery(vendor = Optional.Present(vendor))
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Same string conversion of the numeric id as addStore.
     */
    suspend fun removeStore(storeId: Int): ApolloResponse<RemoveStoreMutation.Data> {
        return apolloClient.mutation(
            RemoveStoreMutation(
                storeId = storeId.toString()
            )
        ).execute()
    }

    /**
     * Streams are always requested for Widevine DRM with DASH manifests only.
     * The device type is the SDK's.
     */
    suspend fun fetchAvailableStreams(
        titleId: String, lType: LicenceType, stream: StreamAvailabilityType
    ): ApolloResponse<AvailableStreamsQuery.Data> {
        // lType and stream are each wrapped in Optional.Present. The DRM and format lists each
        // hold exactly one value.
        return apolloClient.query(
            query = AvailableStreamsQuery(
                redboxTitleId = titleId,
                deviceType = RedboxSdk.config.platformName,
                drmType = Optional.Present(listOf(DrmType.WIDEVINE)),
                format = Optional.Present(listOf(ManifestType.DASH)),
                licenceType = Optional.Present(lType),
                streamAvailability = Optional.Present(stream)
            )
        ).execute()
    }

    /**
     * Uses the same Widevine and DASH lists and SDK device type as fetchAvailableStreams. It sends
     * no licence or availability filter.
     */
    suspend fun fetchAvodStreams(
        titleId: String
    ): ApolloResponse<AvodStreamsQuery.Data> {
        return apolloClient.query(
            query = AvodStreamsQuery(
                redboxTitleId = titleId,
                deviceType = RedboxSdk.config.platformName,
                drmType = Optional.Present(listOf(DrmType.WIDEVINE)),
                format = Optional.Present(listOf(ManifestType.DASH))
            )
        ).execute()
    }

    /**
     * Takes no arguments and applies no cache policy.
     */
    suspend fun fetchDevices(): ApolloResponse<GetDevicesQuery.Data> {
        return apolloClient.query(
            query = GetDevicesQuery()
        ).execute()
    }

    /**
     * The caller must always supply the cache flag and limit, since they have no defaults.
     */
    suspend fun fetchCollectionWidget(
        collectionId: String,
        cacheFirst: Boolean,
        cacheMillis: Long
    ): ApolloResponse<CollectionWidgetQuery.Data> {
        return apolloClient.query(
            query = CollectionWidgetQuery(
                collectionId = collectionId,
            )
        ).applyCachePolicy(
            useCache = cacheFirst, cacheMinutes = cacheMillis
        ).execute()
    }

    /**
     * searchTerm is always Present, even when empty. mediumTypeGroup is left out when null.
     * dontTransform is sent as isTv.
     */
    suspend fun searchProducts(
        searchTerm: String,
        page: Int,
        pageSize: Int,
        mediumTypeGroup: MediumTypeGroupEnum?,
        dontTransform: Boolean
    ): ApolloResponse<SearchProductQuery.Data> {
        // Only searches past page 1 are recorded, and each event carries the search term.
        trackAnalyticsEvent(
            eventName = "Search", page = page, searchString = searchTerm
        )
        return apolloClient.query(
            query = SearchProductQuery(
                keyword = Optional.Present(searchTerm),
                pageNumber = page,
                pageSize = pageSize,
                mediumTypeGroup = Optional.presentIfNotNull(mediumTypeGroup),
                isTv = dontTransform
            )
        ).execute()

    }

    /**
     * vendor is non-null here and sent directly, not wrapped. Cache-first by default with a limit
     * of 5.
     */
    suspend fun fetchEligibleStarzForMe(
        vendor: VendorsEnum,
        cacheFirst: Boolean = true,
        cacheMillis: Long = 5
    ): ApolloResponse<EligibleStarzForMeQuery.Data> {
        return apolloClient.query(
            query = EligibleStarzForMeQuery(vendor = vendor)
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * The argument is sent as quoteId, and no payment fields are sent.
     */
    suspend fun submitFullyDiscountedTitleOrder(
        orderId: String
    ): ApolloResponse<SubmitFullyDiscountedTitleOrderMutation.Data> {
        return apolloClient.mutation(
            mutation = SubmitFullyDiscountedTitleOrderMutation(quoteId = orderId)
        ).execute()
    }

    /**
     * Follows calculateOrderQuote's mapping but as a mutation, and adds storeCode. productId,
     * storeCode and isNewRelease are all wrapped in Optional.Present, so nulls are sent
     * explicitly.
     */
    suspend fun submitOrder(
        amount: Long,
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        promoCode: String?,
        sessionId: String?,
        storeCode: String?,
        isNewRelease: Boolean?
    ): ApolloResponse<SubmitOrderMutation.Data> {
        return apolloClient.mutation(
            mutation = SubmitOrderMutation(
                paymentInstrumentId = amount,
                promoCode = Optional.Present(productId),
                purchaseType = purchaseType,
                quality = quality,
                redboxTitleId = promoCode.orEmpty(),
                deviceType = sessionId ?: RedboxSdk.config.platformName,
                tivoQueryId = Optional.Present(storeCode),
                usePerksPoints = Optional.Present(isNewRelease)
            )
        ).execute()
    }

    /**
     * Cache-first by default with a limit of 20.
     */
    suspend fun fetchFavoriteStores(
        cacheFirst: Boolean = true,
        cacheMillis: Long = 20
    ): ApolloResponse<FavoriteStoresQuery.Data> {
        return apolloClient.query(
            query = FavoriteStoresQuery()
        ).applyCachePolicy(cacheFirst, cacheMillis).execute()
    }

    /**
     * Only promoCode is optional. It is wrapped in Optional.Present, so a null promo code is sent
     * as an explicit null.
     */
    suspend fun submitSubscriptionOrder(
        subscriptionId: String,
        amount: Long,
        promoCode: String?,
        sessionId: String
    ): ApolloResponse<SubmitSubscriptionOrderMutation.Data> {
        return apolloClient.mutation(
            mutation = SubmitSubscriptionOrderMutation(
                deviceType = subscriptionId,
                paymentInstrumentId = amount,
                promoCode = Optional.Present(promoCode),
                subscriptionPlanId = sessionId
            )
        ).execute()
    }

    /**
     * progress is wrapped so it is always present.
     */
    suspend fun updateDownloadProgress(
        progress: Int, productId: String, state: DownloadStateEnum
    ): ApolloResponse<UpdateDownloadProgressMutation.Data> {
        // The state enum and product id are sent as given. No cache policy is applied.
        return apolloClient.mutation(
            UpdateDownloadProgressMutation(
                progressPercentage = Optional.Present(progress),
                redboxTitleId = productId,
                state = state
            )
        ).execute()
    }

    /**
     * Paging is fixed: reel page 1 of size 30 and item page 1 of size 100, so callers cannot ask
     * for later pages. reelId is always Present.
     */
    suspend fun fetchLiveTvReels(
        reelId: String
    ): ApolloResponse<LiveTvReelsQuery.Data> {
        return apolloClient.query(
            query = LiveTvReelsQuery(
                reelId = Optional.Present(reelId),
                reelPageNumber = 1,
                reelPageSize = 30,
                pageNumber = 1,
                pageSize = 100
            )
        ).execute()
    }

    /**
     * Both ids are required strings. paymentMethod is sent as paymentInstrumentId.
     */
    suspend fun updatePaymentForSubscription(
        subscriptionId: String, paymentMethod: String
    ): ApolloResponse<UpdatePaymentForSubscriptionMutation.Data> {
        return apolloClient.mutation(
            mutation = UpdatePaymentForSubscriptionMutation(
                id = subscriptionId, paymentInstrumentId = paymentMethod
            )
        ).execute()
    }

    companion object
}
