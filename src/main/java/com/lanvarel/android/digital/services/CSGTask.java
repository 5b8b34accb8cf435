/*
 * Base for the digital service tasks; it turns the raw map returned by a proxy call into a result
 * map. A proxy-level "error" becomes success false with an RBError. Otherwise the "raw_data" text
 * is parsed as JSON. The success flag and errorCode of its "d" object then choose one of three
 * results: a failure, a map holding only "Fault", or a success map that may carry "data".
 * Subclasses call processResponse from doInBackground and then check the map for "error" and
 * "Fault" themselves.
 */
package com.lanvarel.android.digital.services;

import android.content.Context;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CSGTask extends BaseAsyncTask {

    protected CSGTask(AsyncCallback callback) {
        super(callback);
    }

    /**
     * Returns null when the task is cancelled, so callers must check for null. Any exception is
     * logged and becomes a map that holds only "error", with no "success" key. This covers a null
     * proxyResult, a missing "d" and malformed JSON.
     */
    protected Map<String, Object> processResponse(Map<String, Object> proxyResult) {
        Map<String, Object> result = null;
        if (isCancelled()) {
            // if task has been cancelled, don't process anything.
        }
        else {
            try {
                if (proxyResult.containsKey("error")) {
                    result = APIResultFailResponse((RBError) proxyResult.get("error"));
                } else {
                    if (!proxyResult.containsKey("raw_data")) {
                        throw new Exception("Raw Data Key missing in proxy results!");
                    }
                    Object objJSON = proxyResult.get("raw_data");
                    if (objJSON == null) {
                        throw new Exception("Raw Data is null in proxy results!");
                    }
                    JSONObject jsonString = new JSONObject(objJSON.toString());
                    JSONObject jsonSource = jsonString.getJSONObject("d");
                    boolean isSuccess = jsonSource.getBoolean("success");
                    if (!isSuccess) {
                        result = APIResultFailResponse(jsonSource);
                    } else {
                        // isNull is also true when errorCode is absent, so a successful payload
                        // without that key counts as a normal response.
                        boolean errorCodeNull = jsonSource.isNull("errorCode");
                        if (errorCodeNull) {
                            result = normalResponse(jsonSource);
                        } else {
                            result = CSGFaultResponse(jsonSource);
                        }
                    }
                }
            } catch (Exception e) {
                RBLogger.e(this, "Exception processing response from CSG api call!", e);
                result = new HashMap<>();
                result.put("error", new RBError(e));
            }
        }
        return result;
    }

    /**
     * An offline error is replaced by the localized offline message with code -999. Every other
     * error passes through unchanged.
     */
    private static Map<String, Object> APIResultFailResponse(RBError error) {
        Context context = ApplicationContext.getAndroidApplicationContext();
        String offlineError = context.getString(R.string.digital_offline_error_message);

        RBError reportedError = error;
        if (error.isAppOffline()) {
            reportedError = new RBError(offlineError, -999);
        }
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("success", false);
        result.put("error", reportedError);
        return result;
    }

    private static Map<String, Object> APIResultFailResponse(JSONObject jsonSource) throws JSONException {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("success", false);
        // Needs a "msg" string. Without one, getString throws, and processResponse falls back to
        // its generic error map.
        result.put("error", new RBError(jsonSource.getString("msg"), -999));
        return result;
    }

    private static Map<String, Object>  CSGFaultResponse(JSONObject jsonSource) throws JSONException {
        Map<String, Object> result = new HashMap<String, Object>();
        // The fault map carries only the "Fault" payload, with no "success" entry.
        result.put("Fault", jsonSource.getJSONObject("data"));
        return result;
    }

    private static Map<String, Object> normalResponse(JSONObject jsonSource) throws JSONException {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("success", true);
        // The "data" entry is optional: when it is missing or JSON null, the key is left out.
        if (jsonSource.isNull("data") == false) {
            result.put("data", jsonSource.getJSONObject("data"));
        }
        return result;
    }

}
