/*
 * Talks to the mobile device-registration endpoints. Register and update each post a flat map of
 * device identity and version fields as a JSONObject through the inherited executeAPIRequest.
 * saveTags posts each Tag's JSON in an array under "tags". getTagsDefinitions builds a GET URL
 * from the root instead.
 */
package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.data.Tag;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagProxy extends RBProxy
{

    public static final String DEVICE_TOKEN     = "deviceToken";
    public static final String PLATFORM_VERSION = "platformVersion";

    /**
     * These paths start with "/", unlike the resource strings in the other proxies.
     */
    private static final String TAGS_REGISTER_DEVICE_API  = "/api/Mobile/InsertRegisteredDevice";
    private static final String TAGS_GET_DEFINITIONS_API  = "/api/Mobile/GetDeviceTagDefinitions";
    private static final String TAGS_UPDATE_DEVICE_API    = "/api/Mobile/UpdateRegisteredDevice";
    private static final String TAGS_SAVE_API             = "/api/Mobile/SaveDeviceTags";
    public static final String  PLATFORM_ID               = "platformId";
    public static final int     ANDROID_PLATFORM_ID       = 3;
    public static final String  UAID                      = "UAId";
    public static final String  APP_VERSION               = "appVersion";
    public static final String  RBID                      = "identifier";
    public static final String  CPID                      = "cpId";
    public static final String  TAGS                      = "tags";

    public TagProxy(String rootURL)
    {
        super(rootURL);
    }

    public TagProxy(String rootURL, RBProxyListener listener)
    {
        super(rootURL, listener);
    }

    /**
     * Registration sends no identifier; updateDevice adds it, along with an optional cpId.
     */
    public Map<String, Object> registerDevice(String uaID)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(UAID, uaID);
        parameters.put(PLATFORM_ID, ANDROID_PLATFORM_ID);
        parameters.put(PLATFORM_VERSION, Util.getAndroidVersion());
        parameters.put(APP_VERSION, Util.getRBVersionName(false));
        JSONObject data = new JSONObject(parameters);
        return this.executeAPIRequest(TAGS_REGISTER_DEVICE_API, data);
    }

    public Map<String, Object> updateDevice(String rbID, String uaID, String cpID)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(RBID, rbID);
        parameters.put(UAID, uaID);
        // The cpId key is added only when cpID is non-null.
        if (cpID != null)
        {
            parameters.put(CPID, cpID);
        }
        parameters.put(PLATFORM_ID, ANDROID_PLATFORM_ID);
        parameters.put(PLATFORM_VERSION, Util.getAndroidVersion());
        parameters.put(APP_VERSION, Util.getRBVersionName(false));
        JSONObject data = new JSONObject(parameters);
        return this.executeAPIRequest(TAGS_UPDATE_DEVICE_API, data);
    }

    public Map<String, Object> saveTags(String rbID, List<Tag> tags)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(RBID, rbID);

        JSONArray tagsToAdd = new JSONArray();
        // tags must be non-null. Order is kept in the JSON array, and an empty list sends an empty
        // array.
        for (Tag tag : tags)
        {
            tagsToAdd.put(tag.toJSONObject());
        }
        parameters.put(TAGS, tagsToAdd);

        JSONObject data = new JSONObject(parameters);
        return this.executeAPIRequest(TAGS_SAVE_API, data);
    }

    public Map<String, Object> getTagsDefinitions()
    {
        final Uri.Builder builder = Uri.parse(this.m_url).buildUpon();
        // path() replaces any path in the root URL with the definitions path.
        builder.path(TAGS_GET_DEFINITIONS_API);
        final String requestURL = builder.build().toString();
        RBLogger.d(this, requestURL);
        // The GET result comes straight from executeGetRequest.
        return this.executeGetRequest(requestURL);
    }

}
