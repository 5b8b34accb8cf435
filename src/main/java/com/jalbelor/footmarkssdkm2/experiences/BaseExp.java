/*
 * Base for typed experiences: after Experience has read the common fields, the constructor calls
 * parseAttributes so each subclass reads its own content. Subclass fields must not have
 * initializers, since these would run afterwards and overwrite the parsed values.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public abstract class BaseExp extends Experience {

    public BaseExp(String eventId, @NonNull JsonObject experienceResponse) {
        super(eventId, experienceResponse);
        parseAttributes(experienceResponse);
    }

    protected abstract void parseAttributes(@NonNull JsonObject expResponse);
}
