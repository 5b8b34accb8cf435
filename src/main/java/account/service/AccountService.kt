/*
 * Keeps the signed-in account in step with the server. Most operations call an endpoint on
 * Clients.accountInterface, and on success change the Account cached in SharedPreferencesManager
 * and save it again. Sign-in, sign-up, card-add and gift-card-add first get a reCAPTCHA token from
 * RecaptchaHelper and enqueue the request only from onToken; a token error goes straight to the
 * caller. A successful sign-in stores the account and the credentials or social token used,
 * notifies registered AccountListeners and pushes login state and profile attributes to the
 * user-property tracker; reAuthenticate replays this from what was stored. Logout and some
 * failures end in clearAccountData, which wipes sessions, tokens and cookies and triggers
 * refreshes.
 */
package account.service

import android.text.TextUtils
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import app.deeplink.DeepLinkHandler2
import app.graphql.ConfigRefresher
import app.remoteconfig.RemoteConfig
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.updates.ResultCallback
import app.wishlist.WishlistRepository
import avod.progress.AvodProgressStore
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.common.primitives.Ints
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.localytics.androidx.Customer
import com.lanvarel.android.activity.R
import com.lanvarel.android.app.App
import com.lanvarel.android.client.Clients
import com.lanvarel.android.client.account.EnrollLoyaltyPayload
import com.lanvarel.android.client.account.LogoutResponse
import com.lanvarel.android.client.account.LoginPayload
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.AddGiftCardResponse
import com.lanvarel.android.model.account.ApiTokenCard
import com.lanvarel.android.model.account.ChangeEmailResponse
import com.lanvarel.android.model.account.ChangePasswordResponse
import com.lanvarel.android.model.account.CreateAccountResponse
import com.lanvarel.android.model.account.Credentials
import com.lanvarel.android.model.account.GiftCardBalance
import com.lanvarel.android.model.account.ResetPasswordResponse
import com.lanvarel.android.model.account.State
import com.lanvarel.android.model.payload.account.AddGiftCardPayload
import com.lanvarel.android.model.payload.account.ChangeEmailPayload
import com.lanvarel.android.model.payload.account.ChangePasswordPayload
import com.lanvarel.android.model.payload.account.CreateAccountPayload
import com.lanvarel.android.model.payload.account.EnrollInKioskLogInPayload
import com.lanvarel.android.model.payload.account.RemoveCreditCardPayload
import com.lanvarel.android.model.payload.account.ResendKioskLogInEnrollmentTextPayload
import com.lanvarel.android.model.payload.account.ResetPasswordPayload
import com.lanvarel.android.model.payload.account.SaveCreditCardPayload
import com.lanvarel.android.model.payload.account.SaveProfilePayload
import com.lanvarel.android.model.payload.account.UnenrollFromKioskLogInPayload
import com.lanvarel.android.model.response.account.SaveResponse
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.service.util.ApiResponseCallback
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DownloadUtil
import device.DeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import recaptcha.RecaptchaHelper
import session.prefs.PrefsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * Implements KoinComponent so the fields below and clearAccountData can take collaborators from
 * the Koin container through inject and get.
 */
class AccountService : KoinComponent {
    /**
     * Each field using `by inject()` is a lazy delegate, so its dependency is looked up in Koin on
     * first access rather than when the service is built.
     */
    private val analytics: AnalyticsTracker by inject()
    private val userProperties: LocalyticsAnalytics by inject()
    private val wishlist: WishlistRepository by inject()
    private val preferences: SharedPreferencesManager by inject()
    private val cookieJar: SmartSharedPreferencesCookieJar by inject()
    private val sessionState: PrefsStore by inject()
    private val repository: ApplicationRepository by inject()
    private val deviceManager: DeviceManager by inject()
    private val rbPlusSubscriptions: RbPlusSubscriptions by inject()
    private val starzSubscriptions: StarzSubscriptions by inject()
    private val storeRepository: StoreRepository by inject()
    private val localDataStore: AvodProgressStore by inject()
    /**
     * Listeners keyed by a class's simple name. Registering again with the same class, or with
     * another class that has the same simple name, replaces the earlier listener.
     * addAccountListener fills this map; sign-in, sign-up and logout read it to notify listeners.
     */
    private val loggedInCallbacks: MutableMap<String, AccountListener> = HashMap()

