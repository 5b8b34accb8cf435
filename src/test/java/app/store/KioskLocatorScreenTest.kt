package app.store

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.store.StoreSearchDialogFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The kiosk locator as the app opens it (the main screen's location button): a ZIP code typed in
 * its search field is found by the device's geocoder, the kiosks near it are listed, and a
 * kiosk's Select makes it the kiosk of the cart.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.store.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskLocatorScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun searchingAZipListsItsKiosksAndSelectMakesOneTheCartsKiosk() {
        val main = screens.startFromLauncher()
        screens.signIn()

        main.findViewById<View>(R.id.location_fab).performClick()
        val locator = screens.await { screens.fragments(main).firstOrNull { it is StoreSearchDialogFragment && it.view != null } }
        val search = locator.requireView().findViewById<EditText>(R.id.locationsFragmentTopBarSearchEdit)
        search.setText("62701")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = locator.requireView().findViewById<RecyclerView>(R.id.locationRecyclerView)
        // Springfield's two kiosks and Chatham's, nearest first.
        val names = listOf("Main St Market", "Oak Plaza Pharmacy", "Lakeside Grocery")
        screens.await { list.adapter?.takeIf { it.itemCount == names.size } }
        // The list, scrolled row by row as a user reads it.
        val row = { position: Int ->
            list.scrollToPosition(position)
            screens.await { list.findViewHolderForAdapterPosition(position)?.itemView }
        }
        assertEquals(names, names.indices.map { position -> screens.texts(row(position)).let { texts -> names.first { name -> texts.any { name in it } } } })

        row(1).findViewById<View>(R.id.button_selection).performClick()
        val stores = KoinJavaComponent.get<StoreRepository>(StoreRepository::class.java)
        assertEquals("1002", screens.await { stores.getSelectedStore()?.id })
        screens.await { locator.takeIf { !it.isAdded } }
    }
}
