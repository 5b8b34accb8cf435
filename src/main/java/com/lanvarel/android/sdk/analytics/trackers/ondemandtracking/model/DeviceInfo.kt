/*
 * Reads the device brand, model and OS release from Build, plus the SDK's configured software
 * version, once for a shared instance.
 */
package com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model

import android.os.Build
import app.di2.RedboxSdk

class DeviceInfo {
    val manufacturer: String? = Build.BRAND
    val model_number: String? = Build.MODEL
    val firmware_version: String? = Build.VERSION.RELEASE
    val software_version: String? = RedboxSdk.config.softwareVersion

    companion object {
        val INSTANCE = DeviceInfo()
    }
}
