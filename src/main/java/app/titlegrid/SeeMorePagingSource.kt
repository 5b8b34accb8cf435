/*
 * Loads one reel's titles page by page for the Paging library by asking the injected ReelManager
 * for numbered pages and converting each returned reel into TitleItem rows tagged with the reel's
 * name. Paging only moves forward, and every failure, including a thrown exception, is returned as
 * LoadResult.Error.
 */
package app.titlegrid

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.ui.extensions.reelToTitleItems

import app.reel.ReelManager

import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SeeMorePagingSource(
    private val reelId: String,
    private val includeDetails: Boolean = true,
    private val timeout: Long = 15,
    private val pageSize: Int = 40
) : PagingSource<Int, TitleItem>(), KoinComponent {

    private val repository: ReelManager by inject()

    /**
     * Refresh always restarts at page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, TitleItem>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TitleItem> {
        try {
            // A null key marks the initial load, so numbering starts at 1.
            val pageNumber = params.key ?: 1
            val result = repository.getReelById(
                reelId,
                includeDetails,
                timeout,
                pageNumber,
                pageSize
            )
            return when (result) {
                is Result.Success -> {
                    val reel = result.data

                    val items = reel?.reelToTitleItems()
                    items?.forEach { it.reelName = result.data?.name }

                    // Check if there are more pages available
                    val hasMore = result.data?.productList?.hasMore == true
                    // Example: loading page 3 with hasMore true gives nextKey 4, while false or a
                    // missing productList gives null and ends paging.
                    val nextPage = if (hasMore) pageNumber + 1 else null

                    if (items != null) {
                        LoadResult.Page(
                            data = items,
                            prevKey = null,
                            nextKey = nextPage
                        )
                    } else {
                        // A successful result that carries no reel is reported as an error, not as
                        // an empty page.
                        LoadResult.Error(Throwable("Cannot load reel by id."))
                    }

                }
                is Result.Error -> {
                    LoadResult.Error(Fault(message = result.error.message ?: "Error fetching reel by id."))
                }
                else -> LoadResult.Error(Throwable("Cannot load reel by id."))
            }
        } catch (e: Exception) {
            return LoadResult.Error(Fault(message = e.message))
        }
    }
}
