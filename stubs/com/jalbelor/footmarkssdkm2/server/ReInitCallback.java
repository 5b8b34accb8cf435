// Stand-in for the newer beacon SDK's re-login callback (com.jalbelor.footmarkssdkm2.server; the SDK is
// not served): the outcome of logging in again after the token expired, logged.
package com.jalbelor.footmarkssdkm2.server;

import com.jalbelor.footmarkssdkm2.JalbelorAPI;
import com.jalbelor.footmarkssdkm2.JalbelorSdkError;
import com.jalbelor.footmarkssdkm2.util.Log;

class ReInitCallback implements JalbelorAPI.InitCallback {

    @Override
    public void onSuccess() {
        Log.i("ServerCommunicator", "Logged in again with a new token");
    }

    @Override
    public void onError(JalbelorSdkError error) {
        Log.e("ServerCommunicator", "Logging in again failed: %1$s", error.getMessage());
    }
}
