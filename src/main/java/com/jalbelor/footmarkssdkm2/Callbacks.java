package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;

/**
 * Collection of callback definitions
 */
@Keep
public class Callbacks
{
    /* Callback with specific response type
     */
    @Keep
    public interface OnCallback<T extends ResponseBase>
    {
        /**
         * Handle response to the callback.
         * @param response Result of the callback execution
         */
        void OnResponse(T response);
    }

    /* Callback for any response.
     */
    @Keep
    public interface OnResponseCallback
    {
        /**
         * Handle response to the callback.
         * @param response Result of the callback execution
         */
        void OnResponse(JalbelorCallbackParam response);

    }

    /* Completion callback
     */
    @Keep
    public interface OnDoneCallback
    {
        /**
         * Handle completion status of the operation.
         * @param done Indicates completion result
         */
        void onDone(boolean done);
    }
}
