/* Stand-in for the Brightcove Media API client (com.brightcove.mobile.mediaapi, not served; its
 * server cannot be had here): only the members the older version calls. No video is found. */
package com.brightcove.mobile.mediaapi.model;

import com.brightcove.mobile.mediaapi.model.enums.VideoCodecEnum;

public class Rendition {

    private final String mUrl;
    private final Integer mEncodingRate;
    private final VideoCodecEnum mVideoCodec;

    public Rendition(String url, Integer encodingRate, VideoCodecEnum videoCodec) {
        mUrl = url;
        mEncodingRate = encodingRate;
        mVideoCodec = videoCodec;
    }

    public String getUrl() { return mUrl; }
    public Integer getEncodingRate() { return mEncodingRate; }
    public VideoCodecEnum getVideoCodec() { return mVideoCodec; }
}
