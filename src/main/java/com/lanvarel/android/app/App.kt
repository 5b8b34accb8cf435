/*
 * Sets up the application process when it starts: dependency injection through Koin, Firebase,
 * Localytics push and in-app messaging, the SDK, analytics and account listening. onCreate runs
 * these steps in a fixed order because later steps depend on earlier ones: the injected properties
 * and the SDK callbacks can only resolve once Koin has started. The SDK reads device, token and
 * settings values through the appCallbacks object, and each call reads the current value from the
 * injected repositories. Process-wide foreground and background changes go to session tracking and
 * billing through lifecycle observers.
 */
package com.lanvarel.android.app

import account.AccountManager
import analytics2.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.localytics.androidx.Localytics
import com.localytics.androidx.MessagingListenerV2Adapter
import com.localytics.androidx.PushCampaign
import com.lanvarel.android.activity.R
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.client.factory.GoogleAdsFactory
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.util.AdvertisingIdUtil
import app.config.ServiceConfig
import app.di.AppModules
import logging.Logger
import analytics.adobe.AdobeAnalyticsManager as AnalyticsManager
import network.NetworkConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import perks3.PerksInfoManager
import app.remoteconfig.RemoteConfig
import app.di2.SdkConfiguration
import sdk.SdkManager
import sdk.SdkStartParams
import sdk.getModule
import session.AppSessionTracker
import app.wishlist.WishlistRepository
import java.io.File

class App : Application() {

    /**
     * These injected properties resolve from Koin on first access, so nothing may read them before
     * initKoin has run in onCreate.
     */
    private val preferencesManagerLazy: SharedPreferencesManager by inject()
    private val repositoryLazy: ApplicationRepository by inject()
    private val wishlistRepositoryLazy: WishlistRepository by inject()
    private val analyticsTrackerLazy: AnalyticsTracker by inject()
    private val billingObserverLazy: BillingClientLifecycleEventObserver by inject()

    /**
     * Localytics asks for this value each time it decides whether to hold back in-app messages at
     * session start. It starts as true, so messages are held back until other code sets it to
     * false.
     */
    var shouldDelaySessionStart: Boolean = true

