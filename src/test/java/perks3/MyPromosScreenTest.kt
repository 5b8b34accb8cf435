package perks3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promo.PromoAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanvarel.android.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens

/**
 * The My promos section of the account tab's perks page, opened by taps from the launcher on the
 * backend stand-in, signed in: a campaign whose codes are all given out is still listed with the
 * day it expires, and a tap on it leaves the page up, with no progress shown and the cart holding no code.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["perks3.mypromos"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyPromosScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun aCampaignWithNoCodesLeftIsListedWithTheDayItExpiresAndTakesATap() {
        // The stand-in holds its campaigns in its state; this one has given out all its codes.
        synchronized(screens.server) {
            screens.state().getAsJsonArray("promoCodeCampaigns").add(JsonObject().apply {
                addProperty("name", "Free Blu-ray night")
                addProperty("mediumTypeGroup", "PHYSICAL")
                addProperty("purchaseType", "RENT")
                add("promoCodes", JsonArray())
                addProperty("expirationDate", "2026-12-30T23:59:59.000Z")
            })
        }
        val list = openMyPromos()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Free Blu-ray night" in screens.texts(it) }
        val expires = row.findViewById<TextView>(R.id.promo_expire_date_text_view).text.toString()
        assertTrue(expires, Regex("Expires \\d\\d/\\d\\d/\\d\\d").matches(expires))

        row.findViewById<View>(R.id.perksPromoItemLayout).performClick()
        screens.idle(2000)

        assertTrue(list.isShown)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertFalse(screens.account().getAsJsonObject("cart")?.has("promoCode") == true)
    }

    /**
     * A My promos row that showed a dated campaign, bound again to an undated one as the list binds a
     * recycled row, shows no expiry date.
     */
    @Test
    // A sandbox of its own: the app's single instances (the account service) are made once a sandbox.
    @Config(instrumentedPackages = ["perks3.promorows"])
    fun aRowReboundFromADatedToAnUndatedCampaignShowsNoExpiry() {
        synchronized(screens.server) {
            screens.state().getAsJsonArray("promoCodeCampaigns").add(JsonObject().apply {
                addProperty("name", "Movie club night")
                addProperty("mediumTypeGroup", "PHYSICAL")
                addProperty("purchaseType", "RENT")
                add("promoCodes", JsonArray().apply { add(JsonObject().apply { addProperty("id", "CLUBNIGHT") }) })
            })
        }
        val list = openMyPromos()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val dated = rows.single { "Free DVD night" in screens.texts(it) }
        val undated = list.getChildAdapterPosition(rows.single { "Movie club night" in screens.texts(it) })
        (list.adapter as PromoAdapter).onBindViewHolder(list.getChildViewHolder(dated) as PromoAdapter.PromoViewHolder, undated)

        assertEquals(listOf("Movie club night"), screens.texts(dated).filter { it.isNotBlank() })
        assertFalse(dated.findViewById<View>(R.id.promo_expire_date_text_view).isShown)
    }

    /** Signs in, opens the account tab's perks page and its My promos section; the section's list. */
    private fun openMyPromos(): RecyclerView {
        val main = screens.startFromLauncher()
        screens.signIn()
        main.findViewById<View>(R.id.navigation_myredbox).performClick()
        val promos = screens.await { screens.allFragments(main).firstOrNull { it is app.promo.PromoCodesFragment && it.view != null } }
        screens.await { promos.view?.takeIf { "My promos" in screens.texts(it).joinToString() } }
        assertTrue(screens.click(promos.requireView(), "My promos"))
        return screens.await { promos.view?.findViewById<RecyclerView>(R.id.promoAutoStoreRecyclerView)?.takeIf { it.childCount > 1 } }
    }
}
