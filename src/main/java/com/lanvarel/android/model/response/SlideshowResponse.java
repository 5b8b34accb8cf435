/*
 * Gson target that reads the "content" key into slideshow content, exposed through one read-only
 * getter.
 */
package com.lanvarel.android.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.configuration.SlideshowContent;

public class SlideshowResponse {
    @SerializedName("content")
    private SlideshowContent content;

    public SlideshowContent getContent() {
        return content;
    }

}
