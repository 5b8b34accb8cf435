/*
 * Declares a Koin module that registers the app's services, APIs, analytics and cache pieces for
 * injection. Koin creates each `single` once, the first time it is requested, and then reuses it.
 * The one `factory` builds a new media initialization flow on every request from values the caller
 * passes in. Each `get()` is resolved by the parameter type it fills, so every type it asks for
 * must be registered here or in another loaded module.
 */
package app.di2

import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import analytics.LocalyticsAnalytics
import app.auth.RedboxAuthInterceptor
import app.elnelor.ElneLorManager
import app.download.DownloadInitializationFlow
import app.download.DownloadListenerManager
import app.download.DownloadManagerProvider
import app.download.DownloadRepository
import app.download.DownloadRepository2
import app.download.RedboxDownloadManager
import app.graphql.ConfigRefresher
import app.graphql.GraphQlClient
import app.livetv.LiveTvReelsFetcher
import app.playback.PlaybackManager
import app.products.ProductManager
import app.profile.ProfileManager
import app.reel.ReelManager
import app.remoteconfig.RemoteConfig
import app.storefront.StoreFrontAdsManager
import app.store.StoreManager
import app.subscription.SubscriptionManager
import app.updates.UpdatesRepository
import app.updates.UpdatesStore
import app.updates.VideoService
import avod.progress.AvodProgressStore
import browse.BrowseManager
import cache.CacheConfig
import cache.CacheInterceptor
import cache.CacheRetention
import cast.CastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvarel.android.sdk.api.GoogleBillingApi
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.api.terms.TermsApi
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.player.MediaInitializationFlow
import com.lanvarel.android.sdk.player.OfflineAwareMediaInitializationFlow
import device.DeviceManager
import kotlinx.coroutines.CoroutineScope
import locker.LockerManager
import org.koin.dsl.module
import perks2.WelsaBexManager
import session.prefs.PrefsStore
import search2.SearchProductManager
import transactionhistory.TransactionHistoryManager
import wishlist.WishListManager

val module = module {
    // The base URL is read from RemoteConfig when this API is first requested, and the cached
    // instance keeps that URL even if the config changes later.
    single<RedboxApi> { RedboxApi.createService(RemoteConfig.getConfigValues().redboxApiUrl()) }
    single<TermsApi> { TermsApi.createService(RemoteConfig.getConfigValues().termsApiUrl()) }
    single<GoogleBillingApi> { GoogleBillingApi.createService(RemoteConfig.getConfigValues().googleBillingApiUrl()) }

    single { DownloadManagerProvider(get()) }
    single { DownloadRepository(get()) }
    single { UpdatesStore(get()) }
    // Registered under the interface type, so callers must ask for `UpdatesRepository`; asking for
    // `VideoService` directly would not resolve to this binding.
    single<UpdatesRepository> { VideoService() }
    single {
        CastManager(get())
    }
    single { DownloadInitializationFlow(get()) }
    // Only `DownloadRepository2` is bound here, so `RedboxDownloadManager` cannot be injected by
    // its concrete type.
    single<DownloadRepository2> { RedboxDownloadManager(get()) }
    single<DownloadListenerManager> { DownloadListenerManager() }

    single {
        PrefsStore(get())
    }
    single { RedboxApiCaller() }
    single { GraphQlClient() }
    single { WishListManager() }
    single { ProductManager() }
    single { LiveTvReelsFetcher() }
    single { SubscriptionManager() }
    single { TransactionHistoryManager() }
    single { ReelManager() }
    single { ConfigRefresher() }
    single { LockerManager()}
    single { DeviceManager()}
    single { SearchProductManager() }
    single { PlaybackManager() }
    single { ProfileManager() }
    single { StoreManager() }
    single { ElneLorManager() }
    // `get()` must resolve to an Android `Context`, since that is what
    // `FirebaseAnalytics.getInstance` takes.
    single { FirebaseAnalytics.getInstance(get()) }
    single { OnDemandAnalytics() }
    single { LocalyticsAnalytics(AnalyticsPropertiesMapper.instance) }
    single {
        // The two `get()` calls are filled by Koin according to the constructor's parameter types.
        // The bundle and event mappers are shared instances taken directly, not through Koin.
        AnalyticsTracker(get(), get(), AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper)
    }
    single { WelsaBexManager() }
    single { BrowseManager() }
    single { StoreFrontAdsManager() }
    single { AvodProgressStore(get()) }

    // the three parameters are passed in by the caller when the flow is requested
    factory<MediaInitializationFlow> { (playbackRequestData: PlaybackRequestData, listener: MediaInitializationFlow.FlowListener, coroutineScope: CoroutineScope) ->
        OfflineAwareMediaInitializationFlow(playbackRequestData, listener, coroutineScope)
    }

    // One shared config fixes the debug flag to true and the default retention to one day for
    // every consumer.
    single { CacheConfig(get(),
        applicationIsInDebug = true,
        defaultCacheRetention = CacheRetention.ONE_DAY) }
    // Each `get()` is resolved by the type the builder method expects. Because this is a `single`,
    // every client that injects the interceptor shares one instance.
    single { CacheInterceptor.Builder(get()).withCollector(get()).build() }

    // Created with no arguments and shared as one instance by all injectors.
    single { RedboxAuthInterceptor() }
}
