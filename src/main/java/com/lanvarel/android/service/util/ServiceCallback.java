/*
 * Receives either the result or the failure of an asynchronous service call.
 */
package com.lanvarel.android.service.util;

public interface ServiceCallback<T> {
    void onSuccess(T object);
    void onFailure(Throwable throwable);
}
