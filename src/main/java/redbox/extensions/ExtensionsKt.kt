/*
 * Collects helpers used across the app: building OkHttp and Retrofit clients with shared timeouts,
 * TLS specs and interceptors, tuning HTTP caching on Apollo calls, classifying GraphQL errors by
 * their extensions code, and turning stored AVOD playback progress, widget items and free live TV
 * reels into UI and analytics models. Dependencies such as ProductManager, AvodProgressStore,
 * RedboxAuthInterceptor and Context are pulled from the global Koin container at call time, so
 * Koin must be started before those helpers run. Duration strings flow through
 * parseDurationToSeconds into buildProgress, which feeds createPersistedProductProgressList; that
 * function also removes store entries it will not show.
 */
package redbox.extensions

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import app.auth.RedboxAuthInterceptor
import app.di2.ContentKind
import app.di2.RedboxSdk
import app.products.ProductManager
import app.updates.RedboxInterceptor
import avod.progress.AvodProgressStore
import avod.progress.PlaybackProgressData
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpExpireTimeout
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.GsonBuilder
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.Progress
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvEpgItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.Entitlement
import com.lanvarel.android.sdk.networking.model.graphql.widget.Fragments
import com.lanvarel.android.sdk.networking.model.graphql.widget.FreeLiveTvChannelWidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.FreeLiveTvtReel
import com.lanvarel.android.sdk.networking.model.graphql.widget.ProductProgress
import com.lanvarel.android.sdk.networking.model.graphql.widget.ReelWidget
import com.lanvarel.android.sdk.networking.model.graphql.widget.TitleInfo
import com.lanvarel.android.sdk.networking.model.graphql.widget.TitleProgress
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetImage
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.Koin
import org.koin.mp.KoinPlatform
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Allowed connection specs for every client built by applyClientDefaults: modern TLS plus plain
 * cleartext connections.
 */
private val connectionSpecs = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)

/**
 * A null or empty value leaves the builder untouched; otherwise header() replaces any existing
 * value for key. For example, value "abc" with prefix "X " sends "X abc".
 */
fun Request.Builder.addHeaderWithPrefix(key: String, value: String?, valuePrefix: String = "") =
    if (!value.isNullOrEmpty()) header(key, "$valuePrefix$value") else this

/**
 * Resolves from the process-wide Koin instance, so every lookup below fails if Koin has not been
 * started.
 */
private fun getKoin(): Koin = KoinPlatform.getKoin()

/**
 * Fields stay at Progress defaults unless some progress was recorded (progressSeconds > 0).
 */
private fun buildProgress(progressData: PlaybackProgressData, duration: String?): Progress {
    val lastViewedSeconds = progressData.progressSeconds
    return Progress().apply {
        if (lastViewedSeconds > 0) {
            progressSeconds = lastViewedSeconds
            val durationSeconds = duration.parseDurationToSeconds()
            // Integer percentage with truncation: 2700 s watched of a "90" duration (5400 s) gives
            // 50; an unknown or zero duration gives 0 rather than dividing by zero.
            progressPercentage = if (durationSeconds == 0) 0 else ((lastViewedSeconds * 100) / durationSeconds)
            viewingComplete = false
            progressModifiedDate = Date(progressData.lastViewDate)
        }
    }
}

/**
 * Returns an empty list on empty input, on a non-Success product lookup or on null data; in those
 * cases the progress store is left unchanged.
 */
