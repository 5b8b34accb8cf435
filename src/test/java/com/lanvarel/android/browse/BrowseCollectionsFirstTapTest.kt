/*
 * Starts the app, switches to Browse, taps the Collections tab and waits until that tab's page
 * lists three items, then checks each item is shown and has a visible area on screen.
 */
package com.lanvarel.android.browse

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Browse's Collections tab, tapped once from the launcher's Browse: its page shows the seed's
 * collection, three items laid out on the screen.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.browse.firsttap"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BrowseCollectionsFirstTapTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theCollectionsTabShowsItsCollectionOnTheFirstTap() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_browse
        screens.idle(1000)
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // The tab is found by its label, not its position; single fails if no tab, or more than
        // one, carries that label.
        val collections = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == main.getString(R.string.collections) }
        collections.view.performClick()

        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so a page is
        // that RecyclerView's view holder at the tab's position.
        val pages = main.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        val items = screens.await {
            // Null until the page is bound and its list has laid out all three items.
            pages.findViewHolderForAdapterPosition(collections.position)?.itemView
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 3 }
        }
        (0 until items.childCount).map { items.getChildAt(it) }.forEach { item ->
            assertTrue(item.isShown && item.getGlobalVisibleRect(Rect()))
        }
    }
}
