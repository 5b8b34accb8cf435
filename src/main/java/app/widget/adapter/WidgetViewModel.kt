/*
 * Keeps one paged widget Flow per storefront id, cached in viewModelScope so later collectors
 * reuse the loaded pages. It also keeps one name LiveData per id, which that storefront's paging
 * sources post to. The cacheEnabled value given on the first request for an id is fixed in that
 * flow's factory; later calls return the stored flow and ignore the argument. refreshFlags is a
 * per-id map that callers set and query, and nothing here acts on it.
 */
package app.widget.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

class WidgetViewModel : ViewModel(), KoinComponent {
    private val storeFrontFlows = HashMap<String, Flow<PagingData<Widget>>>()
    private val storeFrontLiveData = HashMap<String, MutableLiveData<String>>()
    private val refreshFlags = HashMap<String, Boolean>()

    private fun getOrCreateLiveData(storeFrontId: String): MutableLiveData<String> =
        storeFrontLiveData.getOrPut(storeFrontId) { MutableLiveData<String>() }

    private fun hasFlow(storeFrontId: String): Boolean =
        storeFrontFlows.containsKey(storeFrontId)

    fun getWidgetPages(storeFrontId: String, cacheEnabled: Boolean): Flow<PagingData<Widget>> {
        return if (hasFlow(storeFrontId)) {
            // An existing flow is returned as is, whatever cacheEnabled is passed now.
            storeFrontFlows[storeFrontId]!!
        } else {
            // The LiveData may already exist if observeStoreFrontName was called first. Those
            // observers then receive names from this flow's sources.
            val name = getOrCreateLiveData(storeFrontId)
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = {
                    PageWidgetsPagingSource(
                        storeFrontId = storeFrontId,
                        cacheEnabled = cacheEnabled,
                        storefrontNameLiveData = name
                    )
                }
            ).flow
                .cachedIn(viewModelScope)
                .also {
                    storeFrontFlows[storeFrontId] = it
                    // A newly created flow starts out not needing a refresh.
                    refreshFlags[storeFrontId] = false
                }
        }
    }

    fun observeStoreFrontName(storeFrontId: String): LiveData<String> =
        getOrCreateLiveData(storeFrontId)

    fun markAllStale() {
        // Only ids already present are marked, either from a created flow or from setRefreshFlag.
        // Ids added later start as false.
        refreshFlags.keys.forEach { refreshFlags[it] = true }
    }

    fun setRefreshFlag(key: String, refresh: Boolean) {
        refreshFlags[key] = refresh
    }

    /**
     * An id that was never registered reports false.
     */
    fun needsRefresh(key: String): Boolean = refreshFlags[key] ?: false
}
