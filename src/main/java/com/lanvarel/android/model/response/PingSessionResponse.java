/*
 * Gson-mapped reply to a session ping, exposing only the returned session id, which is null when
 * absent.
 */
package com.lanvarel.android.model.response;

import com.google.gson.annotations.SerializedName;

public class PingSessionResponse {

    @SerializedName("csgSessionId")
    private String csgSessionId;

    public String csgSessionId() {
        return csgSessionId;
    }

}
