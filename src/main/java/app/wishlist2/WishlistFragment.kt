/*
 * Shows the wishlist as up to three horizontal reels (movies, TV series, bundles) built from a
 * list that WishlistRepository delivers as LiveData, observed against the view lifecycle. Each
 * emission goes to showTitles, which drops unsupported types, switches between the empty state and
 * the sections, and builds a fresh ReelTitleAdapter for each non-empty section through
 * setupSection. The fragment is also the adapter's listener: onWishListChanged clears the ready
 * flag so the next emission is skipped, and the skip itself or onResume sets it back. The binding
 * exists only between onCreateView and onDestroyView, so every view access is null-safe.
 */
package app.wishlist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.NavigationTab
import app.base.ReelTitleAdapter
import app.binding.MyRedboxWishlistBinding
import app.ui.extensions.setHeadingAccessibility
import app.wishlist.WishlistRepository
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.view.widget.SeeMoreButton
import org.koin.android.ext.android.inject

class WishlistFragment : Fragment(),
    ReelTitleAdapter.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so callbacks
     * arriving after the view is gone do nothing.
     */
    private var binding: MyRedboxWishlistBinding? = null
    private val wishlistRepository: WishlistRepository by inject()
    /**
     * One observer instance, registered in onViewCreated against viewLifecycleOwner, so LiveData
     * removes it when the view is destroyed.
     */
    private val titlesObserver = Observer<List<TitleItem>> {
        showTitles(it) // update the listing when Wishlist is change
    }
    /**
     * Starts true so the first emission is shown; false means exactly the next emission is
     * dropped.
     */
    private var ready: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MyRedboxWishlistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Clears the view binding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets ready flag to true to make wishlist items can be refreshed
     */
    override fun onResume() {
        // Re-arms refreshes on return, so an emission still pending from an onWishListChanged call is
        // not skipped.
        super.onResume()
        ready = true
    }

    /**
     * Main entry to this feature Initializes UI components and data loading
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBrowseButton()
        binding?.scrollView?.setOnScrollChangeListener{
            v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        // Tying the observation to viewLifecycleOwner means showTitles is only called while the
        // view exists, and a new view gets the current list again.
        wishlistRepository.getWishlistItems(WishlistFragment::class.java.simpleName).observe(viewLifecycleOwner, titlesObserver)
    }

    /**
     * Sets up the Browse button with its click listener
     */
    private fun setupBrowseButton() {
        binding?.browseWishListButton?.setOnClickListener{
            onBrowseClicked(it)
        }
    }

    /**
     * Handles Browse button click
     */
    private fun onBrowseClicked(view: View){
        openBrowse()
    }

    /**
     * Shows the wishlist titles grouped into Movies, TV and Bundles sections
     */
    private fun showTitles(list: List<TitleItem>){
        // An onWishListChanged call makes the next list emission be skipped, and the flag is re-armed so
        // only that one emission is dropped.
        if (!ready) {
            ready = true
            return
        }
        // Hidden for every emission that is not skipped, whether the list turns out empty or not.
        binding?.progressBar?.visibility = View.GONE
        // filter out anything that we dn't know how to handle
        val validTypes = list.filter { it.type == ProductTypeEnum.MOVIE.name
            || it.type == ProductTypeEnum.TVSERIES.name || it.type == ProductTypeEnum.BUNDLE.name }

        // Only the empty view and the outer layout are toggled here; per-section visibilities keep
        // whatever the previous emission set.
        if (validTypes.isEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.notEmptyWishlistLayout?.visibility = View.GONE
            ready = true
            binding?.progressBar?.visibility = View.GONE
            return
        }
        // The outer layout is made visible inside setupSection, which at least one branch below
        // reaches because validTypes is not empty.
        binding?.emptyView?.visibility = View.GONE

        val movies = validTypes.filter {
            it.type == ProductTypeEnum.MOVIE.name
        }
        val tv = validTypes.filter {
            it.type == ProductTypeEnum.TVSERIES.name
        }
        val bundles = validTypes.filter {
            it.type == ProductTypeEnum.BUNDLE.name
        }

        // The literal fallback is used when the fragment is detached and context is null.
        val title = context?.resources?.getString(R.string.coming_soon_movies) ?: "Movies"

        if (movies.isNotEmpty()) {
            binding?.moviesText?.setHeadingAccessibility()
            setMoviesVisibility(View.VISIBLE)
            setupSection(title, movies, binding?.myRedboxMoviesRecycler, binding?.seeMoreButton)
        }
        else {
            setMoviesVisibility(View.GONE)
        }

        val tvTitle = context?.resources?.getString(R.string.coming_soon_tv) ?: "TV"
        if (tv.isNotEmpty()) {
            binding?.tvText?.setHeadingAccessibility()
            setTvVisibility(View.VISIBLE)
            setupSection(tvTitle, tv, binding?.myRedboxTvRecycler, binding?.seeMoreTvButton)
        }
        else {
            setTvVisibility(View.GONE)
        }

        // Sections are decided independently; for example, two movies and one bundle show the
        // Movies and Bundles sections and hide TV.
        if (bundles.isNotEmpty()) {
            val bundlesTitle = context?.resources?.getString(R.string.bundles) ?: "Bundles"
            binding?.bundlesHeaderText?.setHeadingAccessibility()
            setBundlesVisibility(View.VISIBLE)
            setupSection(bundlesTitle, bundles, binding?.bundlesRecycler, binding?.bundlesSeeMoreButton)
        }
        else {
            setBundlesVisibility(View.GONE)
        }
    }

    /**
     * Configures a section (Movies, TV, or Bundles) with title, items, and RecyclerView
     */
    private fun setupSection(title: String, items: List<TitleItem>, recycler: RecyclerView?, seeMoreButton: SeeMoreButton?) {
        // The same click-event template, with itemIndex 0, is handed to every section's reel.
        val event = AnalyticsEventsEnum.ClickEvent("Wishlist", "title_tile", itemIndex = 0)
        // The reel holds the full item list, with MAX_ITEMS (50) passed as its maximum size.
        val tempReel = Reel(reelName = title, prototypeClickEvent = event, maxReelSize = MAX_ITEMS, titleItems = items, isWishListSupported = true)
        // A new adapter is created on every emission, replacing the previous one so the reel
        // matches the latest list; this fragment receives its listener callbacks.
        val adapter = ReelTitleAdapter(Glide.with(this), tempReel, this)
        recycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Turned off so vertical scrolling is handled by the outer NestedScrollView and its scroll
        // listener.
        recycler?.isNestedScrollingEnabled = false
        recycler?.adapter = adapter
        // The See More button gets the complete section list, not just what the reel shows.
        seeMoreButton?.showSeeMore(items, title = title, analyticsName = "Wishlist", isWishListSupported = true)
        binding?.notEmptyWishlistLayout?.visibility = View.VISIBLE
    }

    /**
     * Sets visibility of Movies section
     */
    private fun setMoviesVisibility(visibility: Int) {
        // The let block makes this a no-op once the binding has been cleared.
        binding?.let {
            it.moviesText.visibility = visibility
            it.seeMoreButton.visibility = visibility
            it.myRedboxMoviesRecycler.visibility = visibility
        }
    }

    /**
     * Sets visibility of TV section
     */
    private fun setTvVisibility(visibility: Int) {
        binding?.let {
            it.tvText.visibility = visibility
            it.seeMoreTvButton.visibility = visibility
            it.myRedboxTvRecycler.visibility = visibility
        }
    }

    /**
     * Sets visibility of Bundles section
     */
    private fun setBundlesVisibility(visibility: Int) {
        binding?.let {
            it.bundlesHeaderText.visibility = visibility
            it.bundlesSeeMoreButton.visibility = visibility
            it.bundlesRecycler.visibility = visibility
        }
    }

    /**
     * Handles scroll events to update main activity view
     */
    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // as? yields null when the host is not MainActivity, and that null is passed on to
        // DisplayUtils unchanged.
        val mainActivity = activity as? MainActivity
        DisplayUtils.updateMainActivityFlag(mainActivity, scrollY, oldScrollY)
    }

    /**
     * Opens browse tab in main activity
     */
    private fun openBrowse() {
        val mainActivity = activity as? MainActivity
        // Nothing happens when the fragment is hosted by another activity.
        if (mainActivity != null) {
            mainActivity.mainViewModel.resetToFirstTab()
            mainActivity.navigateToPage(NavigationTab.BROWSE)
        }
    }

    override fun onWishListChanged() {
        // The next list emission is then ignored, so the current reels stay in place instead of
        // being rebuilt.
        this.ready = false
    }

    companion object {
        private const val MAX_ITEMS = 50
    }
}
