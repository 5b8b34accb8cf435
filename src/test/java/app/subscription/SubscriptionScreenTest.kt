package app.subscription

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.deeplink.DeepLinkHandler2
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.subscriptions.dialogs.CancelSubscriptionDialog
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.subscriptions.dialogs.EditSubscriptionDialog
import com.lanvarel.android.subscriptions.fragments.SubscriptionCheckoutConfirmationFragment
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.subscriptions.redboxplus.fragments.RedboxPlusOfferFragment
import com.lanvarel.android.subscriptions.starz.dialogs.StarzDefaultOfferDialogFragment
import com.lanvarel.android.subscriptions.starz.fragments.StarzUnsubscribedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Subscribing as the app's screens do it, on the backend stand-in with the shipped settings: an
 * offer's button opens the cancellation policy, whose agreement box lets the user on to checkout,
 * and "Pay now" starts the plan on the backend; the plan's maintenance screen cancels it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.subscription.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionScreenTest {

    @get:Rule
    val screens = AppScreens()

    private inline fun <reified T : Fragment> MainActivity.top(): T =
        screens.await { (screens.fragments(this).lastOrNull() as? T)?.takeIf { it.view != null } }

    /** The policy the offer opened (still shown once the looper has idled), its box, checkout and "Pay now"; the plan the backend then holds. */
    private fun agreeAndPay(main: MainActivity, planId: String): com.google.gson.JsonObject {
        val policy = main.top<CancellationPolicyDialogFragment>()
        screens.idle(1000)
        // The policy replaces the offer: it is the one dialog shown.
        assertEquals(listOf(policy), screens.fragments(main).filterIsInstance<DialogFragment>())
        assertTrue(policy.requireDialog().isShowing)
        // Unticked, Continue keeps the policy open.
        policy.requireView().findViewById<View>(R.id.continue_button).performClick()
        screens.idle(1000)
        assertSame(policy, main.top<DialogFragment>())
        policy.requireView().findViewById<CheckBox>(R.id.agreement_check_box).performClick()
        assertTrue(screens.click(policy.requireView(), main.getString(R.string.starz_accept_continue)))

        val checkout = main.top<SubscriptionCheckoutFragment>()
        // Both "Pay now" buttons have the plan's terms beside them.
        val terms = checkout.requireView().findViewById<TextView>(R.id.terms_disclamer_1).text.toString()
        assertTrue(terms.isNotEmpty())
        assertEquals(terms, checkout.requireView().findViewById<TextView>(R.id.terms_disclamer_2).text.toString())
        screens.await { checkout.view?.takeIf { screens.click(it, "Pay now $") } }
        return screens.await {
            screens.account().getAsJsonArray("subscriptions").map { it.asJsonObject }
                .firstOrNull { it.get("plan").asString == planId && it.get("status").asString == "ACTIVE" }
        }
    }

    @Test
    fun plusEnrollsAndCancelsAndStarzSignsUpFromItsOffers() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()

        // Plus: the offer (as the Plus page's Subscribe opens it), Enroll on the $9.99 plan.
        screens.nav(main).navigate(R.id.action_global_navigate_to_redbox_plus_offer)
        main.top<RedboxPlusOfferFragment>().requireView().findViewById<View>(R.id.enroll_dialog_button_1).performClick()
        val plus = agreeAndPay(main, "RBPLUS_OFFER_1")

        // The confirmation's "Manage plan", Edit, Cancel plan and its confirmation.
        screens.await { main.top<SubscriptionCheckoutConfirmationFragment>().view?.takeIf { screens.click(it, "Manage plan") } }
        screens.await { main.top<SubscriptionMaintenanceFragment>().view?.findViewById<View>(R.id.subscription_edit)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        main.top<EditSubscriptionDialog>().requireView().findViewById<View>(R.id.cancel_subscription).performClick()
        main.top<CancelSubscriptionDialog>().requireView().findViewById<View>(R.id.button_cancel_subscription).performClick()
        screens.await { screens.account().getAsJsonArray("subscriptions").single().asJsonObject.takeIf { it.get("status").asString == "CANCELED" } }
        assertEquals(plus.get("id"), screens.account().getAsJsonArray("subscriptions").single().asJsonObject.get("id"))

        // Starz: its subscription link opens the app's own Starz page, whose "View offers" opens
        // the offer; "Sign up", signed in, leads to the policy in the offer's place.
        DeepLinkHandler2.handleUri(Uri.parse("rbapp://rb/starz/subscription"), main)
        screens.await { main.top<StarzUnsubscribedFragment>().view?.takeIf { screens.click(it, "View offers") } }
        val offer = main.top<StarzDefaultOfferDialogFragment>()
        assertTrue(screens.click(offer.requireView(), "Sign up"))
        agreeAndPay(main, "STARZ_OFR_STD01")
    }
}
