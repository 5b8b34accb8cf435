package com.jalbelor.footmarkssdk;

import android.support.annotation.Nullable;

/**
 * Response carrying a typed result.
 */
public class Response<T> extends BaseResponse {

    /** The actual typed content to be returned. */
    private @Nullable T result = null;

    public Response() {
    }

    /** Set the result.
     * @param result The content of the result.
     */
    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Null until setResult is called, and setResult also accepts null.
     */
    public @Nullable T getResult() {
        return result;
    }
}
