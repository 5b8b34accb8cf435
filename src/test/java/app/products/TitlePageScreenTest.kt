package app.products

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.ReviewsFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageMovieFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageTvShowFragment
import com.lanvarel.android.subscriptions.redboxplus.fragments.RedboxPlusOfferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The title page as the app opens it (its nav action with the title's arguments, in MainActivity
 * under the manifest's App) shows the movie and the TV show, with its seasons and the chosen
 * season's episodes, that the backend stand-in on 127.0.0.1 returns. The movie page reads in order:
 * its name first, its description, then its reviews. A Plus title's page offers More details under
 * its Plus note, which opens the Plus offer; See more shows each review as the server has it then.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.products.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TitlePageScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun titlePageShowsTheServersMovieAndTvShowWithSeasonsAndEpisodes() {
        val main = screens.startMain()

        screens.nav(main).navigateToTitleDetails(titleId = 41001, viewedFrom = "Browse")
        val movie = screens.await { shownTitle(main) as? TitleDetailsPageMovieFragment }
        val name = screens.await { movie.view?.findViewById<TextView>(R.id.text_product_name)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("The Long Harbor", name.text.toString())

        screens.nav(main).navigateToTitleDetails(titleId = 43001, viewedFrom = "Browse", season = 1, episode = 2)
        val show = screens.await { shownTitle(main) as? TitleDetailsPageTvShowFragment }
        val root = screens.await { show.view?.takeIf { it.findViewById<TextView>(R.id.title_text).text.isNotEmpty() } }
        assertEquals("Coastline Stories", root.findViewById<TextView>(R.id.title_text).text.toString())
        val seasons = root.findViewById<TabLayout>(R.id.tab_layout_seasons)
        assertEquals(listOf("S1", "S2"), (0 until seasons.tabCount).map { seasons.getTabAt(it)!!.text.toString() })
        val episodes = root.findViewById<RecyclerView>(R.id.episodes_list)
        assertEquals(3, episodes.adapter!!.itemCount)
        val shown = screens.await { screens.texts(episodes).takeIf { it.isNotEmpty() } }
        assertTrue(shown.toString(), "Episode 1" in shown)
    }

    @Test
    fun moviePageReadsNameFirstThenItsDescriptionThenItsReviews() {
        val main = screens.startMain()

        screens.nav(main).navigateToTitleDetails(titleId = 41001, viewedFrom = "Browse")
        val movie = screens.await { shownTitle(main) as? TitleDetailsPageMovieFragment }
        val read = screens.await { movie.view?.let { screens.texts(it) }?.takeIf { "moviefan" in it } }
        assertEquals("The Long Harbor", read.first())
        val description = read.indexOf("A lighthouse keeper finds a ship that is not on any chart. The crew has a story nobody believes.")
        assertTrue(read.toString(), description in 1 until read.indexOf("moviefan"))

        // A title without reviews shows no "See more" for them.
        screens.nav(main).navigateToTitleDetails(titleId = 41002, viewedFrom = "Browse")
        val other = screens.await { (shownTitle(main) as? TitleDetailsPageMovieFragment)?.takeIf { it !== movie }?.view?.takeIf { screens.texts(it).firstOrNull() == "Quiet Engines" } }
        assertFalse(other.findViewById<TextView>(R.id.reviews_see_more).isShown)
    }

    @Test
    fun plusTitlesMoreDetailsUnderItsPlusNoteOpensThePlusOffer() {
        val main = screens.startMain()

        screens.nav(main).navigateToTitleDetails(titleId = 41004, viewedFrom = "Browse")
        val movie = screens.await { shownTitle(main) as? TitleDetailsPageMovieFragment }
        val plus = screens.await { movie.view?.let { composeViews(it) }?.firstOrNull { "This movie is part of Plus." in screens.composeTexts(it) } }
        assertTrue(screens.composeTexts(plus).toString(), screens.click(plus.getChildAt(0), "MORE DETAILS"))
        screens.await { screens.allFragments(main).lastOrNull { it.view != null } as? RedboxPlusOfferFragment }
    }

    @Test
    fun seeMoreShowsEachReviewAsTheServerHasItWhenOpened() {
        val main = screens.startMain()
        screens.nav(main).navigateToTitleDetails(titleId = 41001, viewedFrom = "Browse")
        val seeMore = screens.await { (shownTitle(main) as? TitleDetailsPageMovieFragment)?.view?.findViewById<TextView>(R.id.reviews_see_more)?.takeIf { it.isShown } }

        // Its reviewer edits a review after the title page has loaded. The stand-in holds the titles in its state.
        synchronized(screens.server) {
            screens.state().getAsJsonArray("products").map { it.asJsonObject }.single { it.get("productGroupId").asString == "41001" }
                .getAsJsonArray("reviews")[1].asJsonObject.addProperty("body", "The ending lands, and stays.")
        }
        seeMore.performClick()

        val list = screens.await { (screens.shown(main) as? ReviewsFragment)?.view?.findViewById<RecyclerView>(R.id.aud_reviews_reviews)?.takeIf { it.childCount == 2 } }
        screens.await { screens.texts(list).takeIf { texts -> texts.any { it.trim() == "The ending lands, and stays." } } }
    }

    /** The title page's child (movie, TV show or bundle page) once the page has loaded its title. */
    private fun shownTitle(main: AppCompatActivity) =
        (screens.shown(main) as? TitleDetailsPageFragment)?.childFragmentManager?.findFragmentByTag("fragmentTdp")

    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