suspend fun createPersistedProductProgressList(progressList: List<PlaybackProgressData>): List<ProductProgress> {
    val productManager: ProductManager = getKoin().get()
    val avodProgressStore: AvodProgressStore = getKoin().get()

    val result = ArrayList<ProductProgress>()
    if (progressList.isEmpty()) return result.toList()

    val titleIds = progressList.map { it.titleId.toString() }.toList()
    // Looks up all titles in one batch call, then matches each progress entry to its product by
    // digital title id.
    val possibleProductsResult = productManager.getProductsByTitleIds(titleIds, true)
    if (possibleProductsResult is Result.Success) {
        possibleProductsResult.data?.let { possibleProductsList ->
            val entitlement = Entitlement(StreamAvailabilityType.AVOD)
            // Label lets the completed-progress branch skip straight to the next entry.
            progressList@ for (progressData in progressList) {
                val filteredProduct = possibleProductsList.find { it.getDigitalTitleId() == progressData.titleId }
                if (filteredProduct != null && filteredProduct.hasAvodPricingPlan()) {

                    // Movies use their own title id and are their own parent; TV episodes use
                    // productGroupId and point at the grandparent product (parent of the parent).
                    // Any other type yields nulls and is skipped without touching the store.
                    val (contentId, parentProduct) = when (filteredProduct.type) {
                        ProductTypeEnum.MOVIE.toString() -> Pair(filteredProduct.getDigitalTitleId().toString(), filteredProduct)
                        ProductTypeEnum.TVEPISODE.toString() -> Pair(filteredProduct.productGroupId.toString(), filteredProduct.parent?.parent)
                        else -> Pair(null, null)
                    }

                    if (contentId != null && parentProduct != null) {
                        val progress = buildProgress(progressData, filteredProduct.duration)
                        // Fully watched titles are dropped from the store and not shown, so they
                        // do not reappear in later lists.
                        if (progress.progressPercentage == 100) {
                            avodProgressStore.removeProgress(progressData.titleId.toString())
                            continue@progressList
                        }

                        // The product name fills two TitleInfo slots.
                        val titleInfo = TitleInfo(
                            contentId,
                            filteredProduct.productGroupId,
                            filteredProduct.name,
                            filteredProduct.type,
                            filteredProduct.name,
                            filteredProduct.parent?.number,
                            filteredProduct.number,
                            filteredProduct.description
                        )

                        val titleProgress = TitleProgress(progress, titleInfo)
                        // Every entry shares the same AVOD entitlement instance built once before
                        // the loop.
                        result.add(ProductProgress(entitlement, parentProduct, titleProgress))
                    }
                } else {
                    // Progress for a title with no matching product or no AVOD pricing plan is
                    // deleted from the store.
                    avodProgressStore.removeProgress(progressData.titleId.toString())
                }
            }
        }
    }

    return result.toList()
}

/**
 * Starts from a copy of the given event with the item id and type filled in; a null type becomes
 * the string "null" via toString. The when then adds type-specific fields, each read through
 * nullable fragments so missing data yields nulls.
 */
fun WidgetItem.enrichClickEvent(prototypeClickEvent: AnalyticsEventsEnum.ClickEvent) = prototypeClickEvent.copy(
    widget_item_id = id,
    content_type = type.toString()
).run {
    // Exhaustive over every WidgetItemType and null, so adding a new enum value forces a decision
    // here.
    when (this@enrichClickEvent.type) {
        WidgetItemType.ProductReelWidgetItem -> copy(
            reel_collection_name = onProductReelWidgetItem?.reel?.name,
            reel_collection_id = onProductReelWidgetItem?.reel?.id
        )

        WidgetItemType.ProductReelsCollectionWidgetItem -> copy(
            reel_collection_id = onProductReelsCollectionWidgetItem?.collection?.collectionId
        )

        WidgetItemType.ProductWidgetItem -> {
            val product = onProductWidgetItem?.product
            copy(
                product_id = product?.getDigitalTitleId(),
                title_name = product?.name
            )
        }

        WidgetItemType.FreeLiveTvChannelWidgetItem -> copy(
            channel_name = onFreeLiveTvChannelWidgetItem?.channel?.name
        )

        // These types, and a null type, carry only the base id and content type.
        WidgetItemType.FreeLiveTvReelWidgetItem,
        WidgetItemType.UrlWidgetItem,
        WidgetItemType.StoreFrontWidgetItem,
        null -> this
    }
}

/**
 * CacheFirst serves a cached HTTP response when one exists and otherwise fetches; the cache entry
 * expires after cacheMinutes, e.g. 5 becomes 300000 ms. Without cache the call always goes to the
 * network.
 */
fun <D : Operation.Data> ApolloCall<D>.applyCachePolicy(
    useCache: Boolean,
    cacheMinutes: Long
): ApolloCall<D> {
    if (useCache) {
        httpFetchPolicy(HttpFetchPolicy.CacheFirst)
            .httpExpireTimeout(TimeUnit.MINUTES.toMillis(cacheMinutes))
    } else {
        httpFetchPolicy(HttpFetchPolicy.NetworkOnly)
    }
    return this
}

/**
 * Runs the blocking advertising id lookup on the IO dispatcher; any failure is passed to
 * reportError and the result is null.
 */
suspend fun getAdInfo(context: Context): AdvertisingIdClient.Info? =
    withContext(Dispatchers.IO) {
        var adInfo: AdvertisingIdClient.Info? = null
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .onSuccess { adInfo = it }
            .onFailure { RedboxSdk.config.reportError(it) }
        adInfo
    }

/**
 * Returns the first programme whose window strictly contains the current time; a null epg list
 * gives null.
 */
