/*
 * Loads the on-demand catalogue page by page for the Paging library, using 1-based page numbers as
 * keys and passing the fixed filter's genres, ratings, availability flags and sort order to the
 * browse API. Each result becomes TitleItem rows, and both API errors and thrown exceptions are
 * returned as LoadResult.Error instead of propagating.
 */
package app.browse.ondemand

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.browse.BrowseFilter
import app.ui.extensions.productsToTitleItems
import browse.BrowseManager
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowseOnDemandPagingSource(
    private val pageSize: Int,
    private val browseFilter: BrowseFilter
) : PagingSource<Int, TitleItem>(), KoinComponent {

    private val browseApi: BrowseManager by inject()

    /**
     * Any refresh restarts from page 1, whatever position the list was scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, TitleItem>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TitleItem> {
        return try {
            val page = params.key ?: 1
            val response = browseApi.browseDigitalProducts(
                page = page,
                pageSize = pageSize,
                genres = browseFilter.selectedGenreList,
                ratings = browseFilter.selectedRatingList,
                isAvailableOnHD = browseFilter.isSellable,
                isPlayable = browseFilter.isRentable,
                orderBy = browseFilter.selectedSortOrder.name
            )

            when (response) {
                is Result.Success -> {
                    val hasMore = response.data?.hasMore == true
                    // Paging only moves forward. For example, page 3 with hasMore true gives
                    // nextKey 4, while hasMore false or missing data ends the list.
                    val nextKey = if (hasMore) page + 1 else null
                    LoadResult.Page(
                        data = response.data?.items?.toList()?.productsToTitleItems() ?: emptyList(),
                        prevKey = null,
                        nextKey = nextKey
                    )
                }
                is Result.Error -> LoadResult.Error(
                    Fault(message = response.error.message ?: "Error fetching digital titles")
                )
                else -> LoadResult.Error(Throwable("Error fetching digital titles"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
