/*
 * Four tests launch the app through the AppScreens rule and use its real screens: two switch
 * bottom-navigation tabs with tab, one opens a link intent, and one seeds a finished download and
 * cuts the network. Each waits with screens.await on a lambda whose takeIf turns a value that
 * isn't ready yet into null, then asserts on the result. In the offline test, the download index
 * and the network state are both set before startFromLauncher.
 */
package app.reel2

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import browse2.TitleGridAdapter
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.browse.filter.BrowseFilterFragment
import com.lanvarel.android.fragment.downloads.DownloadsFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageMovieFragment
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.room.PlaybackItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import server.AppScreens

/**
 * Reel lists, the Browse genre filter, a title's link and Home while offline, as the app starts
 * from the launcher on the backend stand-in with its seed.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.reel2.screens"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReelListsGenresLinksAndOfflineHomeTest {

    @get:Rule
    val screens = AppScreens()

    /** Takes the device's network away. */
    private fun offline() {
        val manager = screens.startApp().getSystemService(ConnectivityManager::class.java)
        // The active network is reported as a Wi-Fi network in the DISCONNECTED state, for checks
        // that read NetworkInfo.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // Empty capabilities on the active network cover checks that read NetworkCapabilities
        // instead, so both kinds of check see no connection.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /**
     * Selects the item by id, as a tap would, then idles so the tab's fragment can start before
     * the caller looks up its views.
     */
    private fun tab(main: AppCompatActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        screens.idle(500)
    }

    @Test
    fun emptySearchShowsTheSearchCollectionsReels() {
        val main = screens.startFromLauncher()
        tab(main, R.id.navigation_search)

        val reels = main.findViewById<RecyclerView>(R.id.reelRecyclerView)
        // The seed's search collection: its three reels by name, with their titles.
        val shown = screens.await { screens.texts(reels).takeIf { it.contains("TV Shows") } }
        assertTrue(shown.toString(), shown.containsAll(listOf("New Releases", "Family Night", "TV Shows")))
        assertEquals(View.VISIBLE, reels.visibility)
    }

    @Test
    fun aGenreFilterNarrowsBrowse() {
        val main = screens.startFromLauncher()
        tab(main, R.id.navigation_browse)
        // Names come from the grid adapter's snapshot. A missing grid, adapter or snapshot gives
        // null, and items without a name are dropped.
        val titles = { main.findViewById<RecyclerView>(R.id.recycler_view_browse_items)?.let { grid ->
            (grid.adapter as? TitleGridAdapter)?.snapshot()?.items?.mapNotNull { it.name }?.toSet() } }
        // Set equality ignores order. Waiting first for the full three titles makes the later wait
        // show a real narrowing.
        screens.await { titles()?.takeIf { it == setOf("Night Shift Detective", "Cold Summit", "Garden of Owls") } }

        main.findViewById<View>(R.id.filters_fab).performClick()
        val filter = screens.await { screens.fragments(main).filterIsInstance<BrowseFilterFragment>().firstOrNull()?.view }
        val genres = filter.findViewById<RecyclerView>(R.id.recycler_genre_grid)
        // Only laid-out children of the genre grid are searched, so the Action row must be
        // attached.
        val action = screens.await { (0 until genres.childCount).map { genres.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text_genre_title).text == "Action" } }
        action.findViewById<View>(R.id.layout_genre_item).performClick()
        filter.findViewById<View>(R.id.button_apply_filter).performClick()

        // Applying Action narrows the three titles to one, Cold Summit.
        screens.await { titles()?.takeIf { it == setOf("Cold Summit") } }
    }

    @Test
    fun aTitleLinkOpensThatTitlesPage() {
        // A VIEW intent in the browsable category, as a tapped web link sends it, whose path ends
        // in cold-summit.
        val main = screens.startMain(Intent(Intent.ACTION_VIEW, Uri.parse("rbapp://rb/movies/cold-summit"))
            .addCategory(Intent.CATEGORY_BROWSABLE))

        // The details page holds the movie page as a child fragment tagged fragmentTdp, so the
        // lookup goes through its childFragmentManager.
        val movie = screens.await {
            (screens.shown(main) as? TitleDetailsPageFragment)?.childFragmentManager?.findFragmentByTag("fragmentTdp")
                as? TitleDetailsPageMovieFragment
        }
        // The name view can exist before its text is set, so the wait is for non-empty text.
        val name = screens.await { movie.view?.findViewById<TextView>(R.id.text_product_name)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Cold Summit", name.text.toString())
    }

    @Test
    fun offlineHomeOffersTheDownloads() {
        val app = screens.startApp()
        // A title downloaded earlier, in the download index the app reads.
        val content = NewOfflineContent(7, PlaybackItem(7, "The Long Harbor", "http://127.0.0.1/media/7.mp4"), productGroupId = 41001)
        val request = DownloadRequest.Builder("7", Uri.parse("http://127.0.0.1/media/7.mp4"))
            .setData(NewOfflineContent.toDataArray(content)).build()
        // Written straight into ExoPlayer's download database for the app's context, as a
        // completed download of 2048 bytes with no stop or failure reason. The two zeros are its
        // start and update times.
        DefaultDownloadIndex(StandaloneDatabaseProvider(app)).putDownload(
            Download(request, Download.STATE_COMPLETED, 0, 0, 2048, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        offline()

        val main = screens.startFromLauncher()
        // The dialog (a window of its own) offers the downloads.
        val dialog = screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // click returns a Boolean, and takeIf { it } turns false into null so the wait goes on.
        screens.await { screens.click(dialog.window!!.decorView, "Watch now").takeIf { it } }
        screens.await { screens.shown(main) as? DownloadsFragment }
    }
}