fun LiveTvItem.getCurrentEpgItem(): LiveTvEpgItem? {
    val currentTimestamp = System.currentTimeMillis()
    // EPG start and end times are in seconds
    return epg?.find { it.startTime * 1000 < currentTimestamp && it.endTime * 1000 > currentTimestamp }
}

/**
 * Error codes are read from the extensions map under "code" and only count when the value is a
 * String; comparison ignores case, as in the checks below.
 */
fun Error.isAuthError(): Boolean {
    val code = extensions?.get("code") as? String
    return (code != null && code.equals("AUTH_NOT_AUTHENTICATED", ignoreCase = true)) ||
        (code != null && code.equals("AUTH_NOT_AUTHORIZED", ignoreCase = true))
}

fun Error.isAssociationLimitViolation(): Boolean {
    val code = extensions?.get("code") as? String
    return code != null && code.equals("AssociationLimitViolation", ignoreCase = true)
}

fun Error.isConcurrencyRulesBroken(): Boolean {
    val code = extensions?.get("code") as? String
    return code != null && code.equals("CONCURRENCY_RULES_BROKEN", ignoreCase = true)
}

/**
 * Generic form of the named checks, for codes without a dedicated helper.
 */
fun Error.hasErrorCode(code: String): Boolean {
    val errorCode = extensions?.get("code") as? String
    return errorCode != null && errorCode.equals(code, ignoreCase = true)
}

/**
 * Only entitlements expiring within 30 days produce text; the inner return exits the whole
 * function, so every other path ends at the final null, as does a null receiver, entitlement,
 * expiry date or context.
 */
fun ProductProgress?.getExpiryText(context: Context?): String? {
    this?.entitlement?.expirationDate?.also {
        // Milliseconds left until expiry, converted to minutes, hours and days as fractional
        // values.
        val timeInMillis = it.time.toDouble() - System.currentTimeMillis()
        val minutesToExpiry = timeInMillis / 60000
        val hoursToExpiry = timeInMillis / 3600000
        val daysToExpiry = timeInMillis / 86400000
        if (daysToExpiry < 30) {
            // Rounded to nearest: 36 hours left is 1.5 days and shows as 2 days.
            val days = daysToExpiry.roundToInt()
            return when (this?.entitlement?.availability) {
                StreamAvailabilityType.AVOD -> when {
                    daysToExpiry >= 1 -> context?.resources?.getQuantityString(
                        R.plurals.avod_expiry_days,
                        days,
                        days
                    )

                    // Under a day, hours are also rounded: 90 minutes left is 1.5 hours and shows
                    // as 2.
                    hoursToExpiry >= 1 -> {
                        val hours = hoursToExpiry.roundToInt()
                        context?.resources?.getQuantityString(R.plurals.avod_expiry_hours, hours, hours)
                    }

                    else -> {
                        // Minutes are truncated then increased by one, so 10.7 minutes left shows
                        // as 11 and 0.2 shows as 1.
                        val minutes = (minutesToExpiry.toInt() + 1)
                        context?.resources?.getQuantityString(R.plurals.avod_expiry_minutes, minutes, minutes)
                    }
                }

                // Same thresholds as AVOD, using the TVOD plural resources.
                StreamAvailabilityType.TVOD -> when {
                    daysToExpiry >= 1 -> context?.resources?.getQuantityString(
                        R.plurals.tvod_expiry_days,
                        days,
                        days
                    )

                    hoursToExpiry >= 1 -> {
                        val hours = hoursToExpiry.roundToInt()
                        context?.resources?.getQuantityString(R.plurals.tvod_expiry_hours, hours, hours)
                    }

                    else -> {
                        val minutes = (minutesToExpiry.toInt() + 1)
                        context?.resources?.getQuantityString(R.plurals.tvod_expiry_minutes, minutes, minutes)
                    }
                }

                else -> null
            }
        }
    }
    return null
}

/**
 * Accepts either a plain minute count or "h:mm" and returns an empty string for null.
 */
fun String?.formatDuration(): String {
    val completeDuration = StringBuilder()
    this?.split(":".toRegex())?.let {
        // Plain minutes: "90" gives "1h 30m", "120" gives "2h " with no minutes part, and "60" or
        // less stays as "60m".
        if (it.size < 2) {
            if (it[0].toInt() > 60) {
                val hours = it[0].toInt() / 60
                val minutes = it[0].toInt() % 60
                completeDuration.append(hours).append("h ")
                if (minutes != 0) completeDuration.append(minutes).append("m")
            } else {
                completeDuration.append(it[0]).append("m")
            }
        } else {
            // Colon form: "1:30" gives "1h 30m", "0:45" gives "45m" and "2:00" gives "2h ".
            if (it[0].toInt() > 0) completeDuration.append(it[0]).append("h ")
            if (it[1] != "00" && it[1] != "0") completeDuration.append(it[1]).append("m")
        }
    }

    return completeDuration.toString()
}

