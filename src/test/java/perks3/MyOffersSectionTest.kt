package perks3

import android.content.Intent
import android.net.Uri
import com.lanvarel.android.activity.MainActivity
import offers.OffersFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The My offers link (rbapp://rb/onboardingtooltips/my-offers) opens the account tab's perks page
 * with its offers section open on the backend stand-in's offer, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["perks3.myoffers"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyOffersSectionTest {

    @get:Rule
    val screens = AppScreens()

    /** The screen made anew (the phone turned) opens the offers section again once the offers are fetched. */
    @Test
    fun theOffersSectionOpensAgainWhenThePerksPageIsMadeAnew() {
        screens.startApp()
        screens.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rbapp://rb/onboardingtooltips/my-offers"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        awaitOfferShown(controller.get())

        controller.recreate()

        awaitOfferShown(controller.get())
    }

    private fun awaitOfferShown(main: MainActivity) = screens.await {
        screens.allFragments(main).filterIsInstance<OffersFragment>().firstOrNull { offers ->
            offers.expandableLayout?.isShown == true && "Rent three, get 300 points" in screens.texts(offers.expandableLayout!!)
        }
    }
}
