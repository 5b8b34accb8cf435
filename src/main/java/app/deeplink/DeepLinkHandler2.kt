/*
 * Turns an incoming link into in-app navigation on MainActivity. handleUri first makes a link
 * without "://" absolute against the remote-config base URL and records it as the pending link. It
 * then tries the primary route table, but only when the host is on the allow list, and then the
 * fallback table. When no row matches, it opens the home page, and for http and https links also
 * the browser. Each table row pairs a matcher with a shared handler in Callbacks, which reads
 * query parameters, path segments or the URI fragment and then calls navigateToPage or the main
 * NavController. Dependencies come lazily from Koin, and handlePendingUri replays the stored link
 * and then clears it.
 */
package app.deeplink

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxRefreshListener
import com.localytics.androidx.Localytics
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.message.MessageOpenListener
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.model.configuration.Genre
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import app.base.NavigationTab
import app.remoteconfig.RemoteConfig
import app.subscriptions.StarzSubscriptions
import analytics2.AnalyticsTracker
import analytics.adobe.AdobeAnalyticsManager
import app.ui.extensions.openNotificationSettings
import com.lanvarel.android.singletons.SharedPreferencesManager
import ui.extensions.navigateToTitleDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Routes incoming deep links to the matching screen of [MainActivity].
 */
object DeepLinkHandler2 : KoinComponent {

    /**
     * Resolved from Koin on first use, not when the object loads, so Koin must be started before
     * any handler that reads this or the lazies below runs.
     */
    private val analyticsTracker by lazy { get<AnalyticsTracker>() }
    /**
     * Read only by MessageInboxHandler, to check login before opening the message list.
     */
    private val preferences by lazy { get<SharedPreferencesManager>() }

    private val starzSubscriptions: StarzSubscriptions by lazy { get<StarzSubscriptions>() }
    private val storeRepository: StoreRepository by lazy { get<StoreRepository>() }

    /**
     * Set by every handleUri call to the resolved URI before routing, so it still holds the link
     * after a route has handled it; it is cleared only through clearLastUri.
     */
    private var lastInputUri: Uri? = null

    /** The one handler, for callers that reach the object through it. */
    val instance: DeepLinkHandler2
        get() = this

    /**
     * Built once, when the object is first used; nothing in this object changes these lists
     * afterwards.
     */
    private val hostAllowList = HostAllowList()
    private val primaryRoutes = DeepLinkRoutes()
    private val fallbackRoutes = FallbackRoutes()

    /**
     * Hosts whose links may use the primary routes.
     */
    private class HostAllowList : ArrayList<String>() {
        // isAllowedHost compares these without regard to case, so a host of "RB" counts as "rb".
        init {
            this.add("rb")
            this.add("redboxdigital")
        }
    }

    /**
     * Routes tried first, only for links whose host is in the allow list.
     */
    private class DeepLinkRoutes : ArrayList<DeepLinkMatcher>() {

