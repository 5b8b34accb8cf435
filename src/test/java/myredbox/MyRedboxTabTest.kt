package myredbox

import android.view.View
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import server.AppScreens

/**
 * The my-redbox (account) tab of MainActivity's bottom navigation, as the app starts it (App,
 * SplashActivity, MainActivity) against the backend stand-in on 127.0.0.1: signed out it offers
 * sign-in and sign-up; signed in it shows the perks, wish list and library pages, and its profile
 * button opens the account hub menu, whose Plus item opens the plan of a subscribed account. One
 * test a sandbox: the account service the app keeps for the process holds the first test's Koin
 * objects.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.myredbox"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyRedboxTabTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theAccountTabOffersSignInWhenSignedOutAndTheAccountMenuWhenSignedIn() {
        val main = screens.startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        tabs.selectedItemId = R.id.navigation_myredbox
        val entry = screens.await { screens.shown(main) as? MyRedboxSignInSignUp }
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_in).visibility)
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_up).visibility)

        screens.signIn()
        tabs.selectedItemId = R.id.navigation_home_widgets
        screens.idle(500)
        tabs.selectedItemId = R.id.navigation_myredbox
        val tab = screens.await { screens.shown(main) as? MyRedboxFragment }
        val pages = tab.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("MY PERKS", "WISH LIST", "LIBRARY"), (0 until pages.tabCount).map { pages.getTabAt(it)!!.text.toString() })

        tab.requireView().findViewById<View>(R.id.profile_icon).performClick()
        val menu = screens.await { screens.fragments(main).firstOrNull { it is MyRedboxMenuFragment && it.view != null } }
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.account_settings).visibility)
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.menu_item_sign_out).visibility)
    }

    @Test
    // A sandbox of its own (see above).
    @Config(instrumentedPackages = ["myredbox.plusitem"])
    fun thePlusItemOfASubscribedAccountOpensItsPlanWithNoErrorToast() {
        screens.startApp()
        // An active Plus plan, as the backend keeps one that checkout started.
        val account = screens.account()
        account.getAsJsonArray("subscriptions").add(JsonObject().apply {
            addProperty("id", "sub-plus1")
            addProperty("plan", "RBPLUS_OFFER_1")
            addProperty("status", "ACTIVE")
            addProperty("billingStatus", "SUCCESS")
            addProperty("enrollmentDate", "2026-01-01T00:00:00Z")
            addProperty("nextBillingDate", "2027-02-01T00:00:00Z")
            addProperty("renewalDate", "2027-02-01T00:00:00Z")
            add("endDate", JsonNull.INSTANCE)
            add("cancellationDate", JsonNull.INSTANCE)
            add("cardId", account.getAsJsonArray("cards")[0].asJsonObject.get("id"))
            addProperty("currentPrice", 9.99)
            addProperty("isRefundable", true)
        })
        screens.signIn()
        val main = screens.startFromLauncher()
        screens.nav(main).navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = screens.await { screens.fragments(main).lastOrNull()?.takeIf { it is MyRedboxMenuFragment && it.view != null } }
        menu.requireView().findViewById<View>(R.id.menu_item_redbox_plus_subscription).performClick()

        screens.await { screens.fragments(main).lastOrNull() as? SubscriptionMaintenanceFragment }
        screens.idle(1000)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
