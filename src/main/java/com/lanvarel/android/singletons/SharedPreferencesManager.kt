/*
 * Persists account, credentials, tokens, player options, timers and a launch counter in the
 * default SharedPreferences, storing objects as Gson JSON. The account and the on-demand settings
 * are parsed once and cached in fields, so each save updates the cache as well as storage.
 * Credentials and the social token are encrypted through KeystoreManager under fixed aliases. Many
 * methods are synchronized on the instance, and every write uses apply, which updates the
 * in-memory preferences at once and writes to disk later. Callers must check hasAccount before
 * calling getAccount.
 */
package com.lanvarel.android.singletons

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import auth.GoogleSignInHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lanvarel.android.activity.FacebookLoginActivity
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.AccountSec
import com.lanvarel.android.model.account.Credentials
import com.lanvarel.android.model.account.OnDemandSettingsPreference
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.SecureDataDecryptor
import keystore.KeystoreManager
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.store.Store
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import account.service.GeocoderDefaults

class SharedPreferencesManager(private val context: Context) {

    private val gson = Gson()
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Filled by saveAccount or by the first getAccount, and reset to null by clearSession.
     */
    private var cachedAccount: Account? = null
    private var accountSec: AccountSec? = null
    private var cachedOnDemandSettings: OnDemandSettingsPreference? = null

    /** The stored account, or null while none is stored. */
    val account: Account?
        @JvmName("account") get() = getAccountOrNull()

    val account2: Account?
        @JvmName("account2") get() = getAccountOrNull()

    val credentials: Credentials?
        @JvmName("credentials") get() = getCredentials()

    var onDemandSettings: OnDemandSettingsPreference?
        @JvmName("onDemandSettings") get() = getOnDemandSettings()
        /**
         * Assigning null is ignored, so stored settings can't be cleared through this property.
         */
        @JvmName("onDemandSettings") set(value) {
            value?.let { setOnDemandSettings(it) }
        }

    val isShowUhdConfirmationDialog: Boolean
        /**
         * Stays true until setShowUhdConfirmationDialog stores false.
         */
        @Synchronized get() = preferences.getBoolean("ShowUHDConfirmationDialog", true)

    /**
     * Checks hasAccount first, so a missing account yields null instead of the exception
     * getAccount would throw.
     */
    val customerProfileId: String?
        @Synchronized get() = if (hasAccount()) getAccount()?.customerProfileId() else null

    @Synchronized
    fun setOnDemandVideoDownloadable(videoDownloadable: Boolean) {
        // A read-modify-write under the lock; if no settings are stored, a new default object is
        // used. The cached instance is changed in place and then saved.
        val preferences = getOnDemandSettings() ?: OnDemandSettingsPreference()
        preferences.setVideoDownloadable(videoDownloadable)
        setOnDemandSettings(preferences)
    }

    @Synchronized
    fun setOnDemandVideoStreamable(videoStreamable: Boolean) {
        val preferences = getOnDemandSettings() ?: OnDemandSettingsPreference()
        preferences.setVideoStreamable(videoStreamable)
        setOnDemandSettings(preferences)
    }

    val playerVideoQuality: Int
        /**
         * Returns -1 when no quality has been stored.
         */
        @Synchronized get() = preferences.getInt("playerVideoQuality", -1)

    @Synchronized
    fun setPlayerVideoQuality(quality: Int?) {
        // A null quality throws NullPointerException, and nothing is written.
        preferences.edit().putInt("playerVideoQuality", quality!!).apply()
    }

    @Synchronized
    fun clearSession() {
        // Only the account cache is reset here. AccountSec and the on-demand settings stay, and
        // the social token and SSO type are left for clearSocialSession.
        cachedAccount = null
        FirebaseCrashlytics.getInstance().setUserId("")
        // Both credential keys are removed with the account in one edit, so afterwards hasAccount
        // is false and getCredentials returns null.
        preferences
                .edit()
                .remove("credentials")
                .remove("newCredentials")
                .remove("account")
                .apply()

        GeocoderDefaults.clearRedboxLocation(null)
    }

    @Synchronized
    fun clearSocialSession() {
        // Signs out through both sign-in helpers before dropping the stored social token and SSO
        // type.
        val googleSignInHelper: GoogleSignInHelper = GoogleSignInHelper
        googleSignInHelper.signOut(context)
        FacebookLoginActivity.logOut()
        preferences
            .edit()
            .remove("newsocialtoken")
            .apply()
        preferences
            .edit()
            .remove("ssotype")
            .apply()
    }

    @Synchronized
    fun hasAccount(): Boolean {
        return preferences.contains("account")
    }

