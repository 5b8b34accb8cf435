/*
 * Loads live TV reels from the injected repository into a LiveData that observers read through
 * getItems, publishing null when the request fails or throws.
 */
package livetv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livetv.repository.LiveTvRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveTvViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so the repository must be registered before
     * loadLiveTvReels runs.
     */
    private val service by inject<LiveTvRepository>()

    private val items = MutableLiveData<List<LiveTvAdapterItem>?>()
    fun getItems(): LiveData<List<LiveTvAdapterItem>?> = items

    fun loadLiveTvReels() {
        // Runs on the main dispatcher because LiveData.value may only be set from the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                service.getLiveTvReels(object : ServiceCallback<List<LiveTvAdapterItem>> {
                    override fun onSuccess(value: List<LiveTvAdapterItem>?) {
                        items.value = value
                    }

                    override fun onFailure(exception: Throwable) {
                        // Observers get null both here and when onSuccess delivers null, so they
                        // cannot tell an error from an empty result.
                        items.value = null
                    }
                })
            } catch (exception: Exception) {
                // This only catches exceptions thrown while the request is being started; later
                // failures arrive through onFailure instead.
                items.value = null
            }
        }
    }
}
