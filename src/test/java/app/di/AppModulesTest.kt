/*
 * Starts Koin the way the app does, with its own modules first and the SDK module added after,
 * then asks Koin for each class that screens inject and checks that the object it returns is of
 * that class. ServiceConfig, Firebase and remote config are set up before any lookup. Koin is
 * stopped after the test, so a later startKoin in the same process finds no global context already
 * running.
 */
package app.di

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthManager
import app.graphql.GraphQlClient
import app.reel.ReelManager
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.ui.banner.PermanentBannerController
import app.wishlist.WishlistRepository
import avod.progress.AvodProgressStore
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.firebase.MyFirebaseMessagingService
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import app.config.ServiceConfig
import app.remoteconfig.RemoteConfig
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import perks3.PerksInfoManager
import sdk.getModule
import session.prefs.PrefsStore

/**
 * Koin started as App starts it (AppModules.allModules(), then the SDK's module) resolves the
 * classes that the start, the shell and the tabs inject.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {
    @After
    fun stop() {
        // startKoin throws if a global Koin is still running, so without this the next test that
        // starts Koin would fail before it checks anything.
        stopKoin()
    }

    @Test
    fun koinStartsWithTheAppModulesAndResolvesWhatScreensInject() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The global context has to exist before loadKoinModules, which adds the SDK module to it,
        // so this order matters.
        val koin = startKoin {
            androidContext(app)
            modules(AppModules.allModules())
        }.koin
        loadKoinModules(getModule())
        // These three run after Koin is up and before the first lookup below, so any definition
        // that uses them when it is first created finds them ready.
        ServiceConfig.initialize(app)
        FirebaseApp.initializeApp(app)
        RemoteConfig.warmUp()
        val injected = listOf(
            SharedPreferencesManager::class, ApplicationRepository::class, WishlistRepository::class,
            AnalyticsTracker::class, LocalyticsAnalytics::class, BillingClientLifecycleEventObserver::class,
            StoreRepository::class, PrefsStore::class, StarzSubscriptions::class, RbPlusSubscriptions::class,
            AuthManager::class, PerksInfoManager::class, PermanentBannerController::class,
            MyFirebaseMessagingService::class, ReelManager::class, AvodProgressStore::class, GraphQlClient::class,
        )
        // A class that Koin cannot resolve throws from get and fails the test there; the simple
        // name in the message tells which class failed the instance check.
        for (type in injected) {
            assertTrue(type.simpleName, type.isInstance(koin.get<Any>(type)))
        }
    }
}
