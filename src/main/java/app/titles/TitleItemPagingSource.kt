package app.titles

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ui.extensions.productsToTitleItems
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import org.koin.core.component.KoinComponent
import search2.SearchProductManager

/**
 * Pages of the titles that match a search query, from page 1 on while the server says it has
 * more. A blank query matches nothing and asks no server. isFilterEnabled is handed on as the
 * search's includeUnavailable flag.
 */
class TitleItemPagingSource(
    private val query: String?,
    private val pageSize: Int,
    private val isFilterEnabled: Boolean,
) : PagingSource<Int, TitleItem>(), KoinComponent {
    private val searchProductManager = SearchProductManager()

    override fun getRefreshKey(state: PagingState<Int, TitleItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TitleItem> {
        if (query.isNullOrBlank()) return LoadResult.Page(emptyList(), null, null)
        val page = params.key ?: 1
        return when (val result = searchProductManager.searchProducts(query, page, pageSize, includeUnavailable = isFilterEnabled)) {
            is Result.Success -> LoadResult.Page(
                data = result.data?.items?.filterNotNull()?.productsToTitleItems("Search") ?: emptyList(),
                prevKey = null,
                nextKey = if (result.data?.hasMore == true) page + 1 else null,
            )
            is Result.Error -> LoadResult.Error(result.error)
            else -> LoadResult.Error(Fault(message = "Error loading search results"))
        }
    }
}
