/* Stand-in for the Brightcove Media API client (com.brightcove.mobile.mediaapi, not served; its
 * server cannot be had here): only the members the older version calls. No video is found. */
package com.brightcove.mobile.mediaapi.model;

import java.util.ArrayList;
import java.util.List;

public class Video {

    private final List<Rendition> mRenditions = new ArrayList<Rendition>();

    public List<Rendition> getRenditions() {
        return mRenditions;
    }
}
