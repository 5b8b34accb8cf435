package cart

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.store.FindNearbyLocationDialogFragment
import com.lanvarel.android.fragment.store.StoreSearchDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * A title sold out at the chosen kiosk: its Rent opens the kiosks nearby that have it, and the
 * kiosk picked there is where the title goes into the cart, once, after the pick.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.soldout"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SoldOutTitleRentedAtNearbyKioskTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun aSoldOutTitleRentedAtAPickedNearbyKioskIsInTheCartAtThatKiosk() {
        val main = screens.startFromLauncher()
        screens.signIn()
        // Main St Market, chosen in the kiosk locator: Garden of Owls (DVD 2003) is sold out there.
        main.findViewById<View>(R.id.location_fab).performClick()
        val search = screens.await { shownList(main, StoreSearchDialogFragment::class.java)?.rootView?.findViewById<EditText>(R.id.locationsFragmentTopBarSearchEdit) }
        search.setText("62701")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pick(main, StoreSearchDialogFragment::class.java, "Main St Market")
        screens.await { main.findViewById<View>(R.id.location_fab).takeIf { screens.fragments(main).none { it is StoreSearchDialogFragment } } }

        screens.nav(main).navigateToTitleDetails(titleId = 42003, viewedFrom = "Browse")
        val rent = main.getString(R.string.rent_format, "DVD")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, rent) } }
        pick(main, FindNearbyLocationDialogFragment::class.java, "Oak Plaza Pharmacy")

        val cart = screens.await { screens.account().getAsJsonObject("cart")?.takeIf { it.getAsJsonArray("items").size() > 0 } }
        assertEquals("1002", cart["storeRef"].asString)
        assertEquals(listOf("2003"), cart.getAsJsonArray("items").map { it.asJsonObject["productRef"].asString })
    }

    private fun shownList(main: MainActivity, dialog: Class<out Fragment>) =
        screens.fragments(main).firstOrNull { dialog.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.locationRecyclerView)

    /** Taps the select button of the kiosk that the dialog's list names. */
    private fun pick(main: MainActivity, dialog: Class<out Fragment>, kiosk: String) {
        val row = screens.await {
            shownList(main, dialog)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> screens.texts(row).any { kiosk in it } } }
        }
        row.findViewById<View>(R.id.button_selection).performClick()
    }
}
