/*
 * Custom experience holding a free-text value from the content object and the raw type string from
 * the payload, both read once during construction through parseAttributes.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonObject;

@Keep
public class CustomExp extends BaseExp {

    private final static String LOG_TAG = "CustomExp";
    private String text;
    private String originalExperienceType;

    CustomExp(@NonNull JsonObject jsonObject) {
        super("", jsonObject);
    }

    CustomExp(String eventId, @NonNull JsonObject jsonObject) {
        super(eventId, jsonObject);
    }

    public String getText() {
        return this.text;
    }

    public String getOriginalExperienceType() {return this.originalExperienceType; }

    @Override
    protected void parseAttributes(@NonNull JsonObject jsonObject) {
        // The base constructor has already set content when this runs; without content, both
        // fields stay null.
        JsonObject content = this.content;
        if (content != null) {
            text = Utils.getStringElem(content, "text");
            // The type is read from the outer payload, not from content, so callers can still see
            // the raw type string of payloads that were mapped to Unknown.
            originalExperienceType = Utils.getStringElem(jsonObject, "type");

            Log.d(LOG_TAG, "originalExperienceType:%1$s, text:%2$s", originalExperienceType, text);
        }
    }
}