    // Reads the bundled list of states; any I/O failure yields an empty list.
    fun getStates(): List<State> {
        return try {
            val assetManager = App.getAppAssets()
            val inputStream = assetManager?.open("statesList.json")
            // use closes the stream when the block ends, including when the read or the Gson parse
            // throws.
            inputStream.use {
                val bArr = if (inputStream != null) ByteArray(inputStream.available()) else null
                inputStream?.read(bArr)
                inputStream?.close()
                val json = if (bArr != null) String(bArr, StandardCharsets.UTF_8) else null
                // The anonymous TypeToken subclass keeps the generic List<State> type at runtime,
                // so Gson builds State elements instead of losing the element type to erasure.
                val listType = object : TypeToken<List<State>>() {}.type
                val states: List<State> = GsonBuilder().create().fromJson(json, listType)
                states
            }
        } catch (e: IOException) {
            // Only IOException is caught. Malformed JSON makes Gson throw its own runtime
            // exception, which is not an IOException and reaches the caller.
            ArrayList()
        }
    }

    /**
     * Adds a card in two async steps. A CREDIT_CARD_ADD reCAPTCHA token is requested first, and
     * only when it arrives is the add request enqueued with the token and the remote-config device
     * id. The response handler is built first so the token callback can pass it to the call.
     */
    fun addCreditCardRecaptcha(
        cardType: Int,
        number: String?,
        expirationMonth: String?,
        expirationYear: String?,
        cardholderName: String?,
        billingZipCode: String?,
        address: String?,
        isPrimary: Boolean,
        callback: ServiceCallback<ApiTokenCard>?
    ) {
        val recaptchaCallback = object : ApiResponseCallback<ApiTokenCard>(callback) {
            // The returned card is merged into the cached account's card list with addOrEdit and
            // the account is written back, so screens reading preferences see the card without a
            // refetch. With no stored account nothing is cached, but the analytics event is still
            // sent.
            override fun onSuccess(result: ApiTokenCard?): ApiTokenCard? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    if (account != null) {
                        val cards = account.creditCards()
                        if (cards != null) {
                            cards.addOrEdit(result?.creditCard)
                        }
                    }
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                analytics.track(AnalyticsEventsEnum.Labeled("Add Card"), AnalyticsTracker.SEND_ON_DEMAND)
                return result
            }
        }
        val helper = RecaptchaHelper()
        helper.requestToken(RecaptchaHelper.ActionType.CREDIT_CARD_ADD, callback = object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                val accountInterface = Clients.accountInterface
                val call = accountInterface?.addCreditCardRecaptcha(SaveCreditCardPayload(cardType, number, expirationMonth, expirationYear, cardholderName, billingZipCode, address, isPrimary, token, RemoteConfig.getConfigValues().getDeviceId()))
                call?.enqueue(recaptchaCallback)
            }