        /**
         * Rows are tried in list order and the first row whose matches returns true wins, so
         * moving a row can change which handler a link reaches. Several paths share one handler;
         * for example, the subscription path and its confirm-pending path both go to the same
         * handler.
         */
        init {
            this.add(DeepLinkMatcher(Callbacks.MESSAGE_INBOX, "/inbox"))
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_TAB_2_FETCHER, "/library"))
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_TAB_1_FETCHER, "/wishlist"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REFRESH_FETCHER, "/movies"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/movies/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/ondemand-movies/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/ondemand-tvshows/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.HOME_REEL_FETCHER, "/home"))
            this.add(DeepLinkMatcher(Callbacks.SEARCH, "/search"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REFRESH_FETCHER, "/at-the-box"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_INIT_FETCHER, "/on-demand"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REEL_FETCHER, "/collections"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_INIT_FETCHER, "/browse/ondemand-movies"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_DEFAULT_FETCHER, "/ondemand-tvshows"))
            this.add(DeepLinkMatcher(Callbacks.WATCH_FREE_WITH_PARAMETERS, "/stream-free-live-tv"))
            this.add(DeepLinkMatcher(Callbacks.WATCH_FREE, "/stream-free-movies"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_OFFERS, "/starz/offers.*"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_SUBSCRIPTION, "/starz/subscription"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_SUBSCRIPTION, "/starz/subscription/confirm-pending"))
            this.add(DeepLinkMatcher(Callbacks.COMING_SOON, "/coming-soon"))

            // GENRE takes the genre from the "name" query parameter, not from the path.
            this.add(DeepLinkMatcher(Callbacks.GENRE, "/genre"))

            this.add(DeepLinkMatcher(Callbacks.SUBSCRIPTION, "/redbox-plus/subscription"))
            this.add(DeepLinkMatcher(Callbacks.SUBSCRIPTION, "/redbox-plus/subscription/confirm-pending"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_INBOX_FETCHER, "/redbox-plus/browse"))
            this.add(DeepLinkMatcher(Callbacks.REDBOX_PLUS, "/redbox-plus/offers.*"))

            this.add(DeepLinkMatcher(Callbacks.PERKS_FAQ, "/onboardingtooltips/perks-faq"))
            this.add(DeepLinkMatcher(Callbacks.SIGN_IN_SETTINGS, "/onboardingtooltips/sign-in-settings"))
            this.add(DeepLinkMatcher(Callbacks.PAYMENT_METHOD, "/onboardingtooltips/payment-method"))
            this.add(DeepLinkMatcher(Callbacks.MY_OFFERS, "/onboardingtooltips/my-offers"))
            this.add(DeepLinkMatcher(Callbacks.TRANSACTION_HISTORY, "/account/rentalhistory"))
        }
    }

    /**
     * Routes tried for every link that no primary route handled.
     */
    private class FallbackRoutes : ArrayList<DeepLinkMatcher>() {

        /**
         * Reached for links on any host, including allowed hosts whose link matched no primary
         * row, with the same first-match-wins order. Many rows repeat primary paths, so links on
         * other hosts can reach the same screens.
         */
        init {
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_FRAGMENT, "/account"))
            this.add(DeepLinkMatcher(Callbacks.SETTINGS_NOTIFICATIONS, "/settings/notifications"))
            // The only row built with a null path and a set of names; its handler, MY_REDBOX_MAP,
            // forwards every query parameter of the link.
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_MAP, null, setOf("offercode")))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REFRESH_FETCHER, "/browse"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REFRESH_FETCHER, "/browse/all-movies"))
            this.add(DeepLinkMatcher(Callbacks.LANDING_FRAGMENT, "/browse/new-releases"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REFRESH_FETCHER, "/movies"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/movies/[a-zA-Z0-9-]*"))
            // For these links STORE reads the third path segment as the store id.
            this.add(DeepLinkMatcher(Callbacks.STORE, "/movies/kiosk/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_FRAGMENT, "/myredbox"))
            this.add(DeepLinkMatcher(Callbacks.LANDING_FRAGMENT, "/ondemand-browse/newreleases"))
            this.add(DeepLinkMatcher(Callbacks.HOME_BROWSE_FETCHER, "/ondemand-browse/now-available-tvshows"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_INIT_FETCHER, "/ondemand-movies"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/ondemand-movies/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_DEFAULT_FETCHER, "/ondemand-tvshows"))
            this.add(DeepLinkMatcher(Callbacks.UNIVERSAL_LINK, "/ondemand-tvshows/[a-zA-Z0-9-]*"))
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_FRAGMENT, "/register"))
            this.add(DeepLinkMatcher(Callbacks.FORGOT_PASSWORD, "/register/reset"))
            this.add(DeepLinkMatcher(Callbacks.LANDING_FRAGMENT, ""))
            this.add(DeepLinkMatcher(Callbacks.WATCH_FREE_WITH_PARAMETERS, "/stream-free-live-tv", setOf("channel")))
            this.add(DeepLinkMatcher(Callbacks.WATCH_FREE, "/stream-free-movies"))
            this.add(DeepLinkMatcher(Callbacks.WATCH_FREE, "/free-on-demand"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_OFFERS, "/starz-subscription"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_OFFERS, "/starz/offers.*"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_SUBSCRIPTION, "/starz/subscription"))
            this.add(DeepLinkMatcher(Callbacks.STARZ_SUBSCRIPTION, "/starz/subscription/confirm-pending"))

            this.add(DeepLinkMatcher(Callbacks.SUBSCRIPTION, "/redbox-plus/subscription"))
            this.add(DeepLinkMatcher(Callbacks.SUBSCRIPTION, "/redbox-plus/subscription/confirm-pending"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_INBOX_FETCHER, "/redbox-plus/browse"))
            this.add(DeepLinkMatcher(Callbacks.REDBOX_PLUS, "/redbox-plus/offers.*"))

            this.add(DeepLinkMatcher(Callbacks.PERKS_FAQ, "/onboardingtooltips/perks-faq"))
            this.add(DeepLinkMatcher(Callbacks.SIGN_IN_SETTINGS, "/onboardingtooltips/sign-in-settings"))
            this.add(DeepLinkMatcher(Callbacks.PAYMENT_METHOD, "/onboardingtooltips/payment-method"))
            this.add(DeepLinkMatcher(Callbacks.BROWSE_REEL_FETCHER, "/collections"))
            this.add(DeepLinkMatcher(Callbacks.MY_REDBOX_TAB_1_FETCHER, "/wishlist"))
            this.add(DeepLinkMatcher(Callbacks.TRANSACTION_HISTORY, "/account/rentalhistory"))
        }
    }

    /**
     * One DeepLinkHandler per destination, shared by both route tables; each handle call works
     * only from its uri and activity arguments and keeps nothing between calls.
     */
    private object Callbacks {

        val BROWSE_INIT_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // getQueryParameter returns null when "reel_id" is absent, and that null is passed
                // on as the argument's value.
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                // The tab choice and refresh request go to the view model before navigateToPage is
                // called.
                activity.mainViewModel.resetToSecondTab()
                activity.mainViewModel.requestRefresh()
                // Navigate to the browse page
                activity.navigateToPage(NavigationTab.BROWSE, reelIdArgument)
            }
        }

        /**
         * Unlike the other browse handlers, this one selects tab four and requests no refresh.
         */
        val BROWSE_INBOX_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                activity.mainViewModel.selectTabFour()
                activity.navigateToPage(NavigationTab.BROWSE, reelIdArgument)
            }
        }

        /**
         * Serves the most browse paths in both tables: it picks the first tab and refreshes before
         * opening Browse.
         */
        val BROWSE_REFRESH_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                val mainViewModel = activity.mainViewModel
                mainViewModel.resetToFirstTab()
                mainViewModel.requestRefresh()
                activity.navigateToPage(NavigationTab.BROWSE, reelIdArgument)
            }
        }

        /**
         * The steps are the same as in BROWSE_INIT_FETCHER: second tab, refresh, then Browse with
         * the optional reel id.
         */
        val BROWSE_DEFAULT_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))

                val mainViewModel = activity.mainViewModel
                mainViewModel.resetToSecondTab()
                mainViewModel.requestRefresh()

                activity.navigateToPage(NavigationTab.BROWSE, reelIdArgument)
            }
        }

        /**
         * Selects tab two without a refresh, unlike the reset-and-refresh handlers.
         */
        val BROWSE_REEL_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                activity.mainViewModel.selectTabTwo()
                activity.navigateToPage(NavigationTab.BROWSE, reelIdArgument)
            }
        }

        /**
         * Ignores the uri and opens Home with no arguments.
         */
        val HOME_BROWSE_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.HOME)
            }
        }

        val COMING_SOON: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // The reel id comes from remote config, and the link's own parameters are ignored.
                activity.navigateToPage(NavigationTab.HOME, NavArgument(NavArgumentKey.reelId, RemoteConfig.configValues.comingSoonReelId()))
            }
        }

        val HOME_REEL_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.HOME, NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id")))
            }
        }

        val STORE: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Example: path "/movies/kiosk/123" gives segments ["movies", "kiosk", "123"], so
                // the size is 3 and path[2] is "123"; shorter paths do nothing.
                val path = uri.pathSegments
                if (path.size >= 3) {
                    path[2]?.let {
                        // lifecycleScope cancels the coroutine if the activity is destroyed.
                        // Exceptions thrown by fetchStoreById are caught inside the coroutine and
                        // do not reach the caller.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            try {
                                // The result arrives through StoreLookupCallback, not as a return
                                // value.
                                DeepLinkHandler2.storeRepository.fetchStoreById(it, StoreLookupCallback(activity))
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Opens the browse page once the store of a kiosk link has been loaded.
         */
        private class StoreLookupCallback(private val activity: MainActivity) : ServiceCallback<Store> {
            /**
             * On success the first tab is chosen and refreshed before Browse opens, the same steps
             * as BROWSE_REFRESH_FETCHER.
             */
            override fun onSuccess(store: Store) {
                val mainViewModel = activity.mainViewModel
                mainViewModel.resetToFirstTab()
                mainViewModel.requestRefresh()
                activity.navigateToPage(NavigationTab.BROWSE)
            }

            override fun onFailure(e: Throwable) {
                // Lookup failures are ignored.
            }
        }

        /**
         * Tab index 2 of My Redbox, reached by "/library" in the primary table.
         */
        val MY_REDBOX_TAB_2_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.MY_REDBOX, NavArgument(NavArgumentKey.tab, 2))
            }
        }

        /**
         * Tab index 1, reached by "/wishlist" in both tables.
         */
        val MY_REDBOX_TAB_1_FETCHER: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.MY_REDBOX, NavArgument(NavArgumentKey.tab, 1))
            }
        }

        val WATCH_FREE_WITH_PARAMETERS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Collects every query parameter into a HashMap keyed by name; for a repeated
                // name, getQueryParameter gives the first value. Example: "?channel=abc&reel_id=7"
                // gives {channel=abc, reel_id=7}.
                val queryParameters = uri.queryParameterNames.map { it to uri.getQueryParameter(it) }.toMap(HashMap())
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                // reel_id reaches the page twice: inside the map passed as the channel argument,
                // and separately as reelId.
                activity.navigateToPage(
                    NavigationTab.WATCH_FREE,
                    NavArgument(NavArgumentKey.tab, 1),
                    NavArgument(NavArgumentKey.channel, queryParameters),
                    reelIdArgument
                )
            }
        }

        val WATCH_FREE: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.WATCH_FREE, NavArgument(NavArgumentKey.tab, 0))
            }
        }

        val STARZ_OFFERS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Both remote-config switches must be on; otherwise the link is dropped without
                // any navigation.
                if (RemoteConfig.configValues.starzConfig().isEnabled() && RemoteConfig.configValues.starzConfig().isOffersEnabled()) {
                    val pathSegments = uri.pathSegments
                    // Example: "/starz/offers/STARZ_OFFER_2" ends in "STARZ_OFFER_2" and opens the
                    // offer-two dialog. "/starz/offers" ends in "offers" and an empty path gives
                    // null, so both fall to the default dialog.
                    val offerCode = pathSegments.lastOrNull()
                    val action = when (offerCode) {
                        "STARZ_OFFER_1" -> R.id.action_global_navigate_to_starz_offer_one_dialog
                        "STARZ_OFFER_2" -> R.id.action_global_navigate_to_starz_offer_two_dialog
                        "STARZ_OFFER_3" -> R.id.action_global_navigate_to_starz_offer_three_dialog
                        "STARZ_OFFER_4" -> R.id.action_global_navigate_to_starz_offer_four_dialog
                        else -> R.id.action_global_navigate_to_starz_offer_default_dialog
                    }
                    // Navigates the main container's NavController directly instead of going
                    // through navigateToPage.
                    activity.findNavController(R.id.activity_main_fragment_container).navigate(action)
                }
            }
        }

        val STARZ_SUBSCRIPTION: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // StarzSubscriptions decides which subscription screen opens; the uri is ignored.
                DeepLinkHandler2.starzSubscriptions.launchAppropriateSubscriptionFragment(activity)
            }
        }

        val SUBSCRIPTION: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                val action = R.id.action_global_navigate_to_subscription_maintenance
                // The vendor is fixed, so both subscription paths open the same maintenance
                // screen.
                val args = SubscriptionMaintenanceFragment.createArguments(VendorsEnum.REDBOX)
                activity.findNavController(R.id.activity_main_fragment_container).navigate(action, args)
            }
        }

        val GENRE: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Without a "name" parameter no genre is chosen, but Browse still opens below.
                val name = uri.getQueryParameter("name")
                if (name != null) {
                    val genres = RemoteConfig.configValues.genreConfig().genres()
                    // A genre matches only if its name equals the parameter, ignoring case, and
                    // its type is PhysicalMovie. Null entries and null names fail through the safe
                    // calls. Example: name=action matches a PhysicalMovie genre named "Action";
                    // find returns the first such genre.
                    genres.find { genre ->
                        genre?.name?.equals(name, ignoreCase = true) == true && genre.type == Genre.Type.PhysicalMovie
                    }?.let {
                        // Order: first tab, then genre, then refresh, so the refresh is requested
                        // with the genre already selected.
                        val viewModel = activity.mainViewModel
                        viewModel.resetToFirstTab()
                        viewModel.selectGenre(it)
                        viewModel.requestRefresh()
                    }
                }
                // Runs whether or not a genre matched.
                activity.navigateToPage(NavigationTab.BROWSE)
            }
        }

        /**
         * A single shared instance; each handle call captures its uri in a new listener, so the
         * handler holds no per-link state.
         */
        val MESSAGE_INBOX: DeepLinkHandler = MessageInboxHandler()

        /**
         * Opens the inbox campaign named by the "campaign_id" parameter, or the message list otherwise.
         */
        private class MessageInboxHandler : DeepLinkHandler {

            private fun openMessageList(activity: MainActivity) {
                // A logged-out user gets neither navigation nor the analytics event.
                if (DeepLinkHandler2.preferences.isLoggedIn()) {
                    activity.findNavController(R.id.activity_main_fragment_container)
                        .navigate(R.id.action_global_navigate_to_message_list)
                    // Tracked only after navigation has been requested, and only for logged-in
                    // users.
                    DeepLinkHandler2.analyticsTracker.track(AnalyticsEventsEnum.ActionEvent("View Message Inbox"), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
                }
            }

            override fun handle(uri: Uri, activity: MainActivity) {
                // All navigation happens inside the listener, so it waits for the refresh to
                // report its campaign list.
                Localytics.refreshAllInboxCampaigns(object : InboxRefreshListener {
                    override fun localyticsRefreshedInboxCampaigns(list: List<InboxCampaign>) {
                        val campaignIdParameter = uri.getQueryParameter("campaign_id")
                        if (campaignIdParameter == null) {
                            openMessageList(activity)
                        } else {
                            // Example: campaign_id=42 becomes 42. campaign_id=abc throws
                            // NumberFormatException, which is logged and falls back to the message
                            // list; the return leaves the listener method, so the loop below never
                            // runs.
                            val campaignId = try {
                                campaignIdParameter.toInt()
                            } catch (e: NumberFormatException) {
                                AppLogger.error(this, "Invalid campaign id: '$campaignIdParameter' passing in deep link!", e)
                                openMessageList(activity)
                                return
                            }
                            // The first campaign with the same id is opened through
                            // MessageOpenListener with a null view. If no campaign matches, the
                            // loop ends and the message list opens.
                            for (campaign in list) {
                                if (campaignId == campaign.campaignId) {
                                    MessageOpenListener(activity, campaign).onClick(null)
                                    return
                                }
                            }
                            openMessageList(activity)
                        }
                    }
                })
            }
        }

        val FORGOT_PASSWORD: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.action_global_navigate_to_forgot_password)
                // The analytics page is tracked after navigation is requested.
                AdobeAnalyticsManager.trackPage("Forgot Password", "Login", "Login")
            }
        }

        /**
         * Also used by handleUri for links that no row matches.
         */
        val LANDING_FRAGMENT: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(NavigationTab.HOME)
            }
        }

        val REDBOX_PLUS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                if (RemoteConfig.configValues.redboxPlusConfig().isEnabled()) {
                    // Navigation.findNavController(activity, id) returns the same controller that
                    // activity.findNavController returns elsewhere in this object.
                    val navController = Navigation.findNavController(activity, R.id.activity_main_fragment_container)
                    val path = uri.pathSegments
                    val offerCode = path.lastOrNull()
                    // Example: "/redbox-plus/offers/RBPLUS_BENEFITS" opens benefits; any other
                    // last segment, including "offers", opens the offer screen. Nothing happens
                    // when redboxPlusConfig is off.
                    if (offerCode == "RBPLUS_BENEFITS") {
                        navController.navigate(R.id.action_global_navigate_to_benefits)
                    } else {
                        navController.navigate(R.id.action_global_navigate_to_redbox_plus_offer)
                    }
                }
            }
        }

        val MY_REDBOX_MAP: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Builds the same all-parameters HashMap as WATCH_FREE_WITH_PARAMETERS and passes
                // it on tab 0 as queryParameterMap, so an offercode parameter reaches the screen
                // inside this map.
                val queryParameters = uri.queryParameterNames.map { it to uri.getQueryParameter(it) }.toMap(HashMap())
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.queryParameterMap, queryParameters)
                )
            }
        }

        val MY_REDBOX_FRAGMENT: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // uri.fragment is the decoded text after '#'. Example: "/account#cardssettings"
                // goes to PAYMENT_METHOD and "/account#ondemandsettings" to ON_DEMAND_SETTINGS;
                // any other fragment, or none, opens the My Redbox tab plainly.
                if (uri.fragment == "cardssettings") {
                    PAYMENT_METHOD.handle(uri, activity)
                } else if (uri.fragment == "ondemandsettings") {
                    ON_DEMAND_SETTINGS.handle(uri, activity)
                } else {
                    activity.navigateToPage(NavigationTab.MY_REDBOX)
                }
            }
        }

        val PERKS_FAQ: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // "expanded" is passed on as a raw string or null, not parsed: "?expanded=true"
                // passes "true". The keys come from queryParameterNames and are unique, so
                // associate keeps one value per key.
                val queryParameters = uri.queryParameterNames.associate { it to uri.getQueryParameter(it) }
                val expanded = queryParameters["expanded"]
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.expandPerksFAQHeader, expanded)
                )
            }
        }

        /**
         * This handler and the three below it all open tab 0 of My Redbox and differ only in the
         * flag argument they set.
         */
        val SIGN_IN_SETTINGS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.signInSettings, true)

                )
            }
        }

        val PAYMENT_METHOD: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.paymentMethod, true)
                )
            }
        }

        val ON_DEMAND_SETTINGS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.onDemandSettings, true)
                )
            }
        }

        val MY_OFFERS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.navigateToPage(
                    NavigationTab.MY_REDBOX,
                    NavArgument(NavArgumentKey.tab, 0),
                    NavArgument(NavArgumentKey.myOffers, true)
                )
            }
        }

        val TRANSACTION_HISTORY: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                activity.findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.action_global_navigate_to_transaction_history)
            }
        }

        val SETTINGS_NOTIFICATIONS: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                openNotificationSettings(activity)
            }
        }

        val WEB_VIEW: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Hands the full resolved URI string, including query and fragment, to
                // DisplayUtils.openInBrowser.
                DisplayUtils.openInBrowser(activity, uri.toString())
            }
        }

        val UNIVERSAL_LINK: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Lowercasing with Locale.US gives the same result on every device locale; a
                // Turkish locale, for example, would map "I" differently. The whole encoded path
                // becomes vendorTitleId: "/Movies/Some-Title" turns into "/movies/some-title", and
                // percent-escapes such as "%20" stay as they are.
                val formattedPath = uri.encodedPath?.lowercase(Locale.US)
                val season = try {
                    // A non-numeric value such as season=two throws NumberFormatException, which
                    // is caught and gives null, the same as a missing parameter.
                    uri.getQueryParameter("season")?.toInt()
                } catch (ignored: Exception) {
                    null
                }
                val episode = try {
                    uri.getQueryParameter("episode")?.toInt()
                } catch (ignored: Exception) {
                    null
                }
                val queryId = try {
                    uri.getQueryParameter("queryId")
                } catch (ignored: Exception) {
                    null
                }

                val source = try {
                    uri.getQueryParameter("source")
                } catch (ignored: Exception) {
                    null
                }

                // A null or empty path, as in a link with only a host, opens Home instead of title
                // details.
                if (!formattedPath.isNullOrEmpty()) {
                    val navController = activity.findNavController(R.id.activity_main_fragment_container)
                    navController.navigateToTitleDetails(
                        deepLinkName = "UniversalLink",
                        torchItemId = queryId,
                        vendorTitleId = formattedPath,
                        season = season,
                        episode = episode,
                        source = source
                    )
                } else {
                    activity.navigateToPage(NavigationTab.HOME)
                }
            }
        }

        val SEARCH: DeepLinkHandler = object : DeepLinkHandler {
            override fun handle(uri: Uri, activity: MainActivity) {
                // Each argument carries null when its parameter is missing from the link.
                val reelIdArgument = NavArgument(NavArgumentKey.reelId, uri.getQueryParameter("reel_id"))
                val searchQueryArgument = NavArgument(NavArgumentKey.searchQuery, uri.getQueryParameter("searchQuery"))
                activity.navigateToPage(NavigationTab.SEARCH, reelIdArgument, searchQueryArgument)
            }
        }
    }

    private fun isAllowedHost(host: String?): Boolean {
        // A null host never equals an entry, so links without a host go straight to the fallback
        // table.
        return hostAllowList.any { it.equals(host, ignoreCase = true) }
    }

    /**
     * Clears the stored deep link so that it is not handled again.
     */
    fun clearLastUri() {
        lastInputUri = null
    }

    /**
     * Each call resolves, records and routes one link. At most one table handler runs; only a link
     * that matches no row can run two handlers, the landing page and then the browser.
     */
    fun handleUri(inputUri: Uri, activity: MainActivity) {
        var uri = inputUri
        // Relative links are resolved against the configured base URL
        if (!inputUri.toString().contains("://")) {
            // Example: "/inbox" has no "://", so java.net.URL resolves it against the base,
            // keeping the base's scheme and host and taking "/inbox" as the path. A path without a
            // leading slash resolves against the base's directory instead.
            val base = Uri.parse(RemoteConfig.configValues.baseUrl())
            try {
                // If either URL cannot be built, MalformedURLException is caught and uri stays the
                // unmodified input.
                uri = Uri.parse(URL(URL(base.toString()), inputUri.toString()).toString())
            } catch (ex: MalformedURLException) {
            }
        }
        // Stored before routing, whatever the outcome of the routing below.
        lastInputUri = uri

        if (isAllowedHost(uri.host)) {
            // firstOrNull stops at the first matching row, and the return skips the fallback
            // table.
            primaryRoutes.firstOrNull { row -> row.matches(uri) }?.let {
                it.open(uri, activity)
                return
            }
        }
        // Allowed-host links reach this table only when no primary row matched.
        fallbackRoutes.firstOrNull { row -> row.matches(uri) }?.let {
            it.open(uri, activity)
            return
        }

        // Unmatched links open the landing page; web links are also opened in the browser
        Callbacks.LANDING_FRAGMENT.handle(uri, activity)
        val uriString = uri.toString()
        // Links with other schemes get only the landing page; http and https links are also handed
        // to WEB_VIEW.
        if (URLUtil.isHttpUrl(uriString) || URLUtil.isHttpsUrl(uriString)) {
            Callbacks.WEB_VIEW.handle(uri, activity)
        }
    }

    /**
     * Does nothing when no link is stored.
     */
    fun handlePendingUri(activity: MainActivity) {
        lastInputUri?.let {
            handleUri(it, activity)
            // Must come after handleUri, because handleUri sets lastInputUri again; clearing first
            // would leave the link stored and replay it on the next call.
            clearLastUri()
        }
    }
}
