package app.di2

import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import network.NetworkConfig

/**
 * Interface providing access to SDK configuration properties.
 */
interface SdkConfiguration {

    /** Gets the user authentication token for API calls. */
    fun getUserToken(): String

    /** Gets the device type identifier. */
    fun getDeviceType(): String

    /** Gets the user perks information. */
    fun getPerks(): PerksInfo?

    /** Gets the API base URL for making network requests. */
    fun getApiBaseUrl(): String

    /** Gets the user locale. */
    fun getLocale(): String

    /** Gets the application version. */
    fun getAppVersion(): String

    /** Callback for token changes. */
    fun observeToken(callback: (String?) -> Unit)

    /** Reports data fetching problems to the SDK. */
    fun reportFetchingDataProblem(errorMessage: String?, source: String? = null)

    /** Checks if user is currently signed in. */
    fun isUserSignedIn(): Boolean

    /** Gets the network configuration. */
    fun getNetworkConfig(): NetworkConfig

    /** Gets the user agent string for network requests. */
    fun getUserAgent(): String

    /** Whether downloads may use cellular data; unmetered networks only unless the app says so. */
    fun allowCellularDownloads(): Boolean = false

    /** Reports errors to the SDK for tracking and debugging. */
    fun reportError(error: Throwable)
}
