/*
 * Signs a user in from the ExistingRedbox screen and reports the outcome through LiveData holders.
 * login calls the account service's signIn. On success it records analytics and requests a token
 * with the same email and password, and the screen learns of success only when that token arrives.
 * Failures from either step are published as a Throwable, except login codes 6 and 10, which
 * become a string resource id. The clear and reset methods write only when the value would change,
 * so observers are not re-notified with a value that is already set.
 */
package auth2

import account.service.GeocoderDefaults
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.updates.ResultCallback
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class ExistingRedboxViewModel: ViewModel(), KoinComponent {

    /**
     * Both dependencies are injected lazily from Koin, so they must be registered before login is
     * first called.
     */
    private val analytics: AnalyticsTracker by inject()
    private val networkService: RedboxApiCaller by inject()

    private var tokenFetched = MutableLiveData<Boolean>()
    val getTokenFetched: LiveData<Boolean> get() = tokenFetched

    /**
     * Only true is reset to false. A holder that has never been set stays null, so a screen
     * checking for false must also handle null.
     */
    fun resetTokenFetched() {
        if (tokenFetched.value == true) {
            tokenFetched.value = false
        }
    }

    private var errorMessage = MutableLiveData<Int>()
    val errorMessageId: LiveData<Int> get() = errorMessage
    fun clearErrorMessage() {
        if (errorMessage.value != null) {
            errorMessage.value = null
        }
    }

    private var error = MutableLiveData<Throwable>()
    val getError: LiveData<Throwable> get() = error
    fun clearError() {
        if (error.value != null) {
            error.value = null
        }
    }

    private var loading = MutableLiveData<Boolean>()
    val getLoading: LiveData<Boolean> get() = loading

    /**
     * This screen uses codes 6 and 10, not 6 and 11. For example, ("GOOGLE", 10) gives
     * google_error_message, while ("google", 10) gives facebook_error_message, because the
     * comparison is case-sensitive.
     */
    private fun resolveErrorMessage(accountIntegrator: String?, loginErrorCode: Int) =
        if (loginErrorCode == 6 || loginErrorCode == 10)
            if (accountIntegrator == "GOOGLE") R.string.google_error_message
            else R.string.facebook_error_message
        else 0


    /**
     * The check skips the write when loading is already false or unset, so observers are not
     * notified again.
     */
    fun hideLoading() {
        if (loading.value == true) {
            loading.value = false
        }
    }

    fun login(email: String?,
              password: String?,
              accessToken: String?,
              accountIntegrator: String?) {
        GeocoderDefaults.accountService.signIn(
            email, password, accessToken, accountIntegrator,
            true,
            object: ServiceCallback<Account> {

                // No account is published here. Success reaches the screen only through
                // tokenFetched, which needs the second login below to succeed; if it fails,
                // the error is published and loading is cleared.
                override fun onSuccess(account: Account?) {
                    // The label rule is the same here. A null accountIntegrator gives "Redbox",
                    // "facebook" ignoring case gives "Facebook", and anything else gives "Google".
                    analytics.track(
                        AnalyticsEventsEnum.LoginEvent(
                            "ExistingRedbox",
                            if (accountIntegrator != null)
                                if (accountIntegrator.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                            else "Redbox",
                            true,
                            null
                        ), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                    AdobeAnalyticsManager.trackLoyaltyTier(false)

                    networkService.login(
                        email,
                        password,
                        object : ResultCallback<Response<Token>> {
                            override fun onSuccess(response: Response<Token>) {
                                tokenFetched.value = true
                            }

                            // A failed token request surfaces as error even though signIn
                            // succeeded. The error is published before loading is cleared, so
                            // observers of both see the error first.
                            override fun onError(exception: NetworkServiceException) {
                                error.value = exception
                                loading.value = false
                            }
                        }
                    )
                }

                override fun onFailure(t: Throwable) {
                    analytics.track(
                        AnalyticsEventsEnum.LoginEvent(
                            "ExistingRedbox",
                            if (accountIntegrator != null)
                                if (accountIntegrator.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                            else "Redbox",
                            false,
                            t.message
                        ), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND
                    )
                    // For codes 6 or 10, only errorMessage is set, and loading is left as it was.
                    // Every other failure publishes t and then clears loading, in that order.
                    if (t is LoginFailureException &&
                        (
                                t.loginErrorCode == 6 ||
                                        t.loginErrorCode == 10
                                )
                    ) {
                        errorMessage.value =
                            resolveErrorMessage(accountIntegrator, t.loginErrorCode)
                    } else {
                        error.value = t
                        loading.value = false
                    }
                }
            }
        )
    }

    companion object
}
