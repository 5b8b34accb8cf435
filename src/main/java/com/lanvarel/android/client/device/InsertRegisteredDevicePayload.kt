/*
 * Data class holding the platform, app version, device token and advertising id sent for device
 * registration.
 */
package com.lanvarel.android.client.device

data class InsertRegisteredDevicePayload(
    private val platformId: Int,
    private val platformVersion: String?,
    private val appVersion: String?,
    private val deviceToken: String?,
    private val advertisingId: String?,
)
