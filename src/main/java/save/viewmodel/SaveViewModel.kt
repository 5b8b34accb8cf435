/*
 * Runs a save through `GeocoderDefaults.save` and reports the result through two LiveData streams.
 * Observers read them as read-only LiveData through `getLoading` and `getError`. The callback
 * writes a success into `loading` and a failure into `error`. `hideLoading` and `clearError` reset
 * each stream.
 */
package save.viewmodel

import account.service.GeocoderDefaults
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvarel.android.model.response.account.SaveResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import org.koin.core.component.KoinComponent

class SaveViewModel : ViewModel(), KoinComponent {
    private val loading = MutableLiveData<Boolean>()
    /**
     * Null means no error is pending. clearError returns the stream to that state.
     */
    private val error = MutableLiveData<Throwable?>()

    fun hideLoading() {
        loading.value = false
    }

    fun clearError() {
        error.value = null
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getError(): LiveData<Throwable?> {
        return error
    }

    fun save(
        str1: String?,
        str2: String?,
        str3: String?,
        str4: String?,
        bool1: Boolean?,
        bool2: Boolean?,
        payload: String?,
        str5: String?
    ) {
        GeocoderDefaults.save(
            str1,
            str2,
            str3,
            str4,
            bool1,
            bool2,
            payload,
            str5,
            object : ServiceCallback<SaveResponse> {
                // A success sets the loading stream to true. The response itself is not read.
                override fun onSuccess(saveResponse: SaveResponse?) {
                    loading.value = true
                }

                override fun onFailure(th: Throwable) {
                    // The throwable is logged before it is published, so observers see it after
                    // the log entry is written.
                    AppLogger.error(this, th.message, th)
                    error.value = th
                }
            })
    }
}
