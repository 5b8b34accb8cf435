// Stand-in for the newer beacon SDK's OkHttp callback (com.jalbelor.footmarkssdkm2.server; the SDK is
// not served): hands a request's answer, or its failure, to ServerCommunicator's handling.
package com.jalbelor.footmarkssdkm2.server;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jalbelor.footmarkssdkm2.Callbacks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

class RequestCallback implements Callback {

    private final Callbacks.OnResponseCallback callback;
    private final String url;
    private final JsonObject params;

    RequestCallback(Callbacks.OnResponseCallback callback, String url, JsonObject params) {
        this.callback = callback;
        this.url = url;
        this.params = params;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ServerCommunicator.processError(callback, e, 0, null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
        try (okhttp3.Response r = response) {
            ServerCommunicator.processOkhttpResponse(r, callback);
        }
    }
}
