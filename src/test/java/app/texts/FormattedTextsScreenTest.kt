package app.texts

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.subscriptions.redboxplus.fragments.RedboxPlusOfferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * Screens whose strings the code formats, styles by position or searches inside one another, as
 * the app opens them on the backend stand-in: they open and show their numbers and links.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.texts.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FormattedTextsScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun titlePageShowsItsReviewCountAndEpisodeNumbers() {
        val main = screens.startMain()

        screens.nav(main).navigateToTitleDetails(titleId = 41001, viewedFrom = "Browse")
        val count = screens.await { main.findViewById<TextView?>(R.id.text_reviews_number)?.takeIf { it.text.startsWith("(") } }
        assertEquals("(2 Reviews)", count.text.toString())
        assertEquals("(2)", main.findViewById<TextView>(R.id.text_total_reviews)!!.text.toString())
        val shownTexts = screens.texts(main.window.decorView)
        assertTrue(shownTexts.toString(), shownTexts.none { it in listOf("Divider rating", "Reviews title", "Studio title", "Director desc") })
        // The reviews themselves: a row each, with its reviewer and text.
        assertTrue(shownTexts.toString(), "moviefan" in shownTexts && shownTexts.any { it.startsWith("Slow and haunting.") })
        // "see more" opens all the reviews.
        assertTrue(main.findViewById<TextView>(R.id.reviews_see_more)!!.hasOnClickListeners())

        screens.nav(main).navigateToTitleDetails(titleId = 43001, viewedFrom = "Browse", season = 1, episode = 2)
        val episodes = screens.await { main.findViewById<RecyclerView?>(R.id.episodes_list)?.takeIf { it.childCount > 0 } }
        val shown = screens.texts(episodes)
        assertTrue(shown.toString(), "S1 E1" in shown && "S1 E2" in shown)
    }

    @Test
    fun plusOfferOpensWithItsDisclaimerLinks() {
        val main = screens.startMain()

        screens.nav(main).navigate(R.id.action_global_navigate_to_redbox_plus_offer)
        val offer = screens.await { screens.fragments(main).lastOrNull() as? RedboxPlusOfferFragment }
        val disclaimer = offer.requireView().findViewById<TextView>(R.id.rbplus_disclaimer)!!.text.toString()
        assertEquals("the Plus plan page", disclaimer.substring(18, 36))
        assertEquals("here", disclaimer.substring(125, 129))
    }

    /** The cancellation policy of a Plus plan (as the offer's enroll buttons open it) and of a STARZ plan, with the shipped offer settings. */
    @Test
    fun cancellationPolicyOpensForPlusAndStarzWithItsTermsAndFaqLinks() {
        val main = screens.startMain()
        screens.signIn()

        for ((item, terms) in listOf(
            SubscriptionCheckoutFragment.SubscriptionItem("Plus", "$9.99 plan", "RBPLUS_OFFER_1", null, VendorsEnum.REDBOX) to "Plus Terms",
            SubscriptionCheckoutFragment.SubscriptionItem("Starz", "Monthly", "STARZ_OFR_STD01", null, VendorsEnum.STARZ) to "Partner Terms",
        )) {
            screens.nav(main).navigate(
                R.id.action_global_navigate_to_cancellation_policy_dialog_fragment,
                CancellationPolicyDialogFragment.createArguments(false, item)
            )
            val policy = screens.await { (screens.fragments(main).lastOrNull() as? CancellationPolicyDialogFragment)?.takeIf { it.view != null } }
            val agreement = policy.requireView().findViewById<TextView>(R.id.agreement_text)!!.text.toString()
            assertTrue(agreement, terms in agreement && "FAQ" in agreement)
            // It stays open (a plan without its offer settings' check-box text closes it).
            screens.idle(1000)
            assertTrue(policy.isAdded && policy.requireDialog().isShowing)
            policy.dismiss()
            screens.idle(500)
        }
    }
}
