/*
 * Feeds Jetpack Paging with storefront widgets fetched page by page from ReelManager, using
 * 1-based page numbers as keys and paging forward only. Each successful result is converted into a
 * StoreFront through a Gson round trip, and its name is posted to the shared LiveData. The widgets
 * are then post-processed in place: each is stamped with the storefront id, resume-watching reels
 * get locally stored AVOD progress that the server did not list, and widgets reporting zero items
 * are dropped. A refresh at key 1 switches the instance to bypass the cache for that load and
 * every later load.
 */
package app.widget.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.reel.ReelManager
import avod.progress.AvodProgressStore
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.widget.ProductProgressList
import com.lanvarel.android.sdk.networking.model.graphql.widget.StoreFront
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redbox.extensions.createPersistedProductProgressList

class PageWidgetsPagingSource(
    private val storeFrontId: String,
    private val cacheEnabled: Boolean,
    private val storefrontNameLiveData: MutableLiveData<String>,
    private val cacheTimeout: Long = 240L,
    private val pageSize: Int = 10
) : PagingSource<Int, Widget>(), KoinComponent {

    private val pageRepository: ReelManager by inject()
    private val avodProgressStore: AvodProgressStore by inject()
    /**
     * Nothing here resets this flag. Once set, every later append from the same instance also
     * forces a network fetch.
     */
    private var forceRefresh = false

    /**
     * This always returns 1, whatever the anchor position. After an invalidation the new source
     * therefore gets a Refresh with key 1, which forces a reload. The very first load usually has
     * a null key, so it can still use the cache.
     */
    override fun getRefreshKey(state: PagingState<Int, Widget>): Int? {
        // Always refresh from page 1
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Widget> {
        try {
            // The page number itself is sent as the offset, e.g. the third page sends offset 3
            // with limit 10.
            val currentPage = params.key ?: 1

            if (params is LoadParams.Refresh && params.key == 1) {
                forceRefresh = true
            }

            // When cacheEnabled is false, every request forces a refresh.
            val useCache = cacheEnabled && !forceRefresh

            val result = pageRepository.getPageWidgetsById(
                id = storeFrontId,
                forceRefresh = !useCache,
                timeout = cacheTimeout,
                offset = currentPage,
                limit = pageSize
            )

            if (result is Result.Success) {
                // result.data is serialized to JSON and parsed back as StoreFront. The conversion
                // therefore depends on their JSON field names matching.
                val gson = Gson()
                val storeFront = gson.fromJson(
                    gson.toJson(result.data),
                    StoreFront::class.java
                )

                // postValue lets load post the name from a background thread. If several posts
                // happen in quick succession, observers may see only the last one.
                storefrontNameLiveData.postValue(storeFront.name)

                val pageWidgets = storeFront.pagedWidgets
                val widgets = (pageWidgets?.items?.filterNotNull() ?: emptyList()).toMutableList()

                loopAndCleanupList(widgets, storeFront)

                // A null or false hasMore yields a null nextKey, which stops appending.
                val hasMore = storeFront.pagedWidgets?.hasMore == true

                return LoadResult.Page(
                    data = widgets,
                    prevKey = null,
                    nextKey = if (hasMore) currentPage + 1 else null
                )
            } else {
                val error = (result as? Result.Error)?.error
                return LoadResult.Error(
                    Fault(message = error?.message ?: "Error fetching page widget reels")
                )
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    private suspend fun loopAndCleanupList(
        widgets: MutableList<Widget>,
        storeFront: StoreFront
    ) {
        // A ListIterator lets the loop replace and remove widgets while walking the list.
        val iterator = widgets.listIterator()
        while (iterator.hasNext()) {
            var curWidget = iterator.next()
            curWidget.cmsPageId = storeFront.id

            if (curWidget.type == WidgetType.ResumeWatchingReelWidget) {
                val resumeWatchingReel = curWidget.onResumeWatchingReelWidget

                // An empty availability list counts as none. The AVOD merge runs when no
                // availabilities are listed or when AVOD is among them.
                val availabilities = resumeWatchingReel?.availabilities?.takeIf { it.isNotEmpty() }
                if (availabilities == null || StreamAvailabilityType.AVOD in availabilities) {
                    val avodProductProgressTitles = avodProgressStore.getAllProgress()

                    val avodTitleId = resumeWatchingReel?.resumeWatchingReel?.items?.map {
                        it.titleProgress?.titleInfo?.titleId
                    }

                    // Stored progress is kept only if its titleId string is not already among the
                    // reel's title ids. For example, if the reel holds "12" and the store holds 12
                    // and 34, only 34 is added. When the reel has no items, the check is null !=
                    // true, so all stored progress is kept.
                    val avodProductProgressList = createPersistedProductProgressList(avodProductProgressTitles.filter { p ->
                        avodTitleId?.contains(p.titleId.toString()) != true
                    })

                    val productList = resumeWatchingReel?.resumeWatchingReel?.items ?: emptyList()

                    // Server items come first, followed by locally stored progress.
                    val combinedProgressList = productList + avodProductProgressList

                    // The widget is copied and written back only when local progress was actually
                    // added. Otherwise the original object stays in the list.
                    if (avodProductProgressList.isNotEmpty()) {
                        val copiedWidget = curWidget.onResumeWatchingReelWidget?.copy(
                            resumeWatchingReel = curWidget.onResumeWatchingReelWidget?.resumeWatchingReel?.copy(
                                items = combinedProgressList
                            ) ?: ProductProgressList(
                                items = combinedProgressList
                            )
                        )

                        curWidget = curWidget.copy(
                            onResumeWatchingReelWidget = copiedWidget
                        )

                        iterator.set(curWidget)
                    }
                }
            }

            // The zero-item check runs on the possibly replaced widget, so the merged copy is the
            // one tested.
            if (curWidget.numberOfItems == 0) {
                iterator.remove()
            }
        }
    }
}
