/*
 * Wraps a nullable list of devices, defaulting to null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.device

data class DeviceList (
        val devices: List<Device>? = null
) {}
