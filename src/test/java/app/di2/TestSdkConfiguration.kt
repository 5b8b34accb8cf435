package app.di2

import network.NetworkConfig
import java.io.File

/** The app's side of the SDK configuration, as App hands it in, with fixed values for tests. */
class TestSdkConfiguration(private val cacheDir: File) : SdkConfiguration {
    val reported = mutableListOf<String?>()
    override fun getUserToken() = "device-1"
    override fun getDeviceType() = ClientPlatform.MOBILE.value
    override fun getPerks() = null
    override fun getApiBaseUrl() = "9.1.0"
    override fun getLocale() = "en_US"
    override fun getAppVersion() = "com.lanvarel.android.activity"
    override fun observeToken(callback: (String?) -> Unit) = callback(null)
    override fun reportFetchingDataProblem(errorMessage: String?, source: String?) { reported += errorMessage }
    override fun isUserSignedIn() = true
    override fun getNetworkConfig() = NetworkConfig(cacheDir, 1024L * 1024)
    override fun getUserAgent() = "RedboxTest/1.0"
    override fun reportError(error: Throwable) { reported += error.message }

    companion object {
        /** Starts the SDK the way App does, with this configuration. */
        fun initialize(cacheDir: File) = TestSdkConfiguration(cacheDir).also { RedboxSdk.initialize(RedboxConfig(it)) }
    }
}
