/*
 * Contract that supplies a base URL and an API path as two separate strings.
 */
package com.lanvarel.android.myredbox.welsabex.config

interface PerksConfig {

    fun getBaseUrl(): String

    fun getApiPath(): String
}