    @Synchronized
    fun saveAccount(userAccount: Account) {
        // The cache is set before storing, so getAccount returns this instance at once. The login
        // email is saved too, and the crash reporter's user id becomes the profile id, or empty
        // when there is none.
        cachedAccount = userAccount
        preferences.edit().putString("account", gson.toJson(userAccount)).apply()
        saveLoggedInUserEmail(userAccount.loginEmailAddress())
        FirebaseCrashlytics.getInstance().setUserId(cachedAccount?.customerProfileId() ?: "")
    }

    @Synchronized
    fun getAccount(): Account? {
        // A cached account is returned without checking storage. With no cache and no stored key
        // this throws, so callers should go through hasAccount or getAccountOrNull.
        if (cachedAccount == null) {
            if (!preferences.contains("account")) {
                throw RuntimeException("Attempt to call getAccount() before checking hasAccount()!")
            }
            val json = preferences.getString("account", null)
            cachedAccount = gson.fromJson(json, Account::class.java)
        }
        return cachedAccount
    }

    @Synchronized
    fun getAccountOrNull(): Account? = if (hasAccount()) getAccount() else null

    fun hasAccount2(): Boolean = hasAccount()

    /** Signed in while an account is stored: a sign-in stores it and clearSession removes it. */
    fun isLoggedIn(): Boolean = hasAccount()

    fun isSignedIn(): Boolean = hasAccount()

    fun hasStoredAccount(): Boolean = hasAccount()

    fun shouldShowUhdWarning(): Boolean = isShowUhdConfirmationDialog

    @Synchronized
    fun getAccountSec(): AccountSec? {
        // While the key exists, every call reparses it and replaces the field. When the key is
        // absent and nothing is held, a default AccountSec is saved, so later calls find the key.
        if (preferences.contains("accountSec")) {
            val json = preferences.getString("accountSec", null)
            accountSec = gson.fromJson(json, AccountSec::class.java)
        } else if (accountSec == null) {
            saveAccountSec(AccountSec())
        }
        return accountSec
    }

    @Synchronized
    fun saveAccountSec(account: AccountSec?) {
        // The field changes even if storing fails, and failures are only logged. A null argument
        // is stored as JSON null, which getAccountSec reads back as null.
        accountSec = account
        try {
            preferences
                    .edit()
                    .putString("accountSec", gson.toJson(account))
                    .apply()
        } catch (e: Exception) {
            AppLogger.info(this, e.message)
        }
    }

    @Synchronized
    fun hasNewCredentials(): Boolean {
        return preferences.contains("newCredentials")
    }

    @Synchronized
    fun saveCredentials(credentials: Credentials?) {
        // Encrypted under the userCredentials alias. On failure the key is removed, so
        // getCredentials then falls back to the legacy credentials key if it exists.
        try {
            preferences
                    .edit()
                    .putString("newCredentials", KeystoreManager.encrypt("userCredentials", gson.toJson(credentials)))
                    .apply()
        } catch (e: Exception) {
            AppLogger.error(this, e.message, e)
            preferences.edit().remove("newCredentials").apply()
        }
    }

    @Synchronized
    fun getCredentials(): Credentials? {
        // Prefers the encrypted newCredentials key and otherwise decrypts the legacy credentials
        // key; reading the legacy key does not rewrite it. Any failure is logged and yields null.
        var credentials: Credentials? = null
        try {
            if (preferences.contains("newCredentials")) {
                val credentialString = preferences.getString("newCredentials", null)
                val decryptString = KeystoreManager.decrypt("userCredentials", credentialString!!)
                credentials = gson.fromJson(decryptString, Credentials::class.java)
            } else if (preferences.contains("credentials")) {
                val decryptString = SecureDataDecryptor.decryptString(preferences.getString("credentials", null))
                credentials = gson.fromJson(decryptString, Credentials::class.java)
            }
        } catch (e: Exception) {
            AppLogger.error(this, e.message, e)
        }
        return credentials
    }

    @Synchronized
    fun getPushDeviceIdentifier(): String? {
        return preferences.getString("pushDeviceIdentifier", null)
    }

    @Synchronized
    fun setPushDeviceIdentifier(s: String?) {
        preferences.edit().putString("pushDeviceIdentifier", s).apply()
    }

    /**
     * get logged in user email address
     *
     * @return email address
     */
    @Synchronized
    fun getLoggedInUserEmail(): String? {
        // Returns an empty string, not null, when no email is stored.
        return preferences.getString("loggedInUserEmail", "")
    }

