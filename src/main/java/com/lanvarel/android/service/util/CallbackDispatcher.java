/*
 * Routes results to an optional ServiceCallback, and gives subclasses onSuccess and onFailure
 * hooks that run before it.
 */
package com.lanvarel.android.service.util;

import com.lanvarel.android.util.AppLogger;

public class CallbackDispatcher<T> {
    protected final ServiceCallback<T> cb;

    CallbackDispatcher(ServiceCallback<T> cb) {
        this.cb = cb;
    }

    protected void onFailure(Throwable t) {
    }

    protected T onSuccess(T o) {
        return o;
    }

    final void processFailure(Throwable t) {
        // Every failure is logged before the hook and the callback run.
        AppLogger.error(this, t.getMessage(), t);
        onFailure(t);

        if (cb != null) {
            cb.onFailure(t);
        }
    }

    final void processSuccess(T o) {
        try {
            // onSuccess may replace the value. A throw from it or from cb.onSuccess turns into
            // processFailure, so cb can receive onFailure after its own onSuccess threw.
            o = onSuccess(o);
            if (cb != null) {
                cb.onSuccess(o);
            }
        } catch (Throwable t) {
            processFailure(t);
        }
    }
}
