/*
 * Gets a session token through RedboxApiCaller, either by logging in with stored credentials or a
 * stored social token, or by refreshing the session, and reports the outcome to a
 * ServiceCallback<Boolean>. Both paths count a Retrofit response as a success only when it is
 * successful and carries a non-empty token. Every failure goes through dispatchFailure, which
 * notifies the callback and then clears the account data. The API caller and the preferences are
 * injected lazily through Koin.
 */
package app.auth2

import account.service.GeocoderDefaults
import app.updates.ResultCallback
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class AuthManager : KoinComponent {

    companion object {
        private val TAG = AuthManager::class.java.simpleName
    }

    private val apiService: RedboxApiCaller by inject()
    /**
     * The getter reads preferencesLazy.value on each access. The Lazy resolves the instance once,
     * and because the getter is computed, declaring preferencesLazy below it causes no problem
     * with initialization order.
     */
    private val preferences : SharedPreferencesManager
        get() = preferencesLazy.value
    private val preferencesLazy = inject<SharedPreferencesManager>()

    /**
     * The callback may be null, and account data is cleared whether or not it is.
     */
    private fun dispatchFailure(callback: ServiceCallback<Boolean>?, e: NetworkServiceException) {
        callback?.onFailure(e)
        GeocoderDefaults.accountService.clearAccountData()
    }

    fun logIn(callback: ServiceCallback<Boolean>?) {
        val responseCallback = object: ResultCallback<Response<Token>> {
            override fun onSuccess(response: Response<Token>) {
                // succeeds only when the response carries a non-empty token
                if (response.isSuccessful && !response.body()?.token.isNullOrEmpty()) {
                    callback?.onSuccess(true)
                } else {
                    dispatchFailure(callback, NetworkServiceException(Throwable("Login failed", null), com.lanvarel.android.sdk.networking.NetworkServiceException.FailureType.UnsuccessfulResponse))
                }
            }

            override fun onError(exception: NetworkServiceException) {
                dispatchFailure(callback, exception)
            }
        }
        //login request can be by credentials or social
        when {
            //recovering credentials
            preferences.hasNewCredentials() -> apiService.login(preferences.getCredentials()?.username, preferences.getCredentials()?.password, responseCallback)
            // recovering social token
            preferences.getNewSocialToken() != null -> apiService.socialLogin(preferences.getNewSocialToken(), preferences.getSsoType(), responseCallback)
            else -> callback?.onFailure(Throwable("No login credentials")).also { GeocoderDefaults.accountService.clearAccountData() }
        }
    }

    /**
     * Does not look at any stored credentials. It applies the same non-empty-token check as logIn
     * and reports "Refresh failed" on failure.
     */
    fun refreshSession(callback: ServiceCallback<Boolean>?) {
        val responseCallback = object: ResultCallback<Response<Token>> {
            override fun onSuccess(response: Response<Token>) {
                // succeeds only when the response carries a non-empty token
                if (response.isSuccessful && !response.body()?.token.isNullOrEmpty()) {
                    callback?.onSuccess(true)
                } else {
                    dispatchFailure(callback, NetworkServiceException(Throwable("Refresh failed", null), com.lanvarel.android.sdk.networking.NetworkServiceException.FailureType.UnsuccessfulResponse))
                }
            }

            override fun onError(exception: NetworkServiceException) {
                dispatchFailure(callback,exception)
            }
        }
        apiService.refreshSession(responseCallback)
    }
}
