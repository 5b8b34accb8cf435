/*
 * Supplies the hooks BrowseBaseFragment needs for the on-demand list: no filter bar, optional
 * placeholder rows while ratings are shown, and the view model's paging stream as the real data.
 */
package app.browse.ondemand

import browse2.BrowseBaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class BrowseOnDemandFragment : BrowseBaseFragment() {

    override fun shouldShowFilters(): Boolean {
        return false
    }

    override suspend fun loadInitialData() {
        if (viewModel.showRatings) {
            pagingAdapter?.submitDummyData()
        }
    }

    override fun getGlideManager(): RequestManager {
        return Glide.with(this)
    }

    override suspend fun loadExtraData() {
        // collectLatest cancels any unfinished submitData when a newer PagingData arrives.
        viewModel.searchTitles.collectLatest { pagingData ->
            pagingAdapter?.submitData(pagingData)
        }
    }

    override fun onRefreshComplete() {
        // Clearing the flag means placeholder rows are submitted only until the first refresh
        // finishes.
        viewModel.showRatings = false
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.setFilterFabSelected(viewModel.hasActiveFilters(false))
            mainActivity.setHomeBannerVisible(true)
            mainActivity.onLocationExpandedChanged(false)
        }
    }
}
