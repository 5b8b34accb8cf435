package com.lanvarel.android.sdk.config

import app.remoteconfig.RemoteConfig

/**
 * Base URLs of the account and loyalty REST services. Both are served under the app's REST API
 * base from remote config, read on each call.
 */
class SdkConfig private constructor() {

    fun getAccountApiBaseUrl(): String = RemoteConfig.getConfigValues().redboxApiUrl()

    fun getLoyaltyConfig(): LoyaltyConfig = LoyaltyConfig(getAccountApiBaseUrl())

    class LoyaltyConfig(private val baseUrl: String) {
        fun getBaseUrl(): String = baseUrl
    }

    companion object {
        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
