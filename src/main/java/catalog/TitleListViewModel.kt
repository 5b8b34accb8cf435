/*
 * Holds the paged title and reel streams for a catalog list screen, along with a loading flag and
 * the current search settings. loadTitles stores the query and filter flag and raises the loading
 * flag. The titles pager reads those fields only when it builds a new paging source, so a new
 * search shows up after the current source is invalidated or refreshed. Both flows are cached in
 * viewModelScope, so collectors share loaded pages until the ViewModel is cleared.
 */
package catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.reel2.ReelsPagingSource
import app.remoteconfig.RemoteConfig
import app.titles.TitleItemPagingSource
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

class TitleListViewModel : ViewModel(), KoinComponent {
    private val loadingStateData = MutableLiveData<Boolean>()
    var enabled: Boolean = true
    var query: String? = null
        private set
    var isFilterEnabled = false
        private set

    fun hideLoading() { loadingStateData.value = false }

    val titleItems: Flow<PagingData<TitleItem>> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = PREFETCH_DISTANCE
        ),
        pagingSourceFactory = { TitleItemPagingSource(query, PAGE_SIZE, isFilterEnabled) 
        }
    )
        .flow
        .cachedIn(viewModelScope)

    val reels: Flow<PagingData<Reel>> = Pager(
        config = PagingConfig(
            pageSize = REEL_PAGE_SIZE,
            prefetchDistance = REEL_PREFETCH_DISTANCE,
            initialLoadSize = REEL_INITIAL_SIZE

        ),
        pagingSourceFactory = { ReelsPagingSource(
            RemoteConfig.getConfigValues().reels.searchReelsCollectionId,
            includeAll = true
        ) }
    )
        .flow
        .cachedIn(viewModelScope)

    val loadingState: LiveData<Boolean>
        get() = loadingStateData

    val queryText: String?
        get() = query

    fun loadTitles(query: String?, filterEnabled: Boolean) {
        this.query = query
        this.isFilterEnabled = filterEnabled
        loadingStateData.value = true
    }

    companion object {
        const val PAGE_SIZE = 80
        const val REEL_PAGE_SIZE = 10
        const val PREFETCH_DISTANCE = 12
        /**
         * This gives an initial reel load of 10 items, one page, instead of Paging's default of
         * three pages.
         */
        const val REEL_INITIAL_SIZE = REEL_PAGE_SIZE * 1
        const val REEL_PREFETCH_DISTANCE = 2
    }
}
