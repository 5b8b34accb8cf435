/*
 * Supplies a paged flow of TitleItem backed by SeeMorePagingSource, built on the first request and
 * then kept in the ViewModel for reuse.
 */
package reel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.titlegrid.SeeMorePagingSource
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

/**
 * ViewModel that loads a list of titles
 */
class TitleListViewModel : ViewModel(), KoinComponent {

    private var pagingFlow: Flow<PagingData<TitleItem>>? = null
    var loadEnabled : Boolean = true

    /**
     * Only the first reelId is used; later calls return the cached flow whatever reelId they pass.
     */
    fun pagedTitles(reelId:String): Flow<PagingData<TitleItem>> {
        return if (pagingFlow != null) {
            pagingFlow!!
        } else {
            // A new source is made on each invalidation; cachedIn keeps loaded pages across
            // collectors until viewModelScope ends, and the next page loads within 12 items of the
            // end.
            pagingFlow = Pager(PagingConfig(pageSize = TITLE_LIST_PAGE_SIZE, prefetchDistance = 12)) {
                SeeMorePagingSource(reelId = reelId, pageSize = TITLE_LIST_PAGE_SIZE)
            }.flow.cachedIn(viewModelScope)

            pagingFlow!!
        }
    }

    companion object {
        private const val TITLE_LIST_PAGE_SIZE = 40
    }
}
