/*
 * Immutable holder for an auth key and a session id, both set once in the constructor;
 * getSessionId returns the csgSessionId field.
 */
package com.lanvarel.android.model.response.csg;

public class RegisteredDeviceResponse {
    private final String authKey;

    private final String csgSessionId;

    public RegisteredDeviceResponse(String authKey, String csgSessionId) {
        this.authKey = authKey;
        this.csgSessionId = csgSessionId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getSessionId() {
        return csgSessionId;
    }

}
