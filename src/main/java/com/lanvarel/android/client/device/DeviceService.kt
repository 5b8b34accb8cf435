/*
 * Packs the platform, versions, push token and advertising id into one payload and sends it
 * asynchronously, reporting the outcome through the callback.
 */
package com.lanvarel.android.client.device

import com.lanvarel.android.client.Clients
import com.lanvarel.android.service.util.ApiResponseCallback
import com.lanvarel.android.service.util.ServiceCallback

/**
 * Registers this device and its push token with the backend.
 */
class DeviceService {

    fun insertRegisteredDevice(
        platformId: Int,
        platformVersion: String?,
        appVersion: String?,
        deviceToken: String?,
        advertisingId: String?,
        callback: ServiceCallback<String>?,
    ) {
        val payload = InsertRegisteredDevicePayload(platformId, platformVersion, appVersion, deviceToken, advertisingId)
        // With no device interface, nothing is enqueued and the callback is never called.
        Clients.deviceInterface?.insertRegisteredDevice(payload)?.enqueue(ApiResponseCallback(callback))
    }
}
