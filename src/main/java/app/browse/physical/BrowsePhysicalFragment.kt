/*
 * Shows browse filters and streams paged titles from viewModel.trendingTitles into the adapter,
 * loading images with Glide bound to this fragment. While viewModel.showFormats is set, the
 * initial load submits dummy data; a completed refresh clears that flag.
 */
package app.browse.physical

import browse2.BrowseBaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class BrowsePhysicalFragment : BrowseBaseFragment() {

    override fun shouldShowFilters(): Boolean = true

    override fun getGlideManager(): RequestManager {
        return Glide.with(this)
    }

    override suspend fun loadInitialData() {
        if (viewModel.showFormats){
            adapter?.submitDummyData()
        }
    }
    override suspend fun observeData() {
        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        viewModel.trendingTitles.collectLatest { pagingData ->
            adapter?.submitData(pagingData)
        }
    }

    override fun onRefreshComplete() {
        viewModel.showFormats = false
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let {
            it.setHomeBannerVisible(true)
            it.onLocationExpandedChanged(true)
        }
    }
}
