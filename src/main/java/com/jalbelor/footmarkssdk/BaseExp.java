/*
 * Base for experience types: after Experience receives the event id and data, the constructor
 * calls the subclass's parseAttributes.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

abstract class BaseExp extends Experience {

    protected abstract void parseAttributes();

    BaseExp(String eventId, @NonNull JsonObject data)
    {
        super(eventId, data);

        parseAttributes();
    }
}
