/*
 * Drives sign-in for a screen in two stages: the account service's signIn, then a token request to
 * the network caller, with the outcome reported through LiveData that the screen observes. Native
 * login may stop after signIn and publish the typed credentials instead, when the stored account
 * must change its password. SSO login always goes on to the token request. Each stage records
 * analytics, and failures from either stage land in the same error LiveData.
 */
package app.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import account.service.GeocoderDefaults

import analytics.adobe.AdobeAnalyticsManager

import analytics2.AnalyticsTracker

import app.updates.ResultCallback

import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Response

/**
 * ViewModel for the Login screen.
 *
 * Handles both native email/password login and SSO (Google/Facebook) login.
 */
class LoginViewModel : ViewModel(), KoinComponent {

    private val analyticsTracker by inject<AnalyticsTracker>()
    private val networkService by inject<RedboxApiCaller>()
    private val preferencesManager by inject<SharedPreferencesManager>()

    private val _loginSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = _loginSuccess

    private val _loginError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _loginError

    /**
     * Captured when the ViewModel is created, not when a login starts, so reported durations
     * include any time spent on the screen before submitting.
     */
    private val loginStartTime = System.currentTimeMillis()
    /**
     * Set before the request is sent, so it holds the last attempted username whether or not
     * sign-in succeeds.
     */
    var lastUsername: String? = null
        private set

    /** Credentials of a login whose account must change its password. */
    private val _credentials = MutableLiveData<Pair<String, String>?>()
    val credentials: LiveData<Pair<String, String>?> = _credentials

    /**
     * LiveData hands its latest value to every new observer, so resetting to null keeps a
     * re-created screen from acting on the same pair twice.
     */
    fun clearCredentials() {
        _credentials.value = null
    }

    fun clearError() {
        _loginError.value = null
    }

    fun login(username: String, password: String, origin: String?) {
        lastUsername = username
        // The token request runs only after this call succeeds. Assigning a LiveData value is only
        // allowed on the main thread, so these callbacks must arrive there.
        GeocoderDefaults.instance.signIn(username, password, null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(account: Account?) {
                analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, "Redbox", true, null), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                analyticsTracker.track(AnalyticsEventsEnum.LoginDuration(origin, elapsedSeconds(), "Redbox"), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
                AdobeAnalyticsManager.trackLoyaltyTier(false)

                // The account is read from preferences, so the password check uses the stored
                // account rather than the one passed to onSuccess.
                if (preferencesManager.hasAccount()) {
                    val account = preferencesManager.account
                    // Check if password change needed
                    if (account != null && account.mustChangePassword()) {
                        // Publishing the credentials ends this flow: no token is requested and
                        // success is not set, which leaves the password change to the screen.
                        _credentials.value = Pair(username, password)
                    } else {
                        networkService.login(username, password, object : ResultCallback<Response<Token>> {
                            override fun onSuccess(response: Response<Token>) {
                                // A second success result is tracked here, after the token call,
                                // in addition to the one sent when signIn succeeded.
                                analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, "Redbox", true, null), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                                _loginSuccess.value = true
                            }

                            override fun onError(exception: NetworkServiceException) {
                                analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, "Redbox", false, exception.message), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                                _loginError.value = exception
                            }
                        })
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, "Redbox", false, throwable.message), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                _loginError.value = throwable
            }
        })
    }

    fun loginWithSso(accessToken: String, ssoType: String, origin: String?) {
        // Any type other than facebook, in any letter case, is reported as Google; for example,
        // FACEBOOK gives Facebook and apple gives Google.
        val platformName = if (ssoType.equals("facebook", ignoreCase = true)) "Facebook" else "Google"

        GeocoderDefaults.instance.signIn(null, null, accessToken, ssoType, false, object : ServiceCallback<Account> {
            override fun onSuccess(account: Account?) {
                // Only this first pair of events depends on origin; the token-stage events below
                // are sent even when origin is null.
                if (origin != null) {
                    analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, platformName, true, null), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                    analyticsTracker.track(AnalyticsEventsEnum.LoginDuration(origin, elapsedSeconds(), platformName), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
                }
                AdobeAnalyticsManager.trackLoyaltyTier(false)

                // Unlike native login, there is no password-change check here, so the token
                // request always follows a successful signIn.
                networkService.socialLogin(accessToken, ssoType, object : ResultCallback<Response<Token>> {
                    override fun onSuccess(response: Response<Token>) {
                        analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, platformName, true, null), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                        _loginSuccess.value = true
                    }

                    override fun onError(exception: NetworkServiceException) {
                        analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, platformName, false, exception.message), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                        _loginError.value = exception
                    }
                })
            }

            override fun onFailure(throwable: Throwable) {
                // A LoginFailureException skips analytics but still reaches the error LiveData, so
                // the screen sees every failure.
                if (throwable !is LoginFailureException) {
                    analyticsTracker.track(AnalyticsEventsEnum.LoginResult(origin, platformName, false, throwable.message), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                }
                _loginError.value = throwable
            }
        })
    }

    private fun elapsedSeconds(): Int {
        // Integer division truncates, so 7,999 ms since creation reports 7 seconds; the Long
        // result is then narrowed to Int.
        return ((System.currentTimeMillis() - loginStartTime) / 1000).toInt()
    }
}