/**
 * Mirrors formatDuration's two input forms and returns seconds; null gives 0, and a non-numeric
 * part makes toInt throw NumberFormatException.
 */
fun String?.parseDurationToSeconds(): Int {
    if (this == null) {
        return 0
    }
    val hours: Int
    val minutes: Int
    // Only the first two colon parts are read: "1:30" gives 3600 + 1800 = 5400.
    if (this.contains(":")) {
        val duration = this.split(":")
        hours = duration[0].toInt()
        minutes = duration[1].toInt()
    } else if (toInt() <= 60) {
        return this.toInt() * 60
    } else {
        // Over 60 is split into hours and minutes: "90" gives 1 h 30 m, also 5400 seconds.
        hours = this.toInt() / 60
        minutes = this.toInt() % 60
    }
    return hours.times(3600) + minutes.times(60)
}

/**
 * Spans only the first occurrence of substring; when it is absent nothing is set.
 */
fun Spannable.applySpanToSubstring(span: Any, substring: String) {
    val start = indexOf(substring)
    val end = start + substring.length

    if (start != -1) {
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Redirects are followed only when allowInsecure is true; reads time out after 60 s and connects
 * after 30 s.
 */
fun OkHttpClient.Builder.applyClientDefaults(allowInsecure: Boolean = false) = apply {
    followRedirects(allowInsecure).followSslRedirects(allowInsecure)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .connectTimeout(30000L, TimeUnit.MILLISECONDS)
        .connectionSpecs(connectionSpecs)
}

/**
 * applyClientDefaults runs with its own default, so allowInsecure here only reaches
 * RedboxInterceptor.
 */
fun OkHttpClient.Builder.addClientInterceptors(alf: String? = null,
                                               allowInsecure: Boolean = true) = apply {
    // Called without arguments, so redirects are never followed for clients built through this
    // path.
    applyClientDefaults()
    addInterceptor(RedboxInterceptor(alf, allowInsecure))
    // HttpLoggingInterceptor starts at Level.NONE unless its level is changed, so it logs nothing
    // as added here.
    addNetworkInterceptor(HttpLoggingInterceptor())
}

fun Retrofit.Builder.configureRetrofit(
    baseUrl: String,
    withAuth: Boolean = false,
    allowInsecure: Boolean = true
) = apply {
    // alf is left at its default, so RedboxInterceptor receives null here.
    val client = OkHttpClient.Builder().addClientInterceptors(allowInsecure = allowInsecure)
    // RedboxAuthInterceptor is passed to the client only when withAuth is set, after the interceptors
    // from addClientInterceptors.
    if (withAuth) client.addInterceptor(getKoin().get<RedboxAuthInterceptor>())
    // Gson parses dates in the given ISO-like pattern with a numeric zone offset and accepts
    // lenient JSON.
    client(client.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").setLenient().create()))
        .baseUrl(baseUrl)
}

/**
 * Null channel entries are dropped; a null channel list gives null items.
 */
fun FreeLiveTvtReel.toReelWidget(): ReelWidget = ReelWidget(
    title = name,
    items = channelList?.items?.filterNotNull()?.map { FreeLiveTvChannelWidgetItem(it) }?.map { widgetItem ->
        val imageUrl = widgetItem.channel?.images?.stylized
        // Context is fetched from Koin once per channel item.
        val context = getKoin().get<Context>()
        val title = context.getString(R.string.channel_image_alt_text, widgetItem.channel?.name)
        Fragments(
            reelWidgetFragment = WidgetItem(
                null,
                WidgetImage(
                    imageUrl = imageUrl,
                    alt = title
                ),
                widgetItem.channel?.onNow?.title,
                null,
                null,
                null,
                widgetItem,
                null
            )
        )
    }
)

/**
 * enumValueOf matches the exact constant name, case-sensitive; a null product or type, or an
 * unknown name, falls back to MOVIE.
 */
fun parseProductType(product: Product?): ContentKind {
    return try {
        product?.type?.let {
            enumValueOf<ContentKind>(it)
        } ?: throw IllegalArgumentException("Product type is null")
    } catch (exception: IllegalArgumentException) {
        ContentKind.MOVIE
    }
}
