package com.lanvarel.android.client.device

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Gson writes property names as the JSON keys posted to insertRegisteredDevice.
 */
@StabilityInferred(parameters = 0)
data class InsertRegisteredDevicePayload(
    private val platformId: Int,
    private val platformVersion: String?,
    private val appVersion: String?,
    private val deviceToken: String?,
    private val advertisingId: String?,
)
