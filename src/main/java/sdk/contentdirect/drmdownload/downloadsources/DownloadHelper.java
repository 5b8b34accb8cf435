/*
 * Static helpers for downloads: isManifest recognizes HTTP(S) URLs whose path ends in /manifest,
 * and getMaxBitRate picks the HD or SD bitrate cap by delivery capability type.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.enums.Enums;

import java.net.URI;

import sdk.contentdirect.common.CDLog;

public class DownloadHelper {

    public static Boolean isManifest(String downloadUrl) {
        Boolean isManifest = false;
        if (downloadUrl != null && downloadUrl.length() > 0 && (downloadUrl.toLowerCase().startsWith("http://") || downloadUrl.toLowerCase().startsWith("https://"))) {
            if (!downloadUrl.contains("?") && downloadUrl.toLowerCase().endsWith("/manifest")) {
                isManifest = true;
            } else if (URI.create(downloadUrl).getPath().toLowerCase().endsWith("/manifest")) {
                isManifest = true;
            }
        }
        return isManifest;
    }

    /**
     * HD capability types take hdMaxBitRate and SD types take sdMaxBitRate when that value is
     * non-null. Anything else, including a null type, returns maxBitRate unchanged; for example,
     * an SD type with a null sdMaxBitRate returns maxBitRate.
     */
    public static Integer getMaxBitRate(Integer deliveryCapabilityType, Integer sdMaxBitRate, Integer hdMaxBitRate, Integer maxBitRate) {
        if (deliveryCapabilityType != null && (deliveryCapabilityType.equals(Enums.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue()) ||
                deliveryCapabilityType.equals(Enums.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue()))) {
            if (hdMaxBitRate != null)
                maxBitRate = hdMaxBitRate;
        } else if (deliveryCapabilityType != null && (deliveryCapabilityType.equals(Enums.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD.getValue()) ||
                deliveryCapabilityType.equals(Enums.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD.getValue()))) {
            if (sdMaxBitRate != null)
                maxBitRate = sdMaxBitRate;
        }
        // Logged at error level on every call.
        CDLog.e("download bitrate returning", "" + maxBitRate);

        return maxBitRate;
    }
}
