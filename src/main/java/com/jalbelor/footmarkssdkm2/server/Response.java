/*
 * Generic server response holding a typed result that stays null until set; error details such as
 * getErrorMessage come from ResponseBase.
 */
package com.jalbelor.footmarkssdkm2.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.ResponseBase;

@Keep
public class Response<T> extends ResponseBase {
    @Nullable
    private T result = null;

    @Nullable
    public T getResult() { return result; }

    public void setResult(@Nullable T result) {
        this.result = result;
    }
}
