package com.lanvarel.android.sdk

/** Device type codes, as ApplicationRepository.deviceTypeCode gives them. */
enum class DeviceType(val value: Int) {
    ANDROID_PHONE(3),
    ANDROID_TABLET(7)
}
