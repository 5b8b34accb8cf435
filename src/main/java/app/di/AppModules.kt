/*
 * Builds the app's Koin dependency graph, with each private property grouping related bindings
 * into one module. Most bindings are singletons created lazily on first request, and several take
 * the Android Context from the container, so Koin must have a Context registered before any of
 * them is resolved. The `allModules` function collects every module into the list handed to Koin
 * at startup. Bindings that need other bindings call `get` inside their factory, so those
 * dependencies are looked up only when the instance is first built.
 */
package app.di

import account.service.GeocoderDefaults
import account.service.GeocoderService
import android.content.Context
import app.auth2.AuthManager
import app.ui.banner.PermanentBannerController
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.firebase.MyFirebaseMessagingService
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import keystore.KeystoreFactory
import keystore.KeystoreManager
import keystore.KeystoreOperations
import livetv.repository.LiveTvRepository
import livetv.repository.LiveTvRepositoryImpl
import app.welsabex.PerksRepo
import app.welsabex.PerksRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module
import perks3.PerksInfoManager
import app.repository.RepositoryProvider
import app.repository.RepositoryProvider as RepositoryProviderImpl
import store.repository.StoreRepositoryImpl
import subscription.SubscriptionCheckoutViewModel
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import repository.TransactionRepository
import transactionhistory.TransactionHistoryManager as TransactionHistoryRepository
import transactionhistory.TransactionHistoryManager as TransactionHistoryRepositoryImpl
import app.wishlist.WishlistRepository
import app.wishlist.WishlistRepositoryImpl

/**
 * Koin modules of the app.
 */
object AppModules : KoinComponent {
    private val configModule =
        module {
            single<RepositoryProvider> { RepositoryProviderImpl() }
        }

    private val checkoutModule =
        module {
            // The cast gives this definition the type LiveTvRepository, so callers must ask for
            // the interface; asking for LiveTvRepositoryImpl finds no definition.
            single { LiveTvRepositoryImpl() as LiveTvRepository }
        }

    private val dataModule =
        module {
            single<TransactionHistoryRepository> { TransactionHistoryRepositoryImpl() }
            single { TransactionRepository() }
        }

    private val storageModule =
        module {
            // Needs the SharedPreferencesManager from preferencesModule; Koin finds it across
            // modules when PerksRepoImpl is first built.
            single<PerksRepo> { PerksRepoImpl(get<SharedPreferencesManager>()) }
            // KeystoreManager is used as a value of its own type, so it is a Kotlin object, and
            // this binding always returns that one instance.
            single<KeystoreManager> { KeystoreManager }
            // The factory runs once, on first request, and its result is reused for every later
            // injection.
            single<KeystoreOperations> { KeystoreFactory.create(get<Context>()) }
            single { PerksInfoManager }
        }

    private val analyticsModule =
        module {
            single { WishlistRepositoryImpl() as WishlistRepository }
        }

    private val preferencesModule =
        module {
            single { SharedPreferencesManager(get<Context>()) }
            single { SmartSharedPreferencesCookieJar(get<Context>()) }
            single { ApplicationRepository(get<Context>()) }
            single { PermanentBannerController() }
            single { StarzSubscriptions() }
            single { RbPlusSubscriptions() }
            single { MyFirebaseMessagingService() }
            single { BillingClientLifecycleEventObserver(get<Context>()) }
        }

    private val utilityModule =
        module {
            single { AuthManager() }
        }

    private val paramViewModelModule =
        module {
            // Each request creates a new SubscriptionCheckoutViewModel; the caller must pass the
            // sku as a parameter, for example parametersOf("monthly"), which this lambda
            // destructures.
            viewModel { (sku: String) ->
                SubscriptionCheckoutViewModel(sku)
            }
        }

    private val storeModule =
        module {
            single<StoreRepository> { StoreRepositoryImpl() }
            single { GeocoderService(get<Context>()) }
            // The value of GeocoderDefaults.cartManager is read when this binding is first
            // resolved, and that value is what every later caller receives.
            single { GeocoderDefaults.cartManager }
        }

    /**
     * Get all modules as a list for Koin initialization
     */
    @JvmStatic
    fun allModules(): List<Module> =
        listOf(
            preferencesModule,
            configModule,
            checkoutModule,
            dataModule,
            storageModule,
            analyticsModule,
            utilityModule,
            paramViewModelModule,
            storeModule,
        )
}
