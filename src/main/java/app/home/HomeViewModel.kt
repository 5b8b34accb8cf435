/*
 * Backs the home screen with a paged stream of reels and an on-demand LiveData of storefront ads
 * fetched through the injected manager. Collectors read pagingData directly, while the ads
 * LiveData stays empty until loadStoreFrontAds is called.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.reel2.ReelsPagingSource
import app.remoteconfig.RemoteConfig
import app.storefront.StoreFrontAdsManager
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.storefrontads.StoreFrontAdsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel : ViewModel(), KoinComponent {

    var isEnabled = true

    /**
     * Loads 10 reels per page and starts the next page within 2 items of an edge. The factory
     * lambda runs for every new paging source, so the collection id is read from remote config
     * again after each invalidation. cachedIn lets later collectors reuse pages already loaded in
     * viewModelScope.
     */
    val pagingData: Flow<PagingData<Reel>> = Pager(
        config = PagingConfig(
            10,
            prefetchDistance = 2,
            initialLoadSize = 10
        ),
        pagingSourceFactory = {
            ReelsPagingSource(
                RemoteConfig.configValues.reelsCollection.id,
                true
            )
        }
    ).flow.cachedIn(viewModelScope)

    private val repository: StoreFrontAdsManager by inject<StoreFrontAdsManager>()
    private val storeFrontAds = MutableLiveData<StoreFrontAdsResponse?>()

    fun getStoreFrontAds(): LiveData<StoreFrontAdsResponse?> = storeFrontAds

    fun loadStoreFrontAds() {
        // Success publishes the response, while an error result or a thrown exception publishes
        // null. Any other result variant leaves the last published value in place.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = repository.getStoreFrontAds()
                when (result) {
                    is Result.Success -> {
                        storeFrontAds.value = result.data
                    }
                    is Result.Error -> {
                        storeFrontAds.value = null
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                storeFrontAds.value = null
            }
        }
    }
}
