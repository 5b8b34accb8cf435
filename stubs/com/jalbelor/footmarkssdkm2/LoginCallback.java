// Stand-in for the newer beacon SDK's login callback (com.jalbelor.footmarkssdkm2; the SDK is not
// served): a successful login marks the SDK initialized and tells the app; a failed one reports a
// login error with the server's message.
package com.jalbelor.footmarkssdkm2;

import com.jalbelor.footmarkssdkm2.server.Response;

class LoginCallback implements Callbacks.OnCallback<Response<Boolean>> {

    private final JalbelorAPI.InitCallback callback;

    LoginCallback(JalbelorAPI.InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnResponse(Response<Boolean> response) {
        if (Boolean.TRUE.equals(response.getResult())) {
            JalbelorBase.initialized = true;
            callback.onSuccess();
        } else {
            callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.LOGIN_ERROR, response.getErrorMessage()));
        }
    }
}
