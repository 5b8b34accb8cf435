/*
 * Holds the outcome of a callback: the no-argument form means completed with an empty response,
 * while the two-argument form marks it not completed and keeps the exception and response text.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.Nullable;

public class JalbelorCallbackParam {
    public Boolean completed = true;
    public Object responseObj;
    @Nullable
    public Throwable exception = null;
    public String response = "";

    public JalbelorCallbackParam() {
    }

    public JalbelorCallbackParam(Throwable exception, String response ) {
        this.completed = false;
        this.exception = exception;
        this.response = response;
    }
}
