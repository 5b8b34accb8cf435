/*
 * Persists session tokens and a few viewing flags in a private SharedPreferences file. Storing an
 * access token also saves its "cpn" claim under a separate key. customerProfileNumber rebuilds
 * that key from the token when it is absent, and clearTokens removes all three token keys
 * together. Token accessors are synchronized on the store, while the viewing flags are not. Writes
 * use apply, so reads see the new value at once while disk persistence happens later.
 */
package session.prefs

import android.content.Context
import android.content.SharedPreferences
import com.auth0.android.jwt.JWT
import logging.Logger

class PrefsStore(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    @get:Synchronized
    @set:Synchronized
    var newApiToken: String?
        get() = prefs.getString(PREF_NEW_API_TOKEN, null)
        set(newApiToken) {
            // The token is written before it is parsed. If parsing or reading the claim throws,
            // the catch only logs it, and the stored token stays.
            try {
                prefs.edit().putString(PREF_NEW_API_TOKEN, newApiToken).apply()
                // For null, putString removes the token key, and no claim is read.
                if (newApiToken != null) {
                    val jwt = com.auth0.android.jwt.JWT(newApiToken)
                    prefs.edit().putString(PREF_CUST_PROFILE_NUMBER, jwt.getClaim("cpn").asString()).apply()
                }
            } catch (e: Exception) {
                Logger.instance.errorWithThrowable(TAG, e.message, e)
            }
        }

    /**
     * Reads through the synchronized getter, so this is true once any token string is stored,
     * whether or not it parses.
     */
    fun hasToken(): Boolean = newApiToken != null

    @get:Synchronized
    @set:Synchronized
    var newApiRefreshToken: String?
        get() = prefs.getString(PREF_NEW_API_REFRESH_TOKEN, null)
        set(newApiRefreshToken) {
            try {
                prefs.edit().putString(PREF_NEW_API_REFRESH_TOKEN, newApiRefreshToken).apply()
            } catch (e: Exception) {
                Logger.instance.errorWithThrowable(TAG, e.message, e)
            }
        }

    // Falls back to the "cpn" claim of the stored token and caches it
    @get:Synchronized
    val customerProfileNumber: String?
        get() {
            var profileNumber = prefs.getString(PREF_CUST_PROFILE_NUMBER, null)
            if (profileNumber == null) {
                val token = newApiToken
                if (token != null) {
                    // Nothing here catches a parse failure, so it reaches the caller. A missing
                    // claim gives null, putString(null) stores nothing, and the next read parses
                    // the token again.
                    profileNumber = JWT(token).getClaim("cpn").asString()
                    prefs.edit().putString(PREF_CUST_PROFILE_NUMBER, profileNumber).apply()
                }
            }
            return profileNumber
        }

    /**
     * A single editor applies the three removals together.
     */
    @Synchronized
    fun clearTokens() {
        prefs.edit()
                .remove(PREF_NEW_API_REFRESH_TOKEN)
                .remove(PREF_NEW_API_TOKEN)
                .remove(PREF_CUST_PROFILE_NUMBER)
                .apply()
    }

    /**
     * Returns false until a value is stored.
     */
    var remoteConfigStale: Boolean
        get() = prefs.getBoolean(PREF_REMOTE_CONFIG_STALE, false)
        set(value) {
            prefs.edit().putBoolean(PREF_REMOTE_CONFIG_STALE, value).apply()
        }

    var lastWatchedReelTitle: String?
        get() = prefs.getString(PREF_LAST_WATCHED_REEL_TITLE, null)
        set(value) {
            prefs.edit().putString(PREF_LAST_WATCHED_REEL_TITLE, value).apply()
        }
    /**
     * Returns -1 when no channel has been stored.
     */
    var lastWatchedTvChannelId: Int
        get() = prefs.getInt(PREF_LAST_WATCHED_TV_CHANNEL_ID, -1)
        set(value) {
            prefs.edit().putInt(PREF_LAST_WATCHED_TV_CHANNEL_ID, value).apply()
        }

    var movieWatchedRefreshCachedPages: Boolean
        get() = prefs.getBoolean(PREF_MOVIE_WATCHED_REFRESH_CACHED_PAGES, false)
        set(value) {
            prefs.edit().putBoolean(PREF_MOVIE_WATCHED_REFRESH_CACHED_PAGES, value).apply()
        }

    /**
     * Returns true until a value is stored, so the upgrade path applies by default.
     */
    @get:Synchronized
    @set:Synchronized
    var shouldUpgradeTokenForNewLogin: Boolean
        get() = prefs.getBoolean(PREF_KEY_SHOULD_UPGRADE_TOKEN_FOR_NEW_LOGIN, true)
        set(value) {
            try {
                prefs.edit().putBoolean(PREF_KEY_SHOULD_UPGRADE_TOKEN_FOR_NEW_LOGIN, value).apply()
            } catch (e: Exception) {
                Logger.instance.errorWithThrowable(TAG, e.message, e)
            }
        }

    /**
     * These key strings are what sits on disk; renaming one makes values saved under the old key
     * unreadable.
     */
    companion object {
        private val TAG = PrefsStore::class.java.name
        private const val PREF_FILE_NAME = "REDBOX_SDK_PREFERENCES"
        private const val PREF_NEW_API_TOKEN = "newApiToken"
        private const val PREF_NEW_API_REFRESH_TOKEN = "newApiRefreshToken"
        private const val PREF_KEY_SHOULD_UPGRADE_TOKEN_FOR_NEW_LOGIN = "shouldUpgradeTokenForNewLogin"
        private const val PREF_CUST_PROFILE_NUMBER = "customerProfileNumber"

        // remote config
        private const val PREF_REMOTE_CONFIG_STALE = "remoteConfigStale"

        private const val PREF_LAST_WATCHED_REEL_TITLE = "lastWatchedReelTitle"
        private const val PREF_LAST_WATCHED_TV_CHANNEL_ID = "lastWatchedTvChannelId"
        private const val PREF_MOVIE_WATCHED_REFRESH_CACHED_PAGES = "movie_watched_refresh_cached_pages"
    }
}
