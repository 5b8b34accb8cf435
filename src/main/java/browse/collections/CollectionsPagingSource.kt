/*
 * Turns one collection widget, fetched by id through the Koin-injected `ReelManager`, into a
 * single page of `WidgetItem`. `load` ignores the requested key and returns a page with no
 * previous or next key, so paging ends after that page. Error results and thrown exceptions are
 * both returned as `LoadResult.Error` wrapping a `Fault`.
 */
package browse.collections

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.reel.ReelManager
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * PagingSource that fetches a collectionWidget by id and returns the
 * collectionDetailFragment items of its collection widgets as WidgetItem instances.
 */
class CollectionsPagingSource(
    private val collectionId: String,
    private val includeHidden: Boolean = true,
    private val cacheTtlSeconds: Long = 60L
) : PagingSource<Int, WidgetItem>(), KoinComponent {
    private val repository: ReelManager by inject()

    /**
     * Always 1; `load` never reads the key.
     */
    override fun getRefreshKey(state: PagingState<Int, WidgetItem>) = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WidgetItem> {
        return try {
            when (val response = repository.getCollectionWidgetById(collectionId, includeHidden, cacheTtlSeconds)
            ) {
                is Result.Success -> {
                    // Drops null widgets, non-collection widgets, null items and items without a
                    // detail fragment. It also drops details that match none of the four listed
                    // kinds. For example, items [a, null, b], where only a is a product widget
                    // item, yield [a]. A null `data` or null `widgets` gives an empty page.
                    val list = response.data
                        ?.widgets
                        ?.filterNotNull()
                        ?.mapNotNull { it.onCollectionWidget }
                        ?.flatMap { it.items?.filterNotNull().orEmpty() }
                        ?.mapNotNull { it.collectionDetailFragment }
                        ?.filter {
                            it.onProductWidgetItem != null ||
                            it.onProductReelWidgetItem != null ||
                            it.onProductReelsCollectionWidgetItem != null ||
                            it.onFreeLiveTvChannelWidgetItem != null
                        }
                        ?: emptyList()
                    // Both keys are null, so this is the only page.
                    return LoadResult.Page(list, prevKey = null, nextKey = null)
                }
                is Result.Error -> {
                    // Uses the error's own message, or the fixed text when that message is null.
                    LoadResult.Error(
                        Fault(message = response.error.message ?: "Error fetching collectionWidget by id.")
                    )
                }
                else -> LoadResult.Error(Fault(message = "Error fetching collectionWidget by id."))
            }
        } catch (ex: Exception) {
            // Any exception from the repository call or the mapping is returned to Paging as an
            // error result rather than thrown.
            LoadResult.Error(Fault(message = ex.message))
        }
    }
}
