// Stand-in for the newer beacon SDK's region lists (com.jalbelor.footmarkssdkm2; the SDK is not
// served): the beacon UUIDs the server names, read from its region answer under the keys the older
// SDK generation's account uses; as there, the private list is required and must not be empty.
package com.jalbelor.footmarkssdkm2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class UuidLists {

    private static final UuidLists INSTANCE = new UuidLists();
    private List<String> privateUuids = new ArrayList<>();
    private List<String> secureUuids = new ArrayList<>();
    private List<String> openUuids = new ArrayList<>();
    private List<String> eddystoneUuids = new ArrayList<>();

    public static UuidLists getInstance() {
        return INSTANCE;
    }

    public synchronized boolean loadRegionsAndBeacons(JsonObject regions) {
        privateUuids = strings(regions, "privateRegions");
        secureUuids = strings(regions, "secureRegions");
        openUuids = strings(regions, "otherRegions");
        eddystoneUuids = strings(regions, "eddystoneRegions");
        return !privateUuids.isEmpty();
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> values = new ArrayList<>();
        JsonElement element = json == null ? null : json.get(key);
        if (element != null && element.isJsonArray()) {
            for (JsonElement value : (JsonArray) element) {
                if (value.isJsonPrimitive()) {
                    values.add(value.getAsString());
                }
            }
        }
        return values;
    }

    public synchronized List<String> getPrivateUuids() {
        return privateUuids;
    }

    public synchronized List<String> getSecureUuids() {
        return secureUuids;
    }

    public synchronized List<String> getOpenUuids() {
        return openUuids;
    }

    public synchronized List<String> getEddystoneUuids() {
        return eddystoneUuids;
    }
}
