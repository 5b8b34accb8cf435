/*
 * Forwards a password change to the shared account service and reports the outcome through two
 * LiveData streams: success is set to true when the call succeeds, and error receives the
 * Throwable when it fails. Views observe both, and call clearError once an error has been shown.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.service.GeocoderDefaults
import com.lanvarel.android.model.account.ChangePasswordResponse
import com.lanvarel.android.service.util.ServiceCallback

class ChangePasswordViewModel : ViewModel() {
    private val successState = MutableLiveData<Boolean>()
    private val errorState = MutableLiveData<Throwable?>()

    val success: LiveData<Boolean> get() = successState

    val error: LiveData<Throwable?> get() = errorState

    fun changePassword(currentPassword: String, newPassword: String, reEnteredPassword: String) {
        GeocoderDefaults.accountService.changePassword(
            currentPassword,
            newPassword,
            reEnteredPassword,
            object : ServiceCallback<ChangePasswordResponse> {
                override fun onSuccess(result: ChangePasswordResponse?) {
                    successState.value = true
                }

                override fun onFailure(error: Throwable) {
                    errorState.value = error
                }
            }
        )
    }

    /**
     * Setting null lets observers tell a handled error from a new one. Success is never reset, so
     * it stays true after the first successful change.
     */
    fun clearError() {
        errorState.value = null
    }
}
