/*
 * Drives the sign-up screen: it starts account creation or SSO sign-in through
 * GeocoderDefaults.instance, then follows a successful result with a token login through
 * networkClient, and reports each outcome through private MutableLiveData fields exposed as
 * read-only LiveData. The callbacks chain into each other: createAccount leads to performSsoLogin,
 * which leads to socialLogin or login, and both of those end in the shared redboxLoginCallback.
 * signUpWithSso uses its own inline socialLogin callback instead. Analytics events are sent along
 * the way through accountService and AdobeAnalyticsManager. The UI observes the getters and calls
 * the matching reset or clear method after acting, because LiveData replays its latest value to
 * each new observer.
 */
package com.lanvarel.android.fragment.signup

import account.service.GeocoderDefaults
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.CreateAccountResponse
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import perks3.PerksInfoManager
import app.remoteconfig.RemoteConfig
import retrofit2.Response
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.updates.ResultCallback
import app.wishlist.WishlistRepository

/**
 * Extends ViewModel so that work launched in viewModelScope is cancelled when the ViewModel is
 * cleared, and implements KoinComponent so that the by inject() fields below can resolve.
 */
class SignUpViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves each injected dependency lazily, the first time it is read, so a missing
     * binding fails at that call rather than at construction.
     */
    private val accountService: AnalyticsTracker by inject()
    private val networkClient: RedboxApiCaller by inject()
    private val analytics: WishlistRepository by inject()
    private val session: StarzSubscriptions by inject()
    private val loginState: RbPlusSubscriptions by inject()
    private val profileApi: PerksInfoManager by inject()

    /**
     * Every MutableLiveData here starts without a value, so observers receive nothing until a
     * callback or reset writes one. All writes go through value, which must happen on the main
     * thread.
     */
    private val loginSuccess = MutableLiveData<Boolean>()
    private val accountExists = MutableLiveData<Boolean>()
    private val createSuccess = MutableLiveData<Boolean>()
    /**
     * Observers must accept null here, because clearError writes null and createAccount's
     * onFailure can pass a null exception.
     */
    private val error = MutableLiveData<Throwable>()
    private val ssoSignUpFailed = MutableLiveData<Boolean>()
    private val loginFailure = MutableLiveData<ResponseCode>()

    fun getError(): LiveData<Throwable> = error

    fun getLoginSuccess(): LiveData<Boolean> = loginSuccess

    fun getLoginFailure(): LiveData<ResponseCode> {
        return loginFailure
    }


    fun getCreateSuccess(): LiveData<Boolean> {
        return createSuccess
    }

    fun getAccountExists(): LiveData<Boolean> {
        return accountExists
    }

    fun getSsoSignUpFailed(): LiveData<Boolean> {
        return ssoSignUpFailed
    }

    /**
     * The reset and clear methods let the screen consume a one-shot event. Without them, an
     * observer that is re-attached would receive the old true or error again.
     */
    fun resetAccountExists() {
        accountExists.value = false
    }

    fun resetSsoSignUpFailed() {
        ssoSignUpFailed.value = false
    }

    fun clearError() {
        error.value = null
    }

    fun resetLoginSuccess() {
        loginSuccess.value = false
    }

    fun clearLoginFailure() {
        loginFailure.value = null
    }

    fun resetCreateSuccess() {
        createSuccess.value = false
    }

    /**
     * Both createAccount login paths share this callback. An error posts the
     * NetworkServiceException to error and leaves all the boolean flags unchanged.
     */
    private val redboxLoginCallback = object : ResultCallback<Response<Token>> {
        override fun onError(exception: NetworkServiceException) {
            error.value = exception
        }

        override fun onSuccess(response: Response<Token>) {
            analytics.refreshWishlist("SignInDialogFragment onSuccess login")
            // Runs one after another: perks, then Starz plans when enabled, then Redbox+ plans
            viewModelScope.launch {
                profileApi.getPerksInfo()
                // The Starz flag is read on every successful login, so a remote-config change
                // takes effect at the next login.
                if (RemoteConfig.getConfigValues().getFeatures().isStarzEnabled()) {
                    session.getActiveCustomerSubscriptionPlans(false)
                }
                loginState.getActiveCustomerSubscriptionPlans(false)
            }

            // These flags are set without waiting for the launched perks and subscription calls,
            // so observers can see loginSuccess before that work finishes. Success sets
            // ssoSignUpFailed to true, while the createAccount failure paths set it to false.
            ssoSignUpFailed.value = true
            loginSuccess.value = true
        }
    }

    /**
     * Signs in with an SSO token and an optional password hash, tracks the start, then exchanges
     * the token through socialLogin. firstName and lastName are used only to fill ResponseCode on
     * a LoginFailureException.
     */
    fun signUpWithSso(
        email: String,
        passwordHash: String?,
        ssoToken: String,
        ssoType: String?,
        firstName: String?,
        lastName: String?
    ) {
        GeocoderDefaults.instance.signIn(
            email,
            passwordHash,
            ssoToken,
            ssoType,
            true,
            object : ServiceCallback<Account> {
                override fun onSuccess(account: Account?) {
                    accountService.track(
                        AnalyticsEventsEnum.SignUpStartedEvent(
                            eventName = "SignUpStarted",
                            method = ssoType?.let {
                                // Example: ssoType "FACEBOOK" maps to "Facebook", any other
                                // non-null value such as "apple" maps to "Google", and a null
                                // ssoType maps to "Redbox".
                                if (it.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                            } ?: "Redbox",
                            success = true,
                            errorMessage = null
                        ),
                        AnalyticsTracker.FIREBASE,
                        AnalyticsTracker.ON_DEMAND,
                        AnalyticsTracker.SEND_ON_DEMAND
                    )
                    AdobeAnalyticsManager.trackLoyaltyTier(false)
                    // Unlike redboxLoginCallback, this inline callback does not set loginSuccess
                    // and does not refresh the wishlist, perks or subscriptions. Its success only
                    // sets ssoSignUpFailed.
                    networkClient.socialLogin(
                        ssoToken,
                        ssoType,
                        object : ResultCallback<Response<Token>> {
                            override fun onSuccess(response: Response<Token>) {
                                ssoSignUpFailed.value = true
                            }

                            override fun onError(exception: NetworkServiceException) {
                                error.value = exception
                            }

                        })
                }

                override fun onFailure(t: Throwable) {
                    // Computed for every failure, but read only by the tracking call in the else
                    // branch.
                    val method = ssoType?.let {
                        if (it.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                    } ?: "Redbox"
                    // A LoginFailureException is handed to the UI with the original inputs and is
                    // not tracked. Any other failure is tracked and then posted to error.
                    when (t) {
                        is LoginFailureException -> {
                            val loginResponseCode = t.loginErrorCode
                            loginFailure.value =
                                ResponseCode(
                                    loginResponseCode,
                                    ssoToken,
                                    ssoType,
                                    email,
                                    firstName,
                                    lastName
                                )
                        }
                        else -> {
                            accountService.track(
                                AnalyticsEventsEnum.SignUpStartedEvent(
                                    eventName = "SignUpStarted",
                                    method = method,
                                    success = false,
                                    errorMessage = t.message
                                ),
                                AnalyticsTracker.FIREBASE,
                                AnalyticsTracker.ON_DEMAND,
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                            error.value = t
                        }
                    }

                }
            })
    }

    /**
     * Carries the server's login error code together with the inputs of the failed signUpWithSso
     * call. As a data class it compares by value, yet LiveData still dispatches an equal value
     * each time it is set.
     */
    data class ResponseCode(
        val loginResponseCode: Int,
        val ssoToken: String,
        val ssoType: String?,
        val email: String,
        val firstName: String?,
        val lastName: String?
    )

    /**
     * A thin wrapper that always passes true as the fifth argument. createAccount calls it both
     * with a token and with an email plus password hash.
     */
    private fun performSsoLogin(
        username: String?,
        password: String?,
        token: String?,
        ssoType: String?,
        callback: ServiceCallback<Account>
    ) {
        GeocoderDefaults.instance.signIn(
            username,
            password,
            token,
            ssoType,
            true,
            callback
        )
    }

    /**
     * Creates the account, then on success signs in by token when ssoToken is non-null, or by
     * email and password hash otherwise. Each of these paths ends in redboxLoginCallback.
     */
    fun createAccount(
        fullName: String?,
        email: String?,
        passwordHash: String?,
        ssoToken: String?,
        ssoType: String?
    ) {
        GeocoderDefaults.instance.createAccount(
            fullName, email, passwordHash, ssoToken,
            ssoType, object : ServiceCallback<CreateAccountResponse> {
                override fun onSuccess(createAccountResponse: CreateAccountResponse?) {
                    // A null response, or a response whose success is false or null, falls through
                    // to the else branch.
                    if (createAccountResponse?.success == true) {
                        AdobeAnalyticsManager.instance.trackCreateAccount()
                        accountService.track(
                            AnalyticsEventsEnum.OpenScreenEvent(
                                "Create Account"
                            ),
                            AnalyticsTracker.ON_DEMAND
                        )
                        // performSsoLogin returns Unit, so the let result is never null, and the
                        // run fallback executes only when ssoToken itself is null.
                        ssoToken?.let {
                            // The username and password are null here, so this sign-in relies on
                            // the token alone.
                            performSsoLogin(
                                null,
                                null,
                                ssoToken,
                                ssoType,
                                object : ServiceCallback<Account> {
                                    override fun onSuccess(account: Account?) {
                                        accountService.track(
                                            AnalyticsEventsEnum.SignUpStartedEvent(
                                                eventName = "SignUpStarted",
                                                method = ssoType?.let {
                                                    if (it.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                                                } ?: "Redbox",
                                                success = true,
                                                errorMessage = null
                                            ),
                                            AnalyticsTracker.FIREBASE,
                                            AnalyticsTracker.ON_DEMAND,
                                            AnalyticsTracker.SEND_ON_DEMAND
                                        )
                                        networkClient.socialLogin(ssoToken, ssoType, redboxLoginCallback)
                                    }

                                    override fun onFailure(t: Throwable) {
                                        // Both login-failure paths set ssoSignUpFailed to false
                                        // but leave error unchanged, so observers of error receive
                                        // nothing from these failures.
                                        ssoSignUpFailed.value = false
                                        accountService.track(
                                            AnalyticsEventsEnum.SignUpStartedEvent(
                                                eventName = "SignUpStarted",
                                                method = ssoType?.let {
                                                    if (it.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                                                } ?: "Redbox",
                                                success = false,
                                                errorMessage = t.message
                                            ),
                                            AnalyticsTracker.FIREBASE,
                                            AnalyticsTracker.ON_DEMAND,
                                            AnalyticsTracker.SEND_ON_DEMAND
                                        )
                                    }
                                }
                            )
                        } ?: run {
                            performSsoLogin(
                                email,
                                passwordHash,
                                null,
                                null,
                                object : ServiceCallback<Account> {
                                    override fun onSuccess(account: Account?) {
                                        // Runs the networkClient login only after the
                                        // GeocoderDefaults sign-in succeeds, using the same email
                                        // and password hash.
                                        networkClient.login(
                                            email,
                                            passwordHash,
                                            redboxLoginCallback
                                        )
                                    }

                                    override fun onFailure(t: Throwable) {
                                        // This path does not track the failure or post the
                                        // throwable; it only sets ssoSignUpFailed to false.
                                        ssoSignUpFailed.value = false
                                    }
                                }
                            )
                        }
                    } else {
                        // Example: a response with success false and hasErrorState1() true sets
                        // accountExists. A response with success false and hasErrorState1() false,
                        // or a null response, sets createSuccess instead.
                        createAccountResponse?.let {
                            if (createAccountResponse.hasErrorState1()) {
                                accountExists.value = true
                            } else {
                                createSuccess.value = true
                            }
                        } ?: run {
                            createSuccess.value = true
                        }
                    }
                }

                // Only failures of the createAccount call itself reach this handler. Later sign-in
                // failures are handled in the nested callbacks.
                override fun onFailure(exception: Throwable?) {
                    error.value = exception
                }
            }
        )
    }
}
