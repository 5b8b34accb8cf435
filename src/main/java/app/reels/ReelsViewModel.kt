/*
 * Exposes a paged flow of reels, cached in viewModelScope so that collectors share pages that are
 * already loaded for as long as the view model lives. The Pager asks the shared factory for a
 * fresh ReelsPagingSource each time paging is invalidated.
 */
package app.reels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.reel2.ReelsPagingSource
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.model.Reel
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.flow.Flow

class ReelsViewModel : ViewModel() {

    /**
     * When isLowMemory() is true, pages hold 5 items, otherwise 10. The flag is read once for each
     * view model.
     */
    private val largePages = !DisplayUtils.isLowMemory()
    var hasMore: Boolean = true

    /**
     * There is one shared instance. Each invoke reads the feed id from the current RemoteConfig
     * values, so a source created after invalidation uses whichever id is configured at that
     * moment.
     */
    private class ReelsPagingSourceFactory private constructor() :
        Function0<PagingSource<String, Reel>> {
        override fun invoke(): PagingSource<String, Reel> {
            return ReelsPagingSource(RemoteConfig.getConfigValues().getReelsConfig().getFeedId(), true)
        }
        companion object {
            val instance = ReelsPagingSourceFactory()
        }
    }

    val reels: Flow<PagingData<Reel>> = Pager(
        config = PagingConfig(
            pageSize = if (largePages) 10 else 5,
            initialLoadSize = if (largePages) 10 else 5,
            prefetchDistance = 2
        ),
        pagingSourceFactory = ReelsPagingSourceFactory.instance
    ).flow.cachedIn(viewModelScope)

}
