/* Stand-in for the Brightcove Media API client (com.brightcove.mobile.mediaapi, not served; its
 * server cannot be had here): only the members the older version calls. No video is found. */
package com.brightcove.mobile.mediaapi.model.enums;

public enum VideoCodecEnum { H264, ON2, SORENSON, UNDEFINED }
