// Stand-in for the newer beacon SDK's start-up task (com.jalbelor.footmarkssdkm2; the SDK is not
// served), run off the main thread by JalbelorBase.init: checks and keeps the app key, secret and user
// name, looks the device id up, then logs in.
package com.jalbelor.footmarkssdkm2;

class InitTask implements Runnable {

    private final String appKey;
    private final String appSecret;
    private final JalbelorAPI.InitCallback callback;
    private final String username;

    InitTask(String appKey, String appSecret, JalbelorAPI.InitCallback callback, String username) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.callback = callback;
        this.username = username;
    }

    @Override
    public void run() {
        if (!JalbelorBase.setAppKeyAndSecret(appKey, appSecret, callback)) {
            return;
        }
        final String user = JalbelorBase.setupUserName(username);
        JalbelorBase.getAdvertId(JalbelorBase.getApplicationContext(),
                done -> JalbelorBase.doLogin(JalbelorBase.getDeviceId(), user, appKey, appSecret, callback));
    }
}
