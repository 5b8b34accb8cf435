/*
 * An experience whose content carries a single text field, which parseAttributes reads from the
 * content object held by BaseExp.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 Type representing a Custom Experience.  It is a text message.
 */
public class CustomExp extends BaseExp {

    String text;

    /**
     * Uses an empty id when none is given.
     */
    public CustomExp(@NonNull JsonObject exp) {
        super("", exp);
    }

    public CustomExp(String id, @NonNull JsonObject exp) {
        super(id, exp);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void parseAttributes() {

        text = Utils.getStringElem(content, "text");
    }

}
