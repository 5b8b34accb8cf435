// Stand-in for the newer beacon SDK's completion notifier (com.jalbelor.footmarkssdkm2; the SDK is not
// served): tells the callback, on the thread it is posted to, that the device id lookup is done.
package com.jalbelor.footmarkssdkm2;

class CallbackNotifier implements Runnable {

    private final Callbacks.OnDoneCallback callback;

    CallbackNotifier(Callbacks.OnDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onDone(true);
    }
}
