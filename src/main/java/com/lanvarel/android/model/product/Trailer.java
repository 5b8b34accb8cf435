/*
 * Serializable trailer video with a URL and an encoding rate, mapped by Gson to "url" and "rate";
 * BrightcoveTrailerCollection fills the rate from a source's avg_bitrate.
 */
package com.lanvarel.android.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trailer implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    private String m_url;

    @SerializedName("rate")
    private Integer m_encodingRate;

    public Trailer (String url, Integer encodingRate)
    {
        m_url = url;
        m_encodingRate = encodingRate;
    }

    public String getUrl ()
    {
        return m_url;
    }
}
