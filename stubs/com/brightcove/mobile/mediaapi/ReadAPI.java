/* Stand-in for the Brightcove Media API client (com.brightcove.mobile.mediaapi, not served; its
 * server cannot be had here): only the members the older version calls. No video is found. */
package com.brightcove.mobile.mediaapi;

import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;

import java.util.Set;
import java.util.logging.Logger;

public class ReadAPI {

    private final String mReadToken;

    private MediaDeliveryTypeEnum mDeliveryType = MediaDeliveryTypeEnum.DEFAULT;
    private Logger mLogger;

    public ReadAPI(String readToken) {
        mReadToken = readToken;
    }

    public void setMediaDeliveryType(MediaDeliveryTypeEnum type) { mDeliveryType = type; }

    public void setLogger(Logger logger) { mLogger = logger; }

    /** The video service cannot be reached from here: no video has the reference id. */
    public Video findVideoByReferenceId(String referenceId, Set<?> videoFields, Set<String> customFields) {
        if (mLogger != null) {
            mLogger.info("no video service: reference id " + referenceId + " not found");
        }
        return null;
    }
}
