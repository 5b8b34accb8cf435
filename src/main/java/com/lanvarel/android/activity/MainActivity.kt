/*
 * MainActivity hosts the navigation graph behind a bottom navigation bar and a floating location
 * button, and routes launch intents, intent actions and Firebase dynamic links to tab destinations
 * through navigateToPage. On a fresh start (no saved state) onCreate runs one-time setup: ads,
 * analytics, push registration, subscription plan refreshes and download telemetry. On recreation
 * it instead restores the store id, pending-card flag and cart count written by
 * onSaveInstanceState. Store selections from the store view model drive the location button and
 * its expanded card, which a timer on locationHideHandler collapses after three seconds. onPause
 * posts delayed refresh work on mainHandler, and onResume cancels it and registers the account and
 * cart listeners that onPause removes. navController and binding are set in onCreate, so listeners
 * and public methods rely on onCreate having run.
 */
package com.lanvarel.android.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.NavigationUiSaveStateControl
import app.auth2.AuthManager
import app.base.NavigationTab
import app.binding.ExpandedLocationFabBinding
import app.binding.MainActivityBinding
import app.bottomdialog.SingleButtonInfoDialogLayout
import app.deeplink.DeepLinkHandler2
import app.di2.ChannelType
import app.di2.RedboxSdk
import app.notification.popup.BagNotificationPopup
import app.notifications.NotificationPermissionHelper
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import app.store.viewmodel.StoreViewModel
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.ui.banner.PermanentBannerController
import app.ui.extensions.throttledClickListener
import account.service.GeocoderDefaults
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import browse3.BrowseViewModel
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.localytics.androidx.Localytics
import com.lanvarel.android.app.App
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.firebase.MyFirebaseMessagingService
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.inappupdate.InAppUpdate
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.OnDemandSettingsPreference
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.util.AdvertisingIdUtil
import connectivity.ConnectivityUtils
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import com.lanvarel.android.util.IntCallback
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import com.lanvarel.android.view.MessageBanner
import java.util.Locale
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import session.prefs.PrefsStore
import app.wishlist.WishlistRepository

class MainActivity : BasePlaybackActivity() {

    companion object

    /**
     * Taken from the NavHostFragment in onCreate; every click listener and navigateToPage read it,
     * so none of them may run before onCreate.
     */
    private lateinit var navController: NavController
    private lateinit var binding: MainActivityBinding
    /**
     * Bound to the same root view as binding, so the expanded location card is part of the main
     * layout rather than a separate window.
     */
    private lateinit var locationExpandedBinding: ExpandedLocationFabBinding
    /**
     * Intent still to be routed. It is set to the activity intent only on a fresh start, so a
     * recreated activity does not replay a link, replaced in onNewIntent, and cleared by handleUri
     * once a link is dispatched.
     */
    private var launchIntent: Intent? = null
    /**
     * Id of the last store handled by onStoreSelected, used to ignore repeated emissions of the
     * same store; saved and restored across recreation.
     */
    private var selectedStoreId : String? = null
    /**
     * Last count seen by the cart listener; the bag popup appears only when a new count exceeds
     * it, e.g. 2 then 3 shows it, 3 then 3 or 3 then 1 does not.
     */
    private var cartCount = 0
    /**
     * True while the expanded location card is still owed for the current store selection;
     * onStoreSelected sets it and updateLocationExpandedState clears it once the card is shown, so
     * the card appears once per selection.
     */
    private var browseLocationPending = true
    private var lastLocationVisibility = View.VISIBLE
    /**
     * Whether the bottom navigation layout is on screen; setBottomNavHidden checks it so each
     * slide animation runs once per state change.
     */
    private var bottomNavVisible = true
    /**
     * Read once at construction: a non-blank home widgets value selects the widgets menu, the
     * widgets start destination and the widgets target for the HOME tab.
     */
    private val widgetsEnabled = !RemoteConfig.getConfigValues().getHomeWidgets().getValue().isNullOrBlank()
    /**
     * Carries the delayed work posted in onPause; onResume and onDestroy remove all of its
     * callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainHandler because onResume removes every callback on mainHandler, which
     * would otherwise also cancel the card's hide timer.
     */
    private val locationHideHandler = Handler(Looper.getMainLooper())
    private val hideLocationRunnable = Runnable { resetLocationBanner() }
    val mainViewModel by viewModels<BrowseViewModel>()
    private val browseViewModel by viewModels<StoreViewModel>()
    private val preferences by inject<SharedPreferencesManager>()
    private val analyticsTracker by inject<LocalyticsAnalytics>()
    private val tracker by inject<AnalyticsTracker>()
    private val storeRepository by inject<StoreRepository>()
    private val adsManager by inject<WishlistRepository>()
    private val authRepository by inject<PrefsStore>()
    private val subscriptionManager by inject<StarzSubscriptions>()
    private val digitalCheckout by inject<RbPlusSubscriptions>()
    private val cartService by inject<AuthManager>()
    private val downloadManager by inject<PerksInfoManager>()
    private val castManager by inject<PermanentBannerController>()
    private val messagingService by inject<MyFirebaseMessagingService>()
    private val billingObserver by inject<BillingClientLifecycleEventObserver>()

