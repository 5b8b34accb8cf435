/*
 * Base class for typed payloads that records whether the payload's ResponseStatus reported
 * success; subclasses pass their payload up here before parsing their own fields.
 */
package com.lanvarel.android.model.pluck;

import com.lanvarel.android.utils.RBLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Response {
    protected boolean mSuccess;

    protected Response(final JSONObject original) {
        boolean hasSucceded = false;

        try {
            JSONObject respStatusObj = original.getJSONObject(Keys.RESPONSE_STATUS);
            ResponseStatus respStatus = ResponseStatus.createObjectFromJSON(respStatusObj);
            // Success needs a parsed status whose code matches. A missing ResponseStatus object
            // throws and is caught below, and a null status leaves the flag false.
            hasSucceded = respStatus != null && respStatus.success();
        } catch (JSONException e) {
            RBLogger.e(null, "Exception trying to get ResponseStatus json object!", e);
        }

        mSuccess = hasSucceded;
    }

    public boolean success() {
        return mSuccess;
    }

    private static final class Keys
    {
        private static final String RESPONSE_STATUS = "ResponseStatus";
    }
}
