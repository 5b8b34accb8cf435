/*
 * Holds an image experience built from a JSON object, with one value: a URL read from the "url"
 * member of the inherited content when attributes are parsed.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonObject;

/**
 * The type ImageExp.
 */
@Keep
public class ImageExp extends BaseExp {
   
    /**
     * The Image url
     */
    private String imgUrl;
    
    ImageExp(@NonNull JsonObject jsonObj) {
        super("", jsonObj);
    }
     /**
     * Gets image url.
     *
     * @return the image url
     */
    public String getImageUrl() {
        return imgUrl;
    }
    
    @Override
    protected void parseAttributes(JsonObject content) {
        if (this.content != null) {
            // If the inherited content is null, imgUrl keeps its default null and getImageUrl
            // returns null.
            imgUrl = Utils.getStringElem(this.content, "url");
        }
    }

    ImageExp(String s, @NonNull JsonObject jsonObj) {
        super(s, jsonObj);
    }
}