    /**
     * Shared by the location button, the expanded layout and its card. Throttled so rapid taps do
     * not open the store search dialog twice. The tracked location is "browseKiosk" when the
     * current destination's label equals the Browse tab string, and "home" for any other label or
     * when there is no destination or label.
     */
    private val locationClickListener = throttledClickListener {
        val location = navController.currentDestination?.label?.let {
            if (it == getString(R.string.bottomNavigationBrowse)) {
                "browseKiosk"
            } else {
                "Home".lowercase(Locale.US)
            }
        } ?: "Home".lowercase(Locale.US)
        tracker.track(AnalyticsEventsEnum.ClickEvent(location, "browse_store_location"), AnalyticsTracker.SEND_ON_DEMAND)
        navController.navigate(R.id.action_global_navigate_to_store_search_dialog_fragment)
    }

    private val locationBannerClickListener = View.OnClickListener(::onLocationBannerClick)

    private val filterClickListener = View.OnClickListener(::onFilterClick)

    /**
     * Attached to each bottom navigation item and to the bottom options layout; gaining focus
     * calls setBottomNavHidden(true), whose branch slides the bar back to translationY 0 if it was
     * off screen.
     */
    private val bottomNavFocusListener = View.OnFocusChangeListener(::onLocationFocusChanged)

