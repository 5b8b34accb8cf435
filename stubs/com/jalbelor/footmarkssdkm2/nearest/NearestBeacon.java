// Stand-in for the newer beacon SDK's nearest-beacon answer (com.jalbelor.footmarkssdkm2.nearest; the
// SDK is not served): the server's answer to a nearest-beacon request.
package com.jalbelor.footmarkssdkm2.nearest;

import com.google.gson.JsonObject;

public class NearestBeacon {

    private final JsonObject data;

    public NearestBeacon(JsonObject data) {
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }
}
