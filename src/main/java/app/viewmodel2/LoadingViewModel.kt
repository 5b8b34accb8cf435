/*
 * Holds a loading flag, starting false, that screens observe to show or hide progress.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel: ViewModel() {

    private val loading = MutableLiveData<Boolean>(false)
    val loadingState: LiveData<Boolean> = loading

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }
}
