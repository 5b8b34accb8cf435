/*
 * Manages the list of registered devices through the injected DeviceManager and publishes it to
 * observers on the main thread. The devices and errors LiveData change together on every load,
 * with one set and the other cleared, so observers can treat a non-null value in one as the
 * outcome of the latest load. Removing a device triggers a fresh load on success, while removal
 * failures go only to the caller's callback and never to errors.
 */
package app.ondemand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.device.Device
import device.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnDemandSettingsViewModel : ViewModel(), KoinComponent {

    private val repository by inject<DeviceManager>()
    private val devices = MutableLiveData<List<Device>?>()
    private val errors = MutableLiveData<Throwable?>()

    fun getErrors(): LiveData<Throwable?> = errors
    fun getDevices(): LiveData<List<Device>?> = devices

    /**
     * On success, errors is cleared so an earlier failure no longer shows. On an error, an account
     * error or an exception, the error is published and devices is set to null, so an old list is
     * never shown next to a new error.
     */
    fun loadRegisteredDevices() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = repository.retrieveDevices()
                when (result) {
                    is Result.Success -> {
                        devices.value = result.data
                        errors.value = null
                    }
                    is Result.Error -> {
                        errors.value = result.error
                        devices.value = null
                    }
                    is Result.AccountError -> {
                        errors.value = result.error
                        devices.value = null
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                errors.value = e
                devices.value = null
            }
        }
    }

    fun removeDevice(
        deviceId: String,
        handleRemoveError: (error: Throwable) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = repository.removeDevice(deviceId)
                when (result) {
                    is Result.Success -> {
                        // The updated list comes from a fresh load rather than from removing the
                        // entry locally, so devices reflects what the repository reports.
                        loadRegisteredDevices()
                    }
                    is Result.Error -> {
                        // The error is turned into text and wrapped in a new Throwable, so the
                        // callback gets only its string form, not the original error object.
                        handleRemoveError(Throwable(result.error.toString()))
                    }
                    is Result.AccountError -> {
                        handleRemoveError(Throwable(result.error.toString()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                handleRemoveError(e)
            }
        }
    }
}
