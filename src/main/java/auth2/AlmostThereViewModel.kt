/*
 * Signs a user in from the AlmostThere screen and reports the outcome through LiveData holders
 * that the screen observes. login calls the account service's signIn. On success it records
 * analytics, starts a second token login on the network caller and publishes the account. On
 * failure it records analytics and publishes either a string resource id or the Throwable. The
 * clear and reset methods let the screen drop a value it has already handled so that it is not
 * acted on again.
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
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class AlmostThereViewModel: ViewModel(),KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first use, so a Koin module must provide
     * AnalyticsTracker and RedboxApiCaller before login runs.
     */
    private val analytics: AnalyticsTracker by inject()
    private val networkService: RedboxApiCaller by inject()

    private var tokenFetched = MutableLiveData<Boolean>()
    val getTokenFetched: LiveData<Boolean> get() = tokenFetched

    /**
     * This swaps in a new holder instead of changing the value. A fresh read of getTokenFetched
     * therefore starts empty, while observers still attached to the old holder receive no later
     * updates.
     */
    fun resetTokenFetched() {
        tokenFetched = MutableLiveData<Boolean>()
    }

    private var errorMessage = MutableLiveData<Int>()
    val errorMessageId: LiveData<Int> get() = errorMessage

    fun clearErrorMessage() {
        errorMessage.value = null
    }

    private var account = MutableLiveData<Account>()
    val getAccount: LiveData<Account> get() = account

    fun clearAccount() {
        account.value = null
    }

    private var error = MutableLiveData<Throwable>()
    val getError: LiveData<Throwable> get() = error

    fun clearError() {
        error.value = null
    }

    private var loading = MutableLiveData<Boolean>()
    val getLoading: LiveData<Boolean> get() = loading

    /**
     * Codes 6 and 11 map to a provider-specific message, and any other code gives 0, although
     * login calls this only for 6 or 11. For example, ("GOOGLE", 11) gives google_error_message,
     * but ("google", 11) or (null, 6) gives facebook_error_message, because the check is exact and
     * case-sensitive.
     */
    private fun resolveErrorMessage(accountIntegrator: String?, loginErrorCode: Int) =
        if (loginErrorCode == 6 || loginErrorCode == 11)
            if (accountIntegrator == "GOOGLE") R.string.google_error_message
            else R.string.facebook_error_message
        else 0


    fun hideLoading() {
        loading.value = false;
    }

    // attempts to auto-login user with the provided credentials
    fun login(email: String?,
              password: String?,
              accessToken: String?,
              accountIntegrator: String?) {
        GeocoderDefaults.accountService.signIn(
            email, password, accessToken, accountIntegrator,
            true,
            object: ServiceCallback<Account> {
                override fun onSuccess(account: Account?) {
                    // The provider label comes from accountIntegrator. A null value gives
                    // "Redbox", "facebook" in any case gives "Facebook", and any other non-null
                    // value gives "Google".
                    analytics.track(
                        AnalyticsEventsEnum.LoginEvent(
                            "AlmostThere",
                            if (accountIntegrator != null)
                                if (accountIntegrator.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                            else "Redbox",
                            true,
                            null
                        ), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                    AdobeAnalyticsManager.trackLoyaltyTier(false)

                    // The token request sends only email and password, not the access token. Its
                    // success sets tokenFetched to true, and its failure leaves every holder
                    // unchanged.
                    networkService.login(
                        email,
                        password,
                        object : ResultCallback<Response<Token>> {
                            override fun onSuccess(response: Response<Token>) {
                                tokenFetched.value = true
                            }

                            override fun onError(exception: com.lanvarel.android.sdk.networking.NetworkServiceException) {
                                // do nothing
                            }
                        })

                    // The account is published as soon as the token request has been started.
                    // Observers can therefore see the account before tokenFetched becomes true, or
                    // without it ever becoming true.
                    this@AlmostThereViewModel.account.value = account

                }

                override fun onFailure(t: Throwable?) {
                    analytics.track(
                        AnalyticsEventsEnum.LoginEvent(
                            "AlmostThere",
                            if (accountIntegrator != null)
                                if (accountIntegrator.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                            else "Redbox",
                            false, t?.message),
                        AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
                    // For codes 6 or 11, only errorMessage is set, and loading and error keep
                    // their values. Any other failure, including a null t, clears loading and
                    // publishes t.
                    if (t is LoginFailureException &&
                        (
                                t.loginErrorCode == 6 ||
                                        t.loginErrorCode == 11
                                )
                    ) {
                        errorMessage.value = resolveErrorMessage(accountIntegrator, t.loginErrorCode)
                    } else {
                        loading.value = false
                        error.value = t
                    }
                }
            }
        )
    }

    companion object
}
