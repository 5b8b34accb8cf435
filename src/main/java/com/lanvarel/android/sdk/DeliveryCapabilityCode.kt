package com.lanvarel.android.sdk

/**
 * Delivery capability codes of the catalogue service: what a pricing plan lets a device do
 * (stream or download, SD or HD, phone, tablet or Chromecast). The backend stand-in sends these.
 */
enum class DeliveryCapabilityCode(val value: Int) {
    ANDROID_PHONE_SD_VIDEO_STREAMING(1),
    ANDROID_PHONE_HD_VIDEO_STREAMING(2),
    ANDROID_TABLET_SD_VIDEO_STREAMING(3),
    ANDROID_TABLET_HD_VIDEO_STREAMING(4),
    ANDROID_PHONE_SD_VIDEO_DOWNLOAD(5),
    ANDROID_PHONE_HD_VIDEO_DOWNLOAD(6),
    ANDROID_TABLET_SD_VIDEO_DOWNLOAD(7),
    ANDROID_TABLET_HD_VIDEO_DOWNLOAD(8),
    CHROMECAST_SD(9),
    CHROMECAST_HD(10)
}