    @Synchronized
    private fun saveLoggedInUserEmail(email: String?) {
        preferences.edit().putString("loggedInUserEmail", email).apply()
    }

    @Synchronized
    fun getOnDemandSettings(): OnDemandSettingsPreference? {
        // Parsed once and then cached. Missing or empty text gives null and leaves the cache
        // empty, so the next call checks storage again.
        if (cachedOnDemandSettings == null) {
            val json = preferences.getString("onDemandSettings", null)
            cachedOnDemandSettings = if (json.isNullOrEmpty()) {
                null
            } else gson.fromJson(json, OnDemandSettingsPreference::class.java)
        }
        return cachedOnDemandSettings
    }

    @Synchronized
    fun setOnDemandSettings(settings: OnDemandSettingsPreference) {
        // Caches the caller's own instance, so later changes to that object show through
        // getOnDemandSettings even before another save.
        cachedOnDemandSettings = settings
        preferences
                .edit()
                .putString("onDemandSettings", gson.toJson(cachedOnDemandSettings))
                .apply()
    }

    @Synchronized
    fun getPusRegistrationToken(): String? {
        // Returns an empty string when unset, as getSsoType does.
        return preferences.getString("pusRegistrationToken", "")
    }

    @Synchronized
    fun setPusRegistrationToken(s: String?) {
        preferences
            .edit()
            .putString("pusRegistrationToken", s)
            .apply()
    }

    @Synchronized
    fun getNewSocialToken(): String? {
        // Null when nothing is stored, when the stored text is empty, or when decryption fails.
        var newToken: String? = null
        val token = preferences.getString("newsocialtoken", "")
        if (!token.isNullOrEmpty()) {
            try {
                newToken = KeystoreManager.decrypt("socialToken", token)
            } catch (e: Exception) {
                AppLogger.error(this, e.message, e)
            }
        }
        return newToken
    }

    @Synchronized
    fun setNewSocialToken(token: String?) {
        // A null token throws inside the try, so it is only logged and the stored token stays
        // unchanged.
        try {
            preferences
                .edit()
                .putString("newsocialtoken", KeystoreManager.encrypt("socialToken", token!!))
                .apply()
        } catch (e: Exception) {
            AppLogger.error(this, e.message, e)
        }
    }

    @Synchronized
    fun getSsoType(): String? {
        return preferences.getString("ssotype", "")
    }

    @Synchronized
    fun setSsoType(ssoType: String?) {
        preferences
            .edit()
            .putString("ssotype", ssoType)
            .apply()
    }

    @Synchronized
    fun setShowUhdConfirmationDialog(show: Boolean) {
        preferences.edit().putBoolean("ShowUHDConfirmationDialog", show).apply()
    }

    /**
     * These timer values are read and written without the lock, and each returns 0 when unset or
     * cleared.
     */
    fun getSessionStartTime(): Long {
        return preferences.getLong("sessionStartTime", 0)
    }

    fun setSessionStartTime(startTime: Long) {
        preferences.edit().putLong("sessionStartTime", startTime).apply()
    }

    fun clearSessionStartTime() {
        preferences.edit().remove("sessionStartTime").apply()
    }

    fun getSignUpStartTime(): Long {
        return preferences.getLong("signUpStartTime", 0)
    }

    fun setSignUpStartTime(startTime: Long) {
        preferences.edit().putLong("signUpStartTime", startTime).apply()
    }

    fun clearSignUpStartTime() {
        preferences.edit().remove("signUpStartTime").apply()
    }

    fun getStartTimeFromCart(): Long {
        return preferences.getLong("startTimeFromCart", 0)
    }

    fun setStartTimeFromCart(startTime: Long) {
        preferences.edit().putLong("startTimeFromCart", startTime).apply()
    }

    fun clearStartTimeFromCart() {
        preferences.edit().remove("startTimeFromCart").apply()
    }

    /** The signed-in user as the kiosk views ask it: a favorite store is one the user saved. */
    fun getUser(): User = User()

    /**
     * Each getUser call makes a new User, and its StoreRepository comes from Koin on first use. A
     * store counts as a favorite when the repository reports its id, passed as a string, as saved.
     */
    class User : KoinComponent {
        private val storeRepository: StoreRepository by inject()

        fun hasThisFavorite(store: Store): Boolean = storeRepository.isStoreSaved(store.id.toString())
    }

    /**
     * Returns the new count: the first call reads 0, stores 1 and returns 1.
     */
    fun incrementAppLaunchCounter(): Int {
        val counter = preferences.getInt("app_launch_counter", 0)
        preferences.edit().putInt("app_launch_counter", counter + 1).apply()
        return counter + 1
    }
}
