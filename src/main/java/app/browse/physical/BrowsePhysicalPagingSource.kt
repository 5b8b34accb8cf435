/*
 * Loads paged physical titles from BrowseManager using the current BrowseFilter and the selected
 * store, mapping products to TitleItem. Pages are numbered from 1 and only move forward. Each API
 * outcome or thrown exception becomes a LoadResult.
 */
package app.browse.physical

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.browse.BrowseFilter
import app.ui.extensions.productsToTitleItems
import browse.BrowseManager
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowsePhysicalPagingSource(
    private val pageSize: Int,
    private val browseFilter: BrowseFilter
) : PagingSource<Int, TitleItem>(), KoinComponent {

    private val browseApi: Lazy<BrowseManager> = inject()
    private val storeRepository: Lazy<StoreRepository> = inject()

    /**
     * A refresh always restarts at page 1 and ignores the scroll position held in state.
     */
    override fun getRefreshKey(state: PagingState<Int, TitleItem>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TitleItem> {
        return try {
            // The first load has no key, so it uses page 1; later keys come from nextKey.
            val page = params.key ?: 1
            // movieIds gets the selected store's id, or null when no store is selected.
            return when (val result = browseApi.value.browsePhysicalProducts(
                page = page,
                pageSize = pageSize,
                titleList = browseFilter.selectedFormatList,
                genres = browseFilter.selectedGenreList,
                contentRatings = browseFilter.selectedRatingList,
                movieIds = storeRepository.value.getSelectedStore()?.id,
                isAvailableOnHD = browseFilter.isSellable,
                isPlayable = browseFilter.isRentable,
                orderBy = browseFilter.selectedSortOrder.name
            )) {
                is Result.Error -> LoadResult.Error(Fault(message = result.error.message ?: "Error fetching physical titles"))
                is Result.Success -> {
                    // Example: page 3 with hasMore true gives nextKey 4, while hasMore false or
                    // null data ends paging; null items give an empty page.
                    LoadResult.Page(
                        data = result.data?.items?.toList()?.productsToTitleItems()
                            ?: emptyList(),
                        prevKey = null,
                        nextKey = if(result.data?.hasMore == true) {
                            page.plus(1)
                        } else null
                    )
                }

                else -> LoadResult.Error(Throwable("Error fetching physical titles"))
            }
        } catch (e: Exception) {
            // A thrown exception from the call or the mapping becomes a load error and is not
            // rethrown.
            LoadResult.Error(e)
        }
    }
}
