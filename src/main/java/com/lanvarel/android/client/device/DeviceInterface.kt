/*
 * Retrofit service that POSTs a device registration payload as the request body and returns a
 * wrapped string response.
 */
package com.lanvarel.android.client.device

import com.lanvarel.android.model.response.ApiOuterResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInterface {
    @POST("api/mobile/insertRegisteredDevice")
    fun insertRegisteredDevice(
        @Body payload: InsertRegisteredDevicePayload?,
    ): Call<ApiOuterResponse<String>>
}
