/*
 * Starts the whole app under Robolectric through the AppScreens rule and checks what a user sees:
 * the launcher landing on the home widgets tab, the splash stopping at an error without Play
 * Services, each bottom tab's fragment, the home widget list, widget-page arguments read back from
 * a parcel, the browse rating filter, search results and the empty-search message, the focus
 * outline and the search pause. Each test works through the rule's helpers: startFromLauncher
 * gives MainActivity, idle runs posted work for the given time, await takes a block that gives
 * null until its condition holds, and shown reads the current fragment.
 */
package com.lanvarel.android.activity

import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.widget.adapter.WidgetPagingAdapter
import browse2.TitleGridAdapter
import catalog.TitleListViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.ShadowGoogleApiAvailability
import com.lanvarel.android.browse.BrowseFragment
import com.lanvarel.android.browse.filter.BrowseFilterFragment
import com.lanvarel.android.search.view.SearchFragment
import com.lanvarel.android.watchfree.WatchFreeFragment
import com.lanvarel.android.widget.PageWidgetsFragment
import fragment.ResolvableErrorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The program as Android starts it: the manifest's Application (App, which starts Koin with the
 * app's modules) and its launcher (SplashActivity), which opens MainActivity with the bottom
 * navigation; the tabs and their screens read the backend stand-in on 127.0.0.1, which the
 * remote config fetched at start points the app at.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.activity"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    /**
     * JUnit applies the rule around each test method, so each test starts the app with its own
     * rule instance.
     */
    @get:Rule
    val screens = AppScreens()

    /**
     * Puts the availability back after each test; the Play Services test sets it to
     * SERVICE_MISSING, and left that way a later test's splash would stop at the error too.
     */
    @After
    fun stop() = ShadowGoogleApiAvailability.reset()

    @Test
    fun launcherOpensMainActivityOnTheHomeTab() {
        val main = screens.startFromLauncher()
        // The launcher path ends with the home widgets item selected in the bottom navigation and
        // PageWidgetsFragment as the shown screen.
        assertEquals(R.id.navigation_home_widgets, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(screens.shown(main) is PageWidgetsFragment)
    }

    @Test
    fun withoutPlayServicesTheSplashShowsTheErrorAndGoesNoFurther() {
        // Set before the splash is built, so the availability check made while it starts already
        // sees the service missing.
        ShadowGoogleApiAvailability.availability = ConnectionResult.SERVICE_MISSING
        // Built directly from the launch intent so the test keeps a handle on the splash itself;
        // setup() takes it through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, screens.launchIntent()).setup().get()
        // Gives the splash's posted work time to run, so the null check below means the splash did
        // not go on, not that it had not got there yet.
        screens.idle(3000)
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.activity_splash_fragment_container) is ResolvableErrorFragment)
        // No started activity, so MainActivity was never opened.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun eachTabOpensItsFragment() {
        val main = screens.startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // A linked map keeps this order, so the loop leaves home first, switches between different
        // tabs each time and ends back on the home tab.
        val expected = linkedMapOf(
            R.id.navigation_browse to BrowseFragment::class.java,
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_watch_free to WatchFreeFragment::class.java,
            R.id.navigation_home_widgets to PageWidgetsFragment::class.java,
        )
        for ((tab, screen) in expected) {
            tabs.selectedItemId = tab
            // Lets the fragment transaction for the new tab commit before the shown fragment is
            // read.
            screens.idle(500)
            assertEquals(screen, screens.shown(main)!!.javaClass)
        }
    }

    @Test
    fun homeShowsTheWidgetsThatPageWidgetsQueryReturned() {
        val main = screens.startFromLauncher()
        val list = screens.await {
            // The home list may be either of two RecyclerViews, so both ids are tried; a list
            // counts only once its adapter is the widget paging adapter and holds items, which
            // also waits out the page load.
            listOf(R.id.recycler_low_end, R.id.recycler_nested).map { main.findViewById<RecyclerView>(it) }
                .firstOrNull { it.adapter is WidgetPagingAdapter && it.adapter!!.itemCount > 0 }
        }
        // The home store front of the seed: a carousel, two title reels and a reel collection.
        assertEquals(listOf("w-home-carousel", "w-home-new", "w-home-family", "w-home-collection"),
            (list.adapter as WidgetPagingAdapter).snapshot().items.map { it.id })
        // The reels' names, under their titles' box art; the second one below the carousel's 16:9 frame and the first reel.
        screens.await { screens.texts(list).takeIf { "New Releases" in it } }
        // RecyclerView binds only rows near the screen; scrolling to index 2, the third widget
        // (w-home-family), makes that reel bind so its name appears.
        list.scrollToPosition(2)
        screens.await { screens.texts(list).takeIf { "Family Night" in it } }
    }

    @Test
    fun widgetsPageShowsItsWidgetsWhenItsArgumentsComeBackFromAParcel() {
        val main = screens.startFromLauncher()
        val home = screens.await {
            listOf(R.id.recycler_low_end, R.id.recycler_nested).map { main.findViewById<RecyclerView>(it) }
                .firstOrNull { it.adapter is WidgetPagingAdapter && it.adapter!!.itemCount > 0 }
        }
        // The collection widget as the home query delivered it, to be passed on as the new page's
        // only widget.
        val collection = (home.adapter as WidgetPagingAdapter).snapshot().items.first { it.id == "w-home-collection" }
        // The arguments as a process restored after its death reads them: written to a parcel and read back.
        val parcel = Parcel.obtain()
        // createBundle puts the widget array into the fragment's arguments; writing that bundle
        // into a parcel and reading it back sends the widgets through their Parcelable code.
        parcel.writeBundle(PageWidgetsFragment.createBundle(arrayOf(collection)))
        // Rewinds to the start so readBundle reads what was just written; without it the read
        // would begin past the data.
        parcel.setDataPosition(0)
        // The fragment's class loader lets the bundle find the widget classes when it unparcels
        // them.
        val args = parcel.readBundle(PageWidgetsFragment::class.java.classLoader)
        // Returns the parcel to its pool once the bundle has been read.
        parcel.recycle()
        // Both pages are PageWidgetsFragment, so the current one is kept to tell the new page from
        // it by identity.
        val homePage = screens.shown(main)
        screens.nav(main).navigate(R.id.action_global_navigate_to_widgets, args)
        val list = screens.await {
            (screens.shown(main) as? PageWidgetsFragment)?.takeIf { it !== homePage }?.view?.let { page ->
                listOf(R.id.recycler_low_end, R.id.recycler_nested).map { page.findViewById<RecyclerView>(it) }
                    .firstOrNull { it.adapter is WidgetPagingAdapter && it.adapter!!.itemCount > 0 }
            }
        }
        // The passed collection alone, not the home store front's widgets.
        assertEquals(listOf("w-home-collection"), (list.adapter as WidgetPagingAdapter).snapshot().items.map { it.id })
    }

    @Test
    fun browseAppliesAFilter() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_browse
        // Reads the names in the browse grid's paging snapshot as a set; it gives null while the
        // grid or its TitleGridAdapter is not there yet, and order and nameless items do not
        // count.
        val titles = { main.findViewById<RecyclerView>(R.id.recycler_view_browse_items)?.let { grid ->
            (grid.adapter as? TitleGridAdapter)?.snapshot()?.items?.mapNotNull { it.name }?.toSet() } }
        // The movies at the box: the seed's disc titles.
        screens.await { titles()?.takeIf { it == setOf("Night Shift Detective", "Cold Summit", "Garden of Owls") } }

        main.findViewById<View>(R.id.filters_fab).performClick()
        // The floating filter button opens BrowseFilterFragment, which is looked up among the
        // activity's fragments until its view exists.
        val filter = screens.await { screens.fragments(main).filterIsInstance<BrowseFilterFragment>().firstOrNull()?.view }
        // Each row of the rating list holds a TextView with id filter_item_id; the row reading R
        // is clicked to switch that rating on.
        filter.findViewById<android.view.ViewGroup>(R.id.layout_rating_list).let { ratings ->
            (0 until ratings.childCount).map { ratings.getChildAt(it).findViewById<TextView>(R.id.filter_item_id) }.first { it.text == "R" }.performClick()
        }
        // Apply sends the chosen rating to the grid, which the await below sees as the set
        // shrinking to two titles.
        filter.findViewById<View>(R.id.button_apply_filter).performClick()
        // Rated R only.
        screens.await { titles()?.takeIf { it == setOf("Night Shift Detective", "Garden of Owls") } }
    }

    @Test
    fun searchShowsResultsAndSaysWhenThereAreNone() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_search
        // Waits for the search fragment to show before its field is looked up.
        screens.idle(500)
        main.findViewById<EditText>(R.id.searchEditText).setText("harbor")
        // The list has to be visible and hold items; a visible but empty list is not yet the
        // results.
        val results = screens.await { main.findViewById<RecyclerView>(R.id.searchRecyclerView).takeIf { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) > 0 } }
        // The seed has two titles that match harbor.
        assertEquals(2, results.adapter!!.itemCount)

        // A query nothing matches: the error text is shown in the list's place and the list is
        // gone.
        main.findViewById<EditText>(R.id.searchEditText).setText("zzzz")
        val none = screens.await { main.findViewById<TextView>(R.id.searchErrorTextView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, main.findViewById<RecyclerView>(R.id.searchRecyclerView).visibility)
        // The message has some text, whatever its wording.
        assertTrue(none.text.isNotEmpty())
    }

    @Test
    fun searchResultShowsItsOutlineWhileItHoldsFocus() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_search
        screens.idle(500)
        main.findViewById<EditText>(R.id.searchEditText).setText("harbor")
        // Waits for laid-out child views, not just an item count, because the tile's own views are
        // needed.
        val results = screens.await { main.findViewById<RecyclerView>(R.id.searchRecyclerView).takeIf { it.visibility == View.VISIBLE && it.childCount > 0 } }
        val tile = results.getChildAt(0)
        // A keyboard or remote moves focus onto the tile's poster.
        assertTrue(tile.findViewById<View>(R.id.productPosterImage_grid).requestFocus())
        // While the poster holds focus the tile's outline is visible; moving focus back to the
        // search field hides it again.
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.focusOutline).visibility)
        main.findViewById<EditText>(R.id.searchEditText).requestFocus()
        assertEquals(View.GONE, tile.findViewById<View>(R.id.focusOutline).visibility)
    }

    @Test
    fun searchDoesNotSendAnEditTakenBackBeforeItsPause() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_search
        screens.idle(500)
        val field = main.findViewById<EditText>(R.id.searchEditText)
        field.setText("harbor")
        screens.await { main.findViewById<RecyclerView>(R.id.searchRecyclerView).takeIf { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) > 0 } }

        // A character typed and deleted again within the 800 ms pause: the field shows the query that ran.
        field.setText("harborz")
        // Both edits land before the pause ends, so the search sees only the final text, the same
        // query that already ran.
        field.setText("harbor")
        // Runs past the pause so a search for the edited text, had one been scheduled, would have
        // run by now.
        screens.idle(1000)
        // The view model is read from the activity's store; its query still being harbor shows no
        // search for harborz went out.
        assertEquals("harbor", ViewModelProvider(main)[TitleListViewModel::class.java].query)
    }
}