    /**
     * This observer is added to ProcessLifecycleOwner, so onStart and onStop fire when the whole
     * app enters or leaves the foreground, not for each activity.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            AppSessionTracker.onAppForegrounded()
        }
        override fun onStop(owner: LifecycleOwner) {
            AppSessionTracker.onAppBackgrounded()
        }
    }

    /**
     * SdkManager.start receives this object and calls back into it later. Each getter reads the
     * repositories at call time, so the SDK sees current values rather than values captured at
     * startup.
     */
    private val appCallbacks = object : SdkConfiguration {

        override fun reportError(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        override fun getUserToken(): String {
            return repositoryLazy.deviceUniqueId
        }

        override fun getPerks(): PerksInfo? {
            // This looks up PerksInfoManager in Koin on every call instead of caching it, and it
            // may return null.
            return get<PerksInfoManager>().perksInfo
        }

        override fun getApiBaseUrl(): String {
            return repositoryLazy.versionName.orEmpty()
        }

        override fun getLocale(): String {
            return GoogleAdsFactory.getPublisherID().orEmpty()
        }

        override fun getDeviceType(): String {
            return repositoryLazy.deviceType
        }

        override fun getAppVersion(): String {
            return "com.lanvarel.android.activity"
        }

        // The advertising ID is fetched asynchronously, so the callback runs later. It receives
        // null when the info or its id is missing.
        override fun observeToken(callback: (String?) -> Unit) {
            AdvertisingIdUtil.fetchAdvertisingIdInfo { advertisingIdInfo ->
                if (advertisingIdInfo?.id != null) {
                    callback(advertisingIdInfo.id)
                } else {
                    callback(null)
                }
            }
        }

        override fun getUserAgent(): String {
            return repositoryLazy.userAgent
        }

        override fun reportFetchingDataProblem(msg: String?, data: String?) {
            // Reports the message and data as an event to the Firebase tracker under the ON_DEMAND
            // category.
            analyticsTrackerLazy.track(AnalyticsEventsEnum.Event(msg, data), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
        }

        override fun getNetworkConfig(): NetworkConfig {
            return repositoryLazy.cache
        }

        override fun isUserSignedIn(): Boolean {
            // Returns false when the on-demand settings have not been stored.
            return preferencesManagerLazy.onDemandSettings?.isVideoDownloadable ?: false
        }
    }

    /**
     * Deletes the cached Google Maps SDK files once, as a workaround for crash 154855417.
     */
    private fun applyGoogleBugWorkaround() {
        // Any failure is recorded to Crashlytics and does not abort startup. The "fixed" flag is
        // written only after every delete call, so a failed attempt runs again on the next launch.
        try {
            val workaround = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (!workaround.contains("fixed")) {
                val zoomTables = File(filesDir, "ZoomTables.data")
                val savedClientParameters = File(filesDir, "SavedClientParameters.data.cs")
                val dataClientParameters = File(
                    filesDir,
                    "DATA_ServerControlledParametersManager.data." + packageName
                )
                val secondDataClientParameters = File(
                    filesDir,
                    "DATA_ServerControlledParametersManager.data.v1." + packageName
                )
                // File.delete just returns false when a file does not exist, so fresh installs
                // pass through without error.
                zoomTables.delete()
                savedClientParameters.delete()
                dataClientParameters.delete()
                secondDataClientParameters.delete()
                workaround.edit().putBoolean("fixed", true).apply()
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .log("Failed to execute workaround for Google Maps SDK crash 154855417")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun getSmallIconResId(): Int {
        return R.drawable.ic_stat_redbox_transparent
    }

    private fun initKoin() {
        // Koin is started here, before any other startup step. Injected properties and
        // loadKoinModules both need a running Koin instance.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@App)
            androidFileProperties()
            modules(
                AppModules.allModules()
            )
        }
    }

    private fun setCrashlyticsLogLevel() {
        // Only messages at error level or higher pass the Logger threshold.
        Logger.setLogLevel(android.util.Log.ERROR)
    }

    override fun onCreate() {
        super.onCreate()

        // This forces the dark theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        initKoin()
        // Adds the module returned by the SDK's getModule after startKoin, because loadKoinModules
        // needs a running Koin instance.
        loadKoinModules(getModule())

        ServiceConfig.initialize(this)

        // Firebase is initialized before RemoteConfig.warmUp and before the SDK callbacks can
        // report errors to Crashlytics.
        FirebaseApp.initializeApp(this)
        RemoteConfig.warmUp()

        Localytics.autoIntegrate(this)
        Localytics.setLocationMonitoringEnabled(true)
        Localytics.setMessagingListener(object : MessagingListenerV2Adapter() {
            override fun localyticsShouldDelaySessionStartInAppMessages(): Boolean {
                return shouldDelaySessionStart
            }

            override fun localyticsWillShowPushNotification(
                builder: NotificationCompat.Builder,
                campaign: PushCampaign
            ): NotificationCompat.Builder {
                // Every Localytics push notification gets the app's small status-bar icon and a
                // fixed accent color before it is shown.
                return builder.setSmallIcon(getSmallIconResId())
                    .setColor(Color.parseColor("#E42045"))
            }
        })
        Localytics.registerPush()

        // The assets are stored in a static field so that code without a Context can reach them.
        // getAppAssets returns null until onCreate gets this far.
        sAssetManager = assets

        setCrashlyticsLogLevel()

        // The SDK starts after Koin and Firebase, since its callbacks use injected repositories
        // and Crashlytics.
        SdkManager.start(SdkStartParams(appCallbacks))

        AnalyticsManager.init(this)

        // The listener is registered under the App class. Account changes are ignored, and
        // clearing the account refreshes the wishlist.
        AccountManager.register(App::class.java, object : AccountListener {
            override fun onAccountChanged(account: Account) = Unit

            override fun onAccountCleared() {
                this@App.wishlistRepositoryLazy.refreshWishlist("App.kt onLoggedout Listener")
            }
        })

        applyGoogleBugWorkaround()

        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(appLifecycleObserver)
            // This first access resolves the billing observer from Koin, so it starts receiving
            // process lifecycle events from this point.
            addObserver(billingObserverLazy)
        }
    }

    companion object {

        private var sAssetManager: AssetManager? = null

        @JvmStatic
        fun getAppAssets(): AssetManager? {
            return sAssetManager
        }
    }
}
