/*
 * Pages the reels of one collection for the Paging library, fetching them through ReelManager
 * resolved from Koin. Each load makes one request and turns the untyped success payload into a
 * ReelCollection by a Gson round trip. It then maps every reel that has items into a Reel carrying
 * its position and a prebuilt analytics click event. The paging key is an opaque string sent as
 * the request's sort argument, and each response's nextPageId becomes the next key. Failures come
 * back as LoadResult.Error instead of being thrown.
 */
package app.reel2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.reel.ReelManager
import app.ui.extensions.productItemsWithProductToTitleItems
import com.google.gson.Gson
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.reel.ReelCollection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * timeout and pageSize go unchanged into every request, and startPage is sent as the page number
 * on every load, whatever the key.
 */
class ReelsPagingSource(
    private val collectionId: String,
    private val includeAll: Boolean = false,
    private val timeout: Long = 15L,
    private val startPage: Int = 1,
    private val pageSize: Int = 20
) : PagingSource<String, Reel>(), KoinComponent{
    /**
     * Resolved from Koin lazily, on first use inside load.
     */
    private val api: ReelManager by inject()

    /**
     * Every page built by load has a null prevKey, so this returns null and a refresh starts again
     * from a request with no key.
     */
    override fun getRefreshKey(state: PagingState<String, Reel>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        return page.prevKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Reel> {
        return try {
            // params.key is null on the first load and on refresh, so that request carries a null
            // sort.
            val result = api.getReelCollectionById(
                id = collectionId,
                timeout = timeout,
                page = startPage,
                limit = pageSize,
                sort = params.key,
                withLiveTvReel = includeAll
            )

            when (result) {
                is Result.Success<*> -> {
                    // result.data has no static type, so it is serialized back to JSON and parsed
                    // as ReelCollection; JSON fields without a matching property are ignored.
                    val reelCollection =
                        Gson().run {
                            fromJson(
                                toJson(result.data),
                                ReelCollection::class.java
                            )
                        }

                    // The query with all reel kinds (includeAll) answers under reelsPagev2.
                    val page = if (includeAll) reelCollection?.reelsPagev2 else reelCollection?.reelsPage
                    // Only reels with items are shown; the index counts the shown reels
                    val reels = page?.reels?.filterNotNull()
                        ?.filter { !it.items.isNullOrEmpty() }
                        ?.mapIndexed { index: Int, reel ->
                            Reel(
                                reelId = reel.id,
                                reelName = reel.name ?: "",
                                queryId = reel.queryId ?: reelCollection.queryId,
                                titleItems = reel.items
                                    ?.productItemsWithProductToTitleItems()!!,
                                prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                                    itemType = "reel_collection",
                                    clickedOn = "title_tile",
                                    itemId = collectionId,
                                    itemTitle = reel.name,
                                    topIndex = index
                                ),
                                analyticsTarget = "reel_collection",
                                collectionId = collectionId,
                                positionInCollection = index
                            )
                        } ?: emptyList()
                    
                    // A null nextPageId, or a missing page, ends paging.
                    LoadResult.Page(
                        data = reels,
                        prevKey = null, // No previous page
                        nextKey = page?.nextPageId
                    )
                }

                is Result.Error -> {
                    // Falls back to a fixed message when the error carries none.
                    LoadResult.Error(Fault(message = result.error.message ?: "Error fetching reel collection"))
                }

                else -> {
                    // Covers any other Result subtype, which yields no data.
                    LoadResult.Error(throwable = Throwable("Cannot load collection reels."))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request, the Gson conversion or the mapping, including the !! on
            // a null title list, become a load error for the Paging library to report.
            LoadResult.Error(throwable = e)
        }
    }
}
