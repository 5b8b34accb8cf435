/* Stand-in for Firebase Performance's OkHttp wrapper (firebase-perf, not served): enqueues the call
 * unchanged; no performance trace is recorded. */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