            // When getting the token fails the server is never called; the caller's onFailure gets
            // the exception directly.
            override fun onError(e: Exception) {
                callback?.onFailure(e)
            }
        })
    }

    /**
     * Does the same local merge as addCreditCardRecaptcha, but calls the saveCreditCard endpoint
     * at once, with no reCAPTCHA token or device id in the payload, and tracks the same Add Card
     * label.
     */
    fun editCreditCard(
        cardType: Int,
        number: String?,
        expirationMonth: String?,
        expirationYear: String?,
        cardholderName: String?,
        billingZipCode: String?,
        address: String?,
        isPrimary: Boolean,
        callback: ServiceCallback<ApiTokenCard>?
    ) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.saveCreditCard(SaveCreditCardPayload(cardType, number, expirationMonth, expirationYear, cardholderName, billingZipCode, address, isPrimary))
        call?.enqueue(object : ApiResponseCallback<ApiTokenCard>(callback) {
            override fun onSuccess(result: ApiTokenCard?): ApiTokenCard? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    if (account != null) {
                        val cards = account.creditCards()
                        if (cards != null) {
                            cards.addOrEdit(result?.creditCard)
                        }
                    }
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                analytics.track(AnalyticsEventsEnum.Labeled("Add Card"), AnalyticsTracker.SEND_ON_DEMAND)
                return result
            }
        })
    }

    fun removeCreditCard(paymentMethodId: Int?, callback: ServiceCallback<Int>?) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.removeCreditCard(RemoveCreditCardPayload(paymentMethodId))
        call?.enqueue(object : ApiResponseCallback<Int>(callback) {
            // The card is removed by the id that was sent, not by the server's Int result. With a
            // null id the list is left as it was, yet the account is still saved again.
            override fun onSuccess(result: Int?): Int? {
                if (preferences.hasAccount2()) {
                    val userAccount = preferences.getAccountOrNull()
                    if (paymentMethodId != null) {
                        if (userAccount != null) {
                            val cards = userAccount.creditCards()
                            if (cards != null) {
                                cards.remove(paymentMethodId.toInt())
                            }
                        }
                    }
                    if (userAccount != null) {
                        preferences.saveAccount(userAccount)
                    }
                }
                analytics.track(AnalyticsEventsEnum.Labeled("Remove Card"), AnalyticsTracker.SEND_ON_DEMAND)
                return result
            }
        })
    }

    /**
     * Requests a GIFT_CARD_ADD reCAPTCHA token first. The add call is enqueued only from onToken,
     * and a token error is passed straight to the caller.
     */
    fun addGiftCard(number: String?, pin: String?, callback: ServiceCallback<AddGiftCardResponse>?) {
        val recaptchaCallback = object : ApiResponseCallback<AddGiftCardResponse>(callback) {
            override fun onSuccess(response: AddGiftCardResponse?): AddGiftCardResponse? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    // A missing account or gift-card list counts as having no primary card.
                    val hasPrimaryGiftCard = (account?.giftCards()?.hasPrimary() ?: false)
                    // With a primary gift card only its balance changes, otherwise the new card is stored locally
                    if (hasPrimaryGiftCard) {
                        if (response != null) {
                            account?.giftCards()?.updateBalance(response.newBalance)
                        }
                    } else {
                        account?.setLocalGiftCard(response)
                    }
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return response
            }
        }
        val helper = RecaptchaHelper()
        helper.requestToken(RecaptchaHelper.ActionType.GIFT_CARD_ADD, callback = object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                val accountInterface = Clients.accountInterface
                val call = accountInterface?.addGiftCardRecaptcha(AddGiftCardPayload(number, pin, token, RemoteConfig.getConfigValues().getDeviceId()))
                call?.enqueue(recaptchaCallback)
            }

            override fun onError(e: Exception) {
                callback?.onFailure(e)
            }
        })
    }

    fun getGiftCardBalance(callback: ServiceCallback<GiftCardBalance>?) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.getGiftCardBalance()
        call?.enqueue(object : ApiResponseCallback<GiftCardBalance>(callback) {
            override fun onSuccess(balance: GiftCardBalance?): GiftCardBalance? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    // The server balance is converted to Float for updateBalance. When the
                    // response or its balance is null the stored balance is kept, and the account
                    // is saved again unchanged.
                    val newBalance = balance?.giftCardBalance?.toFloat()
                    if (newBalance != null) {
                        account?.giftCards()?.updateBalance(newBalance)
                    }
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return balance
            }
        })
    }

    /**
     * Needs no local update, so the caller's callback is wrapped as is. The payload receives the
     * confirmation, the current password and the new password in that order, which differs from
     * this method's parameter order.
     */
    fun changePassword(
        password: String?,
        passwordConfirmation: String?,
        currentPassword: String?,
        callback: ServiceCallback<ChangePasswordResponse>
    ) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.changePassword(ChangePasswordPayload(passwordConfirmation, currentPassword, password))
        call?.enqueue(ApiResponseCallback(callback))
    }

    fun changeEmail(
        emailAddress: String?,
        emailAddressConfirmation: String?,
        password: String?,
        callback: ServiceCallback<ChangeEmailResponse>?
    ) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.changeEmail(ChangeEmailPayload(emailAddress, emailAddressConfirmation, password))
        call?.enqueue(object : ApiResponseCallback<ChangeEmailResponse>(callback) {
            // The stored login email is taken from the server's response rather than from the
            // value that was sent.
            override fun onSuccess(response: ChangeEmailResponse?): ChangeEmailResponse? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    account?.setLoginEmailAddress(response?.emailAddress)
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return response
            }
        })
    }

    /**
     * Sends only the email. The response is returned untouched, and no cached account is read or
     * changed.
     */
    fun resetPassword(email: String?, callback: ServiceCallback<ResetPasswordResponse>?) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.resetPassword(ResetPasswordPayload(email))
        call?.enqueue(object : ApiResponseCallback<ResetPasswordResponse>(callback) {
            override fun onSuccess(response: ResetPasswordResponse?): ResetPasswordResponse? {
                return response
            }
        })
    }

    fun saveProfile(
        city: String?,
        street: String?,
        unit: String?,
        zipCode: String?,
        isOffersOptedIn: Boolean?,
        isAdPersonalizationOn: Boolean?,
        firstName: String?,
        lastName: String?,
        callback: ServiceCallback<SaveResponse>?
    ) {
        // All eight profile fields are sent together, so a null parameter goes to the server as
        // null inside the payload.
        val payload = SaveProfilePayload(city, street, unit, zipCode, isOffersOptedIn, isAdPersonalizationOn, firstName, lastName)
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.saveProfile(payload)
        call?.enqueue(object : ApiResponseCallback<SaveResponse>(callback) {
            // updateFromSaveResponse merges the server's SaveResponse into the cached account,
            // which is then saved. enrollInKioskLogIn and unenrollFromKioskLogIn repeat this
            // pattern.
            override fun onSuccess(response: SaveResponse?): SaveResponse? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    account?.updateFromSaveResponse(response)
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return response
            }
        })
    }

    /**
     * Sends the confirmed email and phone number. The server's SaveResponse is merged into the
     * cached account the same way as in saveProfile.
     */
    fun enrollInKioskLogIn(
        confirmEmailAddress: String?,
        confirmPhoneNumber: String?,
        callback: ServiceCallback<SaveResponse>?
    ) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.enrollInKioskLogIn(EnrollInKioskLogInPayload(confirmEmailAddress, confirmPhoneNumber))
        call?.enqueue(object : ApiResponseCallback<SaveResponse>(callback) {
            override fun onSuccess(response: SaveResponse?): SaveResponse? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    account?.updateFromSaveResponse(response)
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return response
            }
        })
    }

    /**
     * The payload has no fields and the Boolean result is not cached, so the callback is used as
     * is.
     */
    fun resendKioskLogInEnrollmentText(callback: ServiceCallback<Boolean>?) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.resendKioskLogInEnrollmentText(ResendKioskLogInEnrollmentTextPayload())
        call?.enqueue(ApiResponseCallback(callback))
    }

    /**
     * Uses an empty payload. As in enrollInKioskLogIn, the SaveResponse is merged into the cached
     * account and saved.
     */
    fun unenrollFromKioskLogIn(callback: ServiceCallback<SaveResponse>?) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.unenrollFromKioskLogIn(UnenrollFromKioskLogInPayload())
        call?.enqueue(object : ApiResponseCallback<SaveResponse>(callback) {
            override fun onSuccess(response: SaveResponse?): SaveResponse? {
                if (preferences.hasAccount2()) {
                    val account = preferences.getAccountOrNull()
                    account?.updateFromSaveResponse(response)
                    if (account != null) {
                        preferences.saveAccount(account)
                    }
                }
                return response
            }
        })
    }

    /**
     * Signs in with either a username and password or a social token plus ssoType. A LOGIN
     * reCAPTCHA token, requested with ssoType, is fetched first, and the login call is enqueued
     * from onToken with the token and the device id. On success the account is stored and the
     * credential kind is remembered for reAuthenticate. Listeners are told when notifyListeners is
     * set, and login state and profile attributes are pushed out.
     */
    fun signIn(
        username: String?,
        password: String?,
        socialUserToken: String?,
        ssoType: String?,
        notifyListeners: Boolean,
        callback: ServiceCallback<Account>
    ) {
        val loginCallback = object : ApiResponseCallback<Account>(callback) {
            override fun onSuccess(account: Account): Account? {
                val oldEmail = preferences.getLoggedInUserEmail()
                // A different user signed in, so the previous user's downloads are dropped
                if (oldEmail != account?.loginEmailAddress()) {
                    DownloadUtil.removeCompletedDownloads()
                }
                // The account is saved before listeners run and before applyLoginState, which
                // reads the login state back from preferences.
                if (account != null) {
                    preferences.saveAccount(account)
                }
                // Only one kind of credential is kept. The social token and ssoType are stored
                // when both are present; otherwise the username and password are stored when both
                // are present. With a social pair the password path is skipped even if a password
                // was also given.
                if (socialUserToken != null && ssoType != null) {
                    preferences.setNewSocialToken(socialUserToken)
                    preferences.setSsoType(ssoType)
                } else if (username != null && password != null) {
                    preferences.saveCredentials(Credentials(username, password))
                }
                if (notifyListeners) {
                    for (callback in loggedInCallbacks.values) {
                        callback.onAccountChanged(account)
                    }
                }
                applyLoginState(true)
                applyAccountProperties(account)
                // Set on every successful sign-in. clearAccountData sets the same flag, so both a
                // new login and a cleared session leave it true.
                sessionState.shouldUpgradeTokenForNewLogin = true
                return account
            }

            // Only a LoginFailureException clears the stored session. Other failures, such as
            // network errors, leave the cached account in place.
            override fun onFailure(throwable: Throwable) {
                if (throwable is LoginFailureException) {
                    clearAccountData()
                }
            }
        }
        val helper = RecaptchaHelper()
        helper.requestToken(RecaptchaHelper.ActionType.LOGIN, ssoType, object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                val accountInterface = Clients.accountInterface
                val call = accountInterface?.loginWithRecaptcha(LoginPayload(username, password, token, RemoteConfig.getConfigValues().getDeviceId(), socialUserToken, ssoType))
                call?.enqueue(loginCallback)
            }

            override fun onError(e: Exception) {
                callback.onFailure(e)
            }
        })
    }

    /**
     * Performs a forced login (isForce = true) that only stores the returned account. Unlike
     * signIn, it saves no credentials, notifies no listeners and sends no login analytics. Any
     * failure, not only LoginFailureException, clears the account data.
     */
    fun signInWithCaptcha(username: String?, password: String?, callback: ServiceCallback<Account>) {
        val helper = RecaptchaHelper()
        helper.requestToken(RecaptchaHelper.ActionType.LOGIN, callback = object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                val accountInterface = Clients.accountInterface
                val call = accountInterface?.loginWithRecaptcha(LoginPayload(username, password, token, RemoteConfig.getConfigValues().getDeviceId(), isForce = true))
                call?.enqueue(object : ApiResponseCallback<Account>(callback) {
                    override fun onSuccess(data: Account): Account {
                        preferences.saveAccount(data)
                        return data
                    }

                    override fun onFailure(t: Throwable) {
                        clearAccountData()
                    }
                })
            }

            override fun onError(e: Exception) {
                callback.onFailure(e)
            }
        })
    }

    /** Enrols the signed-in account in Perks: a sign-in whose payload asks the server to enrol it in loyalty. */
    fun enrollInPerks(username: String?, password: String?, callback: ServiceCallback<Account>) {
        // No reCAPTCHA token is requested here; EnrollLoyaltyPayload carries only the username and
        // password.
        val call = Clients.accountInterface?.loginWithRecaptcha(EnrollLoyaltyPayload(username, password))
        call?.enqueue(object : ApiResponseCallback<Account>(callback) {
            override fun onSuccess(data: Account): Account {
                preferences.saveAccount(data)
                return data
            }
        })
    }

    /**
     * Both outcomes end in notifyCallbacksLoggedOut. Local data is cleared and listeners hear
     * onAccountCleared whether or not the server accepted the logout; analytics are sent only on
     * success.
     */
    private fun logoutRemote(callback: ServiceCallback<LogoutResponse>) {
        val accountInterface = Clients.accountInterface
        val call = accountInterface?.logout()
        call?.enqueue(object : ApiResponseCallback<LogoutResponse>(callback) {
            override fun onSuccess(response: LogoutResponse?): LogoutResponse? {
                AdobeAnalyticsManager.trackLogout()
                analytics.track(AnalyticsEventsEnum.OpenScreenEvent("Logout"), AnalyticsTracker.ON_DEMAND)
                notifyCallbacksLoggedOut()
                return response
            }

            override fun onFailure(t: Throwable) {
                notifyCallbacksLoggedOut()
            }
        })
    }

    /**
     * Requests a SIGNUP reCAPTCHA token first, then enqueues account creation. A response counts
     * as success only when it is non-null and its success flag is exactly true. Any other
     * response, and any failure, clears the session.
     */
    fun createAccount(source: String?, username: String?, password: String?, socialUserToken: String?, ssoType: String?, callback: ServiceCallback<CreateAccountResponse>?) {
        val createAccountCallback = object : ApiResponseCallback<CreateAccountResponse>(callback) {
            override fun onSuccess(response: CreateAccountResponse?): CreateAccountResponse? {
                if (response != null && response.success == true) {
                    // The cached account starts with only the login email and the customer profile
                    // id from the response. Its other fields stay at Account's defaults.
                    val account = Account()
                    account.setLoginEmailAddress(response.loginEmail)
                    account.setCustomerProfileId(response.id)
                    // Credentials are saved only for password sign-ups: when the social token or
                    // ssoType is null or empty, the username and password are stored. The social
                    // token itself is not saved here, unlike in signIn.
                    if (socialUserToken.isNullOrEmpty() || ssoType.isNullOrEmpty()) {
                        preferences.saveCredentials(Credentials(username, password))
                    }
                    preferences.saveAccount(account)
                    for (callback in loggedInCallbacks.values) {
                        callback.onAccountChanged(account)
                    }
                    // A null ssoType gives the default label, and facebook in any letter case
                    // gives Facebook. Any other value gives Google, so FACEBOOK yields Facebook
                    // and GOOGLE yields Google.
                    val provider = ssoType?.let { if (it.equals("facebook",ignoreCase = true)) "Facebook" else "Google" } ?: "Redbox"
                    analytics.track(AnalyticsEventsEnum.SignUpEvent(source, provider, getSessionAge()), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)

                    applyLoginState(true)
                    applyAccountProperties(account)
                    val customerProfileId = response.id
                    if (customerProfileId != null) {
                        userProperties.tagCustomerRegistered(customerProfileId)
                    }
                    // The creation date is today's date by the device clock, formatted as
                    // month/day/four-digit year with Locale.US so the digits and separators don't
                    // change with the user's locale.
                    val accountCreatedDate = Date(System.currentTimeMillis())
                    val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    val formattedDate = formatter.format(accountCreatedDate)
                    userProperties.setAccountCreatedDate(formattedDate)
                } else {
                    preferences.clearSession()
                }
                return response
            }

            override fun onFailure(t: Throwable) {
                preferences.clearSession()
            }
        }
        val helper = RecaptchaHelper()
        helper.requestToken(RecaptchaHelper.ActionType.SIGNUP, ssoType, object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                val accountInterface = Clients.accountInterface
                val call = accountInterface?.createAccount(CreateAccountPayload(username, password, socialUserToken, ssoType, token, RemoteConfig.getConfigValues().getDeviceId()))
                call?.enqueue(createAccountCallback)
            }

            override fun onError(exception: Exception) {
                callback?.onFailure(exception)
            }
        })
    }

    /**
     * Restores the session from what sign-in saved, in this order: stored username and password,
     * then a Facebook token, then a silent Google sign-in. When none applies, account data is
     * cleared and callback.onSuccess gets null, so "no session" arrives as a null account rather
     * than a failure.
     */
    fun reAuthenticate(notifyListeners: Boolean, callback: ServiceCallback<Account>) {
        val credentials = preferences.getCredentials()
        val ssoType = preferences.getSsoType()
        // Wraps the caller's callback to log failed sign-ins. A LoginFailureException also clears
        // local data and notifies listeners of logout, while other errors are written to
        // Crashlytics. In both cases the caller's onFailure runs afterwards.
        val signInCallback = object : ServiceCallback<Account> {
            override fun onSuccess(t: Account?) {
                callback.onSuccess(t)
            }

            override fun onFailure(t: Throwable) {
                // Puts N/A in the log text when no account is stored.
                val email = if (preferences.hasAccount2()) preferences.getAccountOrNull()?.loginEmailAddress() else "N/A"
                AppLogger.error(this, "Sign in failed for user $email", t)
                if (t is LoginFailureException) {
                    notifyCallbacksLoggedOut()
                } else {
                    FirebaseCrashlytics.getInstance().log("Sign in failed for user $email${t.message}")
                }
                callback.onFailure(t)
            }
        }
        // Both username and password must be non-empty; TextUtils.isEmpty treats null as empty.
        if (credentials != null && !TextUtils.isEmpty(credentials.getUsername()) && !TextUtils.isEmpty(credentials.getPassword())) {
            signIn(credentials.getUsername(), credentials.getPassword(), null, null, notifyListeners, signInCallback)
        } else if (!TextUtils.isEmpty(ssoType)) {
            // The ssoType comparison is exact and case-sensitive, so only the stored values
            // FACEBOOK and GOOGLE are handled.
            if ("FACEBOOK" == ssoType) {
                val companion: AccessToken.Companion = AccessToken.Companion
                val currentAccessToken = companion.getCurrentAccessToken()
                if (currentAccessToken != null) {
                    // An expired token is refreshed asynchronously and sign-in continues from the
                    // refresh callback. A failed refresh clears the data and reports a null
                    // account.
                    if (currentAccessToken.isExpired) {
                        companion.refreshCurrentAccessTokenAsync(object : AccessToken.AccessTokenRefreshCallback {
                            override fun OnTokenRefreshed(t: AccessToken?) {
                                signIn(null, null, t?.token, ssoType, notifyListeners, signInCallback)
                            }

                            override fun OnTokenRefreshFailed(e: FacebookException?) {
                                clearAccountData()
                                callback.onSuccess(null)
                            }
                        })
                    } else {
                        signIn(null, null, currentAccessToken.token, ssoType, notifyListeners, signInCallback)
                    }
                } else {
                    clearAccountData()
                    callback.onSuccess(null)
                }
            } else if ("GOOGLE" == ssoType) {
                // Asks for an ID token for the server client id from resources, plus the email;
                // onGoogleSignInComplete reads that ID token. silentSignIn uses the Google account
                // signed in earlier and shows no UI.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(repository.applicationContext.getString(R.string.server_client_id))
                    .requestEmail()
                    .build()
                GoogleSignIn.getClient(repository.applicationContext, options)
                    .silentSignIn()
                    .addOnCompleteListener { task -> onGoogleSignInComplete(ssoType, notifyListeners, signInCallback, callback, task) }
            }
        } else {
            clearAccountData()
            callback.onSuccess(null)
        }
    }

    /**
     * Finishes the Google branch of reAuthenticate. getResult throws ApiException when the silent
     * sign-in failed, which leaves idToken null. A non-empty token signs in through
     * serviceCallback, the logging wrapper. An empty or missing token clears account data and
     * reports null straight to cb, bypassing the wrapper.
     */
    private fun onGoogleSignInComplete(ssoType: String?, notifyListeners: Boolean, serviceCallback: ServiceCallback<Account>, cb: ServiceCallback<Account>, task: Task<GoogleSignInAccount?>) {
        var idToken: String? = null
        try {
            val account = task.getResult(ApiException::class.java)
            idToken = account?.idToken
        } catch (e: ApiException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(idToken)) {
            signIn(null, null, idToken, ssoType, notifyListeners, serviceCallback)
        } else {
            clearAccountData()
            cb.onSuccess(null)
        }
    }

    /**
     * Login state is reported as logged out first, before any network call. The device is
     * unregistered only when deviceManager holds a device id claim, and that request is not
     * awaited, so logoutRemote starts right away.
     */
    fun logout(callback: ServiceCallback<LogoutResponse>) {
        applyLoginState(false)
        if (deviceManager.hasDeviceIdClaim()) {
            deviceManager.removeDeviceWithCallback(repository.deviceUniqueId, object : ResultCallback<Boolean> {
                // The outcome of the device removal is ignored
                override fun onSuccess(result: Boolean) {
                }

                override fun onError(error: NetworkServiceException) {
                }
            })
        }
        logoutRemote(callback)
    }

    /**
     * Locks the map while writing. The key is the class's simple name, so one listener is kept per
     * simple name.
     */
    fun addAccountListener(clazz: Class<*>, loggedInCallback: AccountListener) {
        synchronized(loggedInCallbacks) {
            loggedInCallbacks.put(clazz.simpleName, loggedInCallback)
        }
    }

    /**
     * Removes the listener registered under the class's simple name; if none is registered the map
     * is left unchanged.
     */
    fun removeAccountListener(clazz: Class<*>) {
        synchronized(loggedInCallbacks) {
            loggedInCallbacks.remove(clazz.simpleName)
        }
    }

    /**
     * Alias for addAccountListener; both write to the same map.
     */
    fun registerAccountListener(clazz: Class<*>, listener: AccountListener) = addAccountListener(clazz, listener)

    fun unregisterAccountListener(clazz: Class<*>) = removeAccountListener(clazz)

    /**
     * Clears local data before calling onAccountCleared, so listeners already see an empty session
     * when they run.
     */
    private fun notifyCallbacksLoggedOut() {
        clearAccountData()
        for (callback in loggedInCallbacks.values) {
            callback.onAccountCleared()
        }
    }

    /** Drops the signed-in state after a failed sign-in. */
    fun reset() = clearAccountData()

    /**
     * Wipes everything tied to the signed-in user. The social session is cleared only when an
     * account is stored; then the session, tokens, cached progress and all four cookies are
     * cleared. It then refreshes config, resets geocoder defaults, sets the token-upgrade flag,
     * force-refreshes both subscription lists, and forgets the selected store and the last deep
     * link.
     */
    fun clearAccountData() {
        // A new IO scope is created on each call. The subscription refreshes run in it without
        // being awaited, so this method returns before they finish.
        val scope = CoroutineScope(Dispatchers.IO)
        if (preferences.hasAccount2()) {
            preferences.clearSocialSession()
        }
        preferences.clearSession()
        sessionState.clearTokens()
        localDataStore.clear()
        cookieJar.clearRbpCookie()
        cookieJar.clearRedboxCookie()
        cookieJar.clearRbCookie()
        cookieJar.clearRbCookieBag()
        // Fetched with get() at call time rather than held as an injected field.
        val configRefresher: ConfigRefresher = get<ConfigRefresher>()
        configRefresher.refresh()
        sessionState.shouldUpgradeTokenForNewLogin = true
        GeocoderDefaults.reset()
        scope.launch {
            rbPlusSubscriptions.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(forceRefresh = true)
            starzSubscriptions.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(forceRefresh = true)
        }
        storeRepository.clearSelectedStore()
        DeepLinkHandler2.clearLastUri()
    }

    /**
     * For true, when an account is stored, sets and tags the customer id from preferences, then
     * sets custom dimension 0 to Yes. For false, sets dimension 0 to No and tags a logout event
     * whose only attribute is LoggedOut=true.
     */
    private fun applyLoginState(loggedIn: Boolean) {
        if (loggedIn) {
            if (preferences.hasAccount2()) {
                userProperties.setCustomerId(preferences.customerProfileId)
                val customer = Customer.Builder()
                customer.setCustomerId(preferences.customerProfileId)
                userProperties.tagCustomerLoggedIn(customer.build())
            }
            userProperties.setCustomDimension(0, "Yes")
        } else {
            userProperties.setCustomDimension(0, "No")
            val map: MutableMap<String, String> = HashMap()
            map.put("LoggedOut", "true")
            userProperties.tagCustomerLoggedOut(map)
        }
    }

    /**
     * Copies account fields into profile attributes; a null account sets nothing.
     */
    private fun applyAccountProperties(account: Account?) {
        if (account == null) {
            return
        }

        userProperties.setProfileAttribute("Birthday", account.birthday())
        val notEnrolledString = "Not Enrolled"
        val enrolledString = "Enrolled"
        val pendingString = "Pending"
        // Uses a three-way status. Not pending-or-enrolled gives Not Enrolled; pending-or-enrolled
        // and still pending gives Pending; otherwise Enrolled. The kiosk attribute below follows
        // the same rule.
        userProperties.setProfileAttribute(
            "Text Club Enabled",
            if (account.textClubOptInPendingOrEnrolled()) {
                if (account.textClubPending()) pendingString else enrolledString
            } else {
                notEnrolledString
            }
        )
        userProperties.setProfileAttribute(
            "Kiosk Sign In Enabled",
            if (account.kioskLogInPendingEnrolled()) {
                if (account.kioskLogInPending()) pendingString else enrolledString
            } else {
                notEnrolledString
            }
        )
        userProperties.setProfileAttribute(
            "Special Offers Enabled",
            toYesNo(account.hasMarketingSubscription())
        )
        userProperties.setProfileAttribute(
            "Personalized Ads Enabled",
            toYesNo(account.isAdPersonalizationOn())
        )

        // Without stored on-demand settings, both cell-connection attributes are reported as No.
        val onDemandSettings = preferences.getOnDemandSettings()
        if (onDemandSettings != null) {
            userProperties.setProfileAttribute(
                "Allow Video Streaming Cell Connection",
                toYesNo(onDemandSettings.isVideoStreamable())
            )
            userProperties.setProfileAttribute(
                "Allow Video Download Cell Connection",
                toYesNo(onDemandSettings.isVideoDownloadable())
            )
        } else {
            userProperties.setProfileAttribute(
                "Allow Video Streaming Cell Connection",
                toYesNo(false)
            )
            userProperties.setProfileAttribute(
                "Allow Video Download Cell Connection",
                toYesNo(false)
            )
        }
        userProperties.setProfileAttribute("Items in Wishlist", toYesNo(wishlist.isLoading()))
    }

    /**
     * Returns the seconds since the sign-up start time saved in preferences. TimeUnit truncates,
     * so 90,500 ms gives 90. saturatedCast clamps a difference outside the Int range to
     * Int.MAX_VALUE or Int.MIN_VALUE instead of letting it wrap.
     */
    private fun getSessionAge(): Int {
        val currMillis = System.currentTimeMillis()
        val signUpMillis = preferences.getSignUpStartTime()
        return Ints.saturatedCast(TimeUnit.MILLISECONDS.toSeconds(currMillis - signUpMillis))
    }

    companion object {
        /**
         * Maps true to Yes and false to No for profile attributes.
         */
        private fun toYesNo(value: Boolean): String {
            return if (value) "Yes" else "No"
        }
    }
}
