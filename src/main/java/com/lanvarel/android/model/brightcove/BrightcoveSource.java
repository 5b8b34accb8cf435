/*
 * Gson-mapped entry holding one video source URL and its average bitrate, which
 * BrightcoveTrailerCollection reads to build trailers.
 */
package com.lanvarel.android.model.brightcove;

import com.google.gson.annotations.SerializedName;

public class BrightcoveSource
{
    @SerializedName("avg_bitrate")
    int bitrate;
    @SerializedName("src")
    String src;

    int getBitrate()
    {
        return bitrate;
    }

    public String getSrc()
    {
        return src;
    }

}