    /**
     * Maps known intent action strings to a tab: the perk, wishlist and library actions open
     * MY_REDBOX with tab argument 0, 1 and 2, and the search action opens SEARCH with no argument.
     * Unknown actions, a null action or a null launchIntent leave navigation unchanged.
     */
    private fun routeFromIntentAction() {
        when (launchIntent?.action) {
            "com.lanvarel.android.myredbox.welsabex.MyRedboxMyPerkFragment" -> {
                navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                )
            }
            "com.lanvarel.android.myredbox.view.MyRedboxWishlistFragment" -> {
                navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 1),
                )
            }
            "com.lanvarel.android.search.view.SearchFragment" -> {
                navigateToPage(NavigationTab.SEARCH)
            }
            "com.lanvarel.android.myredbox.view.MyRedboxLibraryFragment" -> {
                navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 2),
                )
            }
        }
    }

    /**
     * A non-empty "deeplink" extra is resolved as a URI through Firebase Dynamic Links; otherwise
     * the whole intent is resolved. The success listener picks the resolved dynamic link first,
     * then a non-empty "deeplink" extra, then the intent data, and does nothing when all are null.
     * Passing this activity to addOnSuccessListener scopes the listener to the activity, so it is
     * removed when the activity stops.
     */
    private fun handleDeepLink() {
        launchIntent?.let {
            val dynamicLinkTask: Task<PendingDynamicLinkData> = if (!it.extras?.getString("deeplink").isNullOrEmpty()) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(it.extras?.getString("deeplink")))
            } else {
                FirebaseDynamicLinks.getInstance().getDynamicLink(it)
            }
            // An IllegalArgumentException raised while attaching the listener is sent as an
            // analytics event instead of propagating out of onCreate or onNewIntent.
            try {
                dynamicLinkTask.addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // The launch intent is read again here, as it may have changed since the request
                    val deepLink: Uri? =
                        pendingDynamicLinkData?.link ?: launchIntent?.extras?.getString("deeplink")?.let { deepLink ->
                            if (deepLink.isNotEmpty()) {
                                Uri.parse(deepLink)
                            } else null
                        } ?: launchIntent?.data

                    deepLink?.let { uri -> handleUri(uri) }
                }
            } catch (e: IllegalArgumentException) {
                tracker.track(AnalyticsEventsEnum.OpenScreenEvent("Dynamic links Exception"), AnalyticsTracker.FIREBASE)
            }
        }
    }

    /**
     * Called from the delayed cart callback, which may arrive while the activity is not resumed;
     * it re-navigates to Browse only when the activity is resumed and the Browse tab is the
     * selected item.
     */
    private fun navigateToBrowseIfSelected() {
        if (isLifecycleResumed()) {
            val selectedNav = binding.bottomNavigationView.selectedItemId
            if (selectedNav == R.id.navigation_browse) {
                navigateToPage(NavigationTab.BROWSE)
            }
        }
    }

    /**
     * URIs without a scheme are ignored. A scheme starting with "rbapp" is tracked as "Deeplink"
     * and any other scheme, such as https, as "Universal Link". launchIntent is cleared before
     * dispatch so the handled intent is not consulted again.
     */
    private fun handleUri(uri: Uri) {
        uri.scheme?.let { scheme ->
            val screenName = if (scheme.startsWith("rbapp")) {
                "Deeplink"
            } else {
                "Universal Link"
            }
            tracker.track(AnalyticsEventsEnum.AppEvent(screenName))
            launchIntent = null
            DeepLinkHandler2.handleUri(uri, this)
        }
    }

    /**
     * Passing false as saveState, which needs the NavigationUiSaveStateControl opt-in, means
     * switching tabs does not save and restore each tab's back stack. The casts expect the bar's
     * first child to be a BottomNavigationMenuView holding BottomNavigationItemView children; any
     * other layout throws a ClassCastException. Each item's large label loses its padding and gets
     * the shared focus listener.
     */
    @NavigationUiSaveStateControl
    private fun setupBottomNavigation() {
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController, false)
        binding.bottomNavigationView.setOnFocusChangeListener(::onBottomNavFocusChanged)
        (binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView).apply {
            for (i in 0 until childCount) {
                (getChildAt(i) as BottomNavigationItemView).apply {
                    findViewById<View>(R.id.largeLabel).run {
                        (this as? TextView)?.setPadding(
                            0,
                            0,
                            0,
                            0,
                        )
                    }
                    onFocusChangeListener = bottomNavFocusListener
                }
            }
        }
        // Registering a reselect listener, even a no-op, stops the bar from treating a tap on the
        // current tab as a new selection, so reselecting does not navigate.
        binding.bottomNavigationView.setOnItemReselectedListener(::onBottomNavReselected)
    }

    /**
     * Shows the focus outline only while the bar itself holds focus.
     */
    private fun onBottomNavFocusChanged(view: View, isFocused: Boolean) {
        if (isFocused) {
            binding.focusOutlineBottomNavigationView.visibility = View.VISIBLE
        } else {
            binding.focusOutlineBottomNavigationView.visibility = View.GONE
        }
    }

    private fun onBottomNavReselected(item: MenuItem) = Unit

    /**
     * Each argument is stored with putSerializable under the name of its key, e.g.
     * NavArgument(NavArgumentKey.tab, 1) becomes "tab" → 1. If a key repeats, the last value wins.
     */
    private fun buildRouteArgs(args: List<NavArgument>): Bundle {
        val bundle = Bundle()
        args.forEach { arg ->
            bundle.putSerializable(arg.name.name, arg.value)
        }
        return bundle
    }

    /**
     * An emission with the same id as selectedStoreId returns at once, which also covers null when
     * no store was selected. A new store expands the location card, marks the icon selected,
     * resets the browse view model to its first tab, refreshes it and opens Browse.
     * updateLocationExpandedState runs before browseLocationPending is set and before the
     * navigation, so it reads the current destination and the previous flag. A null selection
     * clears the id and opens Home.
     */
    private fun onStoreSelected(selection: Store?) {
        if (selection?.id == selectedStoreId) return
        if (selection != null) {
            selectedStoreId = selection.id
            updateLocationExpandedState(true)
            binding.locationFabIcon.isSelected = true
            browseLocationPending = true
            mainViewModel.resetToFirstTab()
            mainViewModel.requestRefresh()
            navigateToPage(NavigationTab.BROWSE)
        } else {
            selectedStoreId = null
            binding.locationFabIcon.isSelected = false
            navigateToPage(NavigationTab.HOME)
        }
    }

    /**
     * Plan refreshes run in a coroutine started once the lifecycle reaches CREATED, without
     * forcing a refresh: subscriptionManager only when the RbPlus config is enabled,
     * digitalCheckout in every case. The deep link decision does not wait for them: after a
     * successful sign-in the pending URI is handled, otherwise it is discarded.
     */
    private fun onSignInResult(requestKey: String, result: Bundle) {
        val signInSuccessful = result.getBoolean("loginSuccessful")
        lifecycleScope.launchWhenCreated {
            if (RemoteConfig.getConfigValues().getRbPlus().isEnabled()) {
                subscriptionManager.getActiveCustomerSubscriptionPlans(forceRefresh = false)
            }
            digitalCheckout.getActiveCustomerSubscriptionPlans(forceRefresh = false)
        }

        if (signInSuccessful) {
            DeepLinkHandler2.handlePendingUri(this)
        } else {
            DeepLinkHandler2.clearLastUri()
        }
    }

    /**
     * A missing "SUBSCRIPTION_BOUGHT_RESULT" flag reads as false and triggers nothing; when true,
     * both plan sets are refreshed one after the other in a single coroutine.
     */
    private fun onSubscriptionResult(requestKey: String, result: Bundle) {
        val bought = result.getBoolean("SUBSCRIPTION_BOUGHT_RESULT")
        if (bought) {
            lifecycleScope.launchWhenCreated {
                subscriptionManager.getActiveCustomerSubscriptionPlans(forceRefresh = false)
                digitalCheckout.getActiveCustomerSubscriptionPlans(forceRefresh = false)
            }
        }
    }

    private fun onLocationFocusChanged(view: View, isFocused: Boolean) {
        if (isFocused) {
            setBottomNavHidden(true)
        }
    }

    /**
     * There are three outcomes. When animate is true, the destination is Browse, a store is
     * selected and the card is still pending, the card is filled from the selected store, replaces
     * the button, and a fresh 3000 ms hide timer starts. When animate is true otherwise, the
     * button is shown with its selected state matching the repository, and the card and timer are
     * cleared. When animate is false, both views are hidden. For example, choosing a store while
     * already on Browse shows the card for 3 s, then resetLocationBanner swaps the button back.
     */
    private fun updateLocationExpandedState(animate: Boolean) {
        if (animate) {
            if (navController.currentDestination?.label == getString(R.string.bottomNavigationBrowse) &&
                storeRepository.hasSelectedStore() &&
                browseLocationPending
            ) {
                browseLocationPending = false
                storeRepository.getSelectedStore()?.let { store ->
                    locationExpandedBinding.kioskNameText.text = store.getVendor()
                    locationExpandedBinding.kioskAddressText.text = store.getDisplayAddress()
                    locationExpandedBinding.kioskCityStateZipText.text = store.getCityStateZip()
                }
                binding.locationFab.visibility = View.GONE
                locationExpandedBinding.expandedLayout.visibility = View.VISIBLE
                locationHideHandler.removeCallbacks(hideLocationRunnable)
                locationHideHandler.postDelayed(hideLocationRunnable, 3000L)
            } else {
                binding.locationFab.visibility = View.VISIBLE
                binding.locationFabIcon.isSelected = storeRepository.hasSelectedStore()
                locationExpandedBinding.expandedLayout.visibility = View.GONE
                locationHideHandler.removeCallbacks(hideLocationRunnable)
            }
        } else {
            binding.locationFab.visibility = View.GONE
            locationExpandedBinding.expandedLayout.visibility = View.GONE
            locationHideHandler.removeCallbacks(hideLocationRunnable)
        }
        lastLocationVisibility = binding.locationFab.visibility
    }

    /**
     * The close button collapses the card at once and cancels the pending hide timer so it does
     * not fire afterward.
     */
    private fun onLocationBannerClick(view: View) {
        resetLocationBanner()
        locationHideHandler.removeCallbacks(hideLocationRunnable)
    }

    fun setFilterFabSelected(selected: Boolean) {
        if (selected) {
            binding.filtersFabIcon.setBackgroundResource(R.drawable.ic_filter_selected_fab_icon)
        } else {
            binding.filtersFabIcon.setBackgroundResource(R.drawable.ic_filter_fab_icon)
        }
    }

    private fun isLifecycleResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * HOME resolves to the widgets home or the plain home depending on widgetsEnabled. Single-top
     * avoids stacking a second copy of a destination already on top, and popping up to
     * homeFragment (non-inclusive) removes everything above it, so tab switches do not pile up.
     * For example, navigateToPage(MY_REDBOX, NavArgument(NavArgumentKey.tab, 2)) opens
     * navigation_myredbox with "tab" → 2.
     */
    fun navigateToPage(page: NavigationTab, vararg args: NavArgument) {
        val bundle: Bundle = buildRouteArgs(args.asList())
        val pageId = when(page) {
            NavigationTab.SEARCH -> R.id.navigation_search
            NavigationTab.MY_REDBOX -> R.id.navigation_myredbox
            NavigationTab.BROWSE -> R.id.navigation_browse
            NavigationTab.WATCH_FREE -> R.id.navigation_watch_free
            NavigationTab.HOME -> if (widgetsEnabled) {
                R.id.navigation_home_widgets
            } else {
                R.id.navigation_home
            }
        }
        navController.navigate(
            pageId,
            bundle,
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.homeFragment, false)
                .build()
        )
    }

    fun hideMessageBanner() {
        binding.messageBanner.hide()
    }

    /**
     * A null duration falls back to 3000 ms.
     */
    fun showMessageBanner(messageString: String, subtitleString: String?, actionString: String?, type: MessageBanner.BannerType, duration: Long?) {
        binding.messageBanner.show(messageString, subtitleString, actionString, type, duration ?: 3000L)
    }

    private fun onFilterClick(view: View) {
        navController.navigate(R.id.action_global_navigate_to_browse_filter_fragment)
    }

    /**
     * When called with true and the bar is off screen, it slides the bar to translationY 0, marks
     * it visible and gives it focus. When called with false and the bar is visible and does not
     * hold focus, it slides the bar down by its own height. Every other combination does nothing.
     * Each animation is posted to the next animation frame, so the height is read when the frame
     * runs.
     */
    fun setBottomNavHidden(hidden: Boolean) {
        if (hidden && !bottomNavVisible) {
            bottomNavVisible = true
            binding.bottomNavigationLayout.postOnAnimation {
                binding.bottomNavigationLayout
                    .animate()
                    .translationY(
                        0f
                    )
            }
            binding.bottomNavigationView.requestFocus()
        } else if (!hidden && bottomNavVisible && !binding.bottomNavigationView.hasFocus()) {
            bottomNavVisible = false
            binding.bottomNavigationLayout.postOnAnimation {
                binding.bottomNavigationLayout
                    .animate()
                    .translationY(
                        binding.bottomNavigationLayout.height.toFloat()
                    )
            }
        }
    }

    /**
     * Run by the hide timer and by the close button to swap the card back for the location button.
     */
    private fun resetLocationBanner() {
        binding.locationFab.visibility = View.VISIBLE
        locationExpandedBinding.expandedLayout.visibility = View.GONE
    }

    /**
     * A null value leaves the filters button unchanged.
     */
    fun setHomeBannerVisible(visible: Boolean?) {
        if (visible == null) {
            return
        }
        if (visible) {
            binding.filtersFab.visibility = View.VISIBLE
        } else {
            binding.filtersFab.visibility = View.GONE
        }
    }

    /**
     * A null value is ignored; otherwise true runs the animated card logic and false hides both
     * location views.
     */
    fun onLocationExpandedChanged(expanded: Boolean?) {
        if (expanded == null) {
            return
        }
        updateLocationExpandedState(expanded)
    }

    /**
     * Applies only when the store subscription config is enabled. With an account and the upgrade
     * flag set, the session is refreshed and the flag is cleared on success and on failure alike,
     * so the refresh is attempted once. Without an account the flag is cleared directly.
     */
    private fun checkStoreSubscription() {
        if (RemoteConfig.getConfigValues().isStoreSubscriptionEnabled()) {
            if (preferences.hasAccount2()) {
                if (authRepository.shouldUpgradeTokenForNewLogin) {
                    cartService.refreshSession(object: ServiceCallback<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            authRepository.shouldUpgradeTokenForNewLogin = false
                        }

                        override fun onFailure(error: Throwable) {
                            authRepository.shouldUpgradeTokenForNewLogin = false
                        }
                    })
                }
            } else {
                authRepository.shouldUpgradeTokenForNewLogin = false
            }
        }
    }

    /**
     * Used on the offline path of onResume. Results arriving while the activity is finishing are
     * dropped. Completed downloads lead to the dialog that opens the downloads screen; none leads
     * to the offline dialog.
     */
    private fun checkDownloads() {
        DownloadUtil.observeCompletedDownloads { completedDownloadsList ->
            if (isFinishing) return@observeCompletedDownloads
            if (!completedDownloadsList.isNullOrEmpty()) composeViewDownloadsDialog() else composeNoDownloadsDialog()
        }
    }

    /**
     * The dialog is a ComposeView added on top of the root layout; its single button finishes the
     * activity.
     */
    private fun composeNoDownloadsDialog() {
        binding.root.addView(
            ComposeView(this).apply {
                setContent {
                    SingleButtonInfoDialogLayout(
                        remember { mutableStateOf(R.string.youre_offline) },
                        remember { mutableStateOf(R.string.should_have_downloaded_something_message) },
                        remember { mutableStateOf(R.string.okay) },
                        remember { mutableStateOf(true) },
                    ) {
                        finish()
                    }
                }
            }
        )
    }

    /**
     * Skipped when there is no destination label or when the downloads screen is already showing;
     * the button opens the downloads fragment.
     */
    private fun composeViewDownloadsDialog() {
        val label = navController.currentDestination?.label
        if (label != null && label != getString(R.string.downloads_fragment_label)) {
            binding.root.addView(
                ComposeView(this).apply {
                    setContent {
                        SingleButtonInfoDialogLayout(
                            remember { mutableStateOf(R.string.watch_downloads) },
                            remember { mutableStateOf(R.string.watch_downloads_message) },
                            remember { mutableStateOf(R.string.watch_now) },
                            remember { mutableStateOf(true) },
                        ) {
                            navController.navigate(R.id.action_global_navigate_to_downloads_fragment)
                        }
                    }
                }
            )
        }
    }

    /**
     * A null or empty push token is reported as "UNKNOWN" in custom dimension 4.
     */
    private fun sendInitialAnalytics() {
        val pushRegistrationToken = preferences.getPusRegistrationToken().let { if (it.isNullOrEmpty()) "UNKNOWN" else it }
        analyticsTracker.setCustomDimension(4, pushRegistrationToken)
        AdobeAnalyticsManager.trackLaunch(preferences.hasAccount2())
    }

    @NavigationUiSaveStateControl
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        // Bound after inflation and before setContentView, so both bindings refer to the same view
        // tree.
        locationExpandedBinding = ExpandedLocationFabBinding.bind(binding.root)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER

        launchIntent = if (savedInstanceState == null) intent else null
        // The cast expects the container to hold a NavHostFragment; anything else throws a
        // ClassCastException.
        navController = (supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment).navController
        // The menu and start destination are chosen on the inflated graph before it is assigned,
        // because assigning the graph navigates to its start destination.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        if (widgetsEnabled) {
            binding.bottomNavigationView.inflateMenu(R.menu.main_navigation_menu_widgets)
            navGraph.setStartDestination(R.id.navigation_home_widgets)
        } else {
            binding.bottomNavigationView.inflateMenu(R.menu.main_navigation_menu)
        }
        navController.graph = navGraph
        // Runs after the graph is assigned, because setupWithNavController links the menu items to
        // destinations in that graph.
        setupBottomNavigation()
        // One-time setup on a fresh start; a recreated activity skips it and only restores its
        // saved fields.
        if (savedInstanceState == null) {
            MobileAds.initialize(this, ::onAdsInitialized)
            sendInitialAnalytics()
            handleDeepLink()
            tracker.track(AnalyticsEventsEnum.AppEvent(ChannelType.APP.value), AnalyticsTracker.SEND_ON_DEMAND)
            messagingService.setRegistrationSent(false)
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
            val app: App? = (application as? App)
            // Skipped when the application is not an App instance.
            app?.shouldDelaySessionStart = false
            Localytics.triggerInAppMessagesForSessionStart()
            // Device registration waits for the advertising id; the tablet flag is false when
            // resources are unavailable.
            AdvertisingIdUtil.fetchAdvertisingIdInfo { adInfo ->
                messagingService.registerDevice(
                    preferences.getPusRegistrationToken(),
                    resources?.getBoolean(R.bool.is_tablet) ?: false,
                    adInfo?.id,
                )
            }
            adsManager.refreshWishlist(this::class.java.simpleName, false)

            // Each plan refresh requires both its remote config switch and a stored token.
            if (RemoteConfig.getConfigValues().getRbPlus().isEnabled() && authRepository.hasToken()) {
                lifecycleScope.launchWhenCreated {
                    subscriptionManager.getActiveCustomerSubscriptionPlans()
                }
            }

            if (RemoteConfig.getConfigValues().starz.isEnabled && authRepository.hasToken()) {
                lifecycleScope.launchWhenCreated {
                    digitalCheckout.getActiveCustomerSubscriptionPlans()
                }
            }
            downloadManager.getPerksInfo()
            checkStoreSubscription()
            val onDemandPreference: OnDemandSettingsPreference? = preferences.getOnDemandSettings()
            // Telemetry is enabled only when the stored on-demand settings say video is
            // downloadable; missing settings give false.
            val isVideoDownloadable = onDemandPreference?.isVideoDownloadable() == true
            RedboxSdk.setTelemetryEnabled(isVideoDownloadable)
            RedboxSdk.resendMissedDownloadActions(lifecycleScope)
            lifecycle.addObserver(InAppUpdate(this))
            NotificationPermissionHelper(this).checkPermissionPrompt()
        } else {
            // Keys match those written in onSaveInstanceState; absent keys give null, false and 0.
            selectedStoreId = savedInstanceState.getString("selectedStoreId")
            browseLocationPending = savedInstanceState.getBoolean("showExpandedLocationFab")
            cartCount = savedInstanceState.getInt("currentCountOfCartItems")
        }
        browseViewModel.selectedStoreResult.observe(this, ::onStoreSelected)

        // Purchase results are handled only while the digital checkout screen is current. They are
        // passed to the observer and then cleared, so the same results are not applied again on a
        // later emission.
        val purchaseObserver: (billingResult: Purchase.PurchasesResult?) -> Unit  = { billingResult ->
            if (billingResult != null && navController.currentDestination?.label == getString(R.string.digital_checkout_label)) {
                billingObserver.setPurchases(billingResult)
                billingObserver.clearPurchaseResults()
            }
        }
        billingObserver.purchaseResults.observe(this, purchaseObserver)
        binding.filtersFab.setOnClickListener(filterClickListener)
        binding.filtersFabIcon.setOnClickListener(filterClickListener)
        binding.locationFab.setOnClickListener(locationClickListener)
        locationExpandedBinding.expandedLayout.setOnClickListener(locationClickListener)
        locationExpandedBinding.expandedCardView.setOnClickListener(locationClickListener)
        locationExpandedBinding.closeButton.setOnClickListener(locationBannerClickListener)
        binding.bottomOptionsLayout.onFocusChangeListener = bottomNavFocusListener
        // Routed only on a fresh start, after all listeners are attached, so an intent action is
        // not replayed on recreation.
        if (savedInstanceState == null) routeFromIntentAction()
        // Attached here and detached in onDestroy.
        castManager.attach(this)

        if (storeRepository.hasSelectedStore()) {
            binding.locationFabIcon.isSelected = true
        }

        // Any exception from getting the cast context is recorded to Crashlytics and onCreate
        // continues; progress tracking starts only for a connected session.
        try {
            val castSession = CastContext.getSharedInstance(this).sessionManager.currentSession
            if (castSession != null && castSession.isConnected) {
                playbackManager.startProgressTracking()
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        // Both result listeners are bound to this activity's lifecycle, so results are delivered
        // only while it is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            LoginOrigin.DEEP_LINK_SIGN_IN.toString(),
            this,
            this::onSignInResult,
        )
        supportFragmentManager.setFragmentResultListener(
            "SUBSCRIPTION_BOUGHT",
            this,
            this::onSubscriptionResult,
        )
        if (DisplayUtils.isLowMemory()) {
            Glide.get(this).setMemoryCategory(MemoryCategory.LOW)
        }
    }

    private fun onAdsInitialized(status: InitializationStatus) {
    }

    /**
     * Takes the outcome of the permission and settings requests started for this activity (those
     * of RedboxLocationManager).
     */
    fun interface ResultCallback {
        fun onResult(requestCode: Int, isSuccess: Boolean)
    }

    /**
     * A single slot: each call to setResultCallback replaces the previous callback, and request
     * codes are forwarded unfiltered, so the callback must check them itself.
     */
    private var resultCallback: ResultCallback? = null

    fun setResultCallback(callback: ResultCallback) {
        resultCallback = callback
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Success requires at least one result with every permission granted; an empty array, as
        // from a cancelled request, reports false.
        resultCallback?.onResult(requestCode, grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success means RESULT_OK; cancellation or any other code reports false.
        resultCallback?.onResult(requestCode, resultCode == RESULT_OK)
    }

    /**
     * Removing every mainHandler callback and the hide timer keeps delayed work from touching
     * views after destruction.
     */
    override fun onDestroy() {
        preferences.clearStartTimeFromCart()
        preferences.clearSignUpStartTime()
        castManager.detach()
        mainHandler.removeCallbacksAndMessages(null)
        locationHideHandler.removeCallbacks(hideLocationRunnable)
        super.onDestroy()
    }

    /**
     * Replaces the pending intent and runs the same deep link and action routing as a fresh
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Localytics.onNewIntent(this, intent)
        launchIntent = intent
        handleDeepLink()
        routeFromIntentAction()
    }

    /**
     * Listeners registered in onResume are removed by class key. The posted work clears filters,
     * refreshes the browse data and fetches the cart after the remote-config delay. On a
     * successful fetch the selected store is cleared before navigateToBrowseIfSelected. If the
     * delay were 60000 ms, returning after 10 s cancels it in onResume, while returning after 90 s
     * finds it already run.
     */
    override fun onPause() {
        super.onPause()
        Localytics.onActivityPause(this)
        GeocoderDefaults.accountManager
            .unregisterAccountListener(MainActivity::class.java)
        GeocoderDefaults.cartManager
            .unregisterCartCountListener(MainActivity::class.java)
        AdobeAnalyticsManager.stop()
        preferences.clearSessionStartTime()
        mainHandler.postDelayed(
            {
                mainViewModel.clearFilters()
                mainViewModel.requestRefresh()

                GeocoderDefaults
                    .cartManager
                    .fetchCart(object : ServiceCallback<CartResponse> {
                        override fun onSuccess(result: CartResponse?) {
                            browseViewModel.clearSelectedStore()
                            navigateToBrowseIfSelected()
                        }

                        override fun onFailure(error: Throwable) {
                            navigateToBrowseIfSelected()
                        }
                    })
            },
            RemoteConfig.getConfigValues().getPauseDelayMillis(),
        )
    }

    /**
     * When offline it checks downloads and returns before the listeners are registered and before
     * mainHandler is cleared, so work posted by onPause stays scheduled.
     */
    override fun onResume() {
        super.onResume()
        Localytics.onActivityResume(this)
        if (!ConnectivityUtils.isConnected()) {
            checkDownloads()
            return
        }
        GeocoderDefaults.accountManager
            .registerAccountListener(
                MainActivity::class.java,
                object : AccountListener {
                    override fun onAccountChanged(account: Account) {
                    }

                    override fun onAccountCleared() {
                        // When the account is cleared while the My Redbox tab is selected, that
                        // tab is navigated to again.
                        if (binding.bottomNavigationView.selectedItemId == R.id.navigation_myredbox) {
                            navigateToPage(NavigationTab.MY_REDBOX)
                        }
                    }
                },
            )
        GeocoderDefaults.cartManager
            .registerCartCountListener(
                MainActivity::class.java,
                object : IntCallback {
                    // A rising count shows the bag popup for 10000 ms unless the activity is
                    // finishing, e.g. 1 to 2 shows it; cartCount is updated in every case.
                    override fun accept(value: Int) {
                        if (value > cartCount && !isFinishing) {
                            BagNotificationPopup(
                                this@MainActivity,
                                getString(R.string.notification_my_bag_message),
                            ).show(window.decorView.findViewById(android.R.id.content), 10000L)
                        }
                        cartCount = value
                    }
                },
            )
        AdobeAnalyticsManager.trackActivity(this)
        // Cancels the delayed refresh posted by onPause if it has not yet run.
        mainHandler.removeCallbacksAndMessages(null)
        preferences.setSessionStartTime(System.currentTimeMillis())
    }

    /**
     * Stores the fields restored in onCreate under the same keys, before the superclass writes its
     * own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("selectedStoreId", selectedStoreId)
        outState.putBoolean("showExpandedLocationFab", browseLocationPending)
        outState.putInt("currentCountOfCartItems", cartCount)
        super.onSaveInstanceState(outState)
    }

}
