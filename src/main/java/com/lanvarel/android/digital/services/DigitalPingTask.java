/*
 * Background task that pings the digital service at the given base URL and returns the processed
 * reply. A service that answers with a failure shows up as an "error" or "Fault" entry, not as a
 * thrown exception.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import org.json.JSONObject;

public class DigitalPingTask extends CSGTask {

    public DigitalPingTask(AsyncCallback callback) {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        Map<String, Object> passedParams = params[0];
        // Only "url" is read, and params must contain at least one map or the array access throws.
        String baseUrl = (String) passedParams.get("url");

        RedboxDigitalProxy proxy = new RedboxDigitalProxy(baseUrl);

        RBLogger.d(this, "Begin Digital Ping Request");
        Map<String, Object> proxyResult = proxy.digitalPing();
        RBLogger.d(this, "End Digital Ping Request");

        proxyResult = processResponse(proxyResult);
        // a cancelled task yields no result
        if (proxyResult != null && !proxyResult.containsKey("error")&&!proxyResult.containsKey("Fault")){
            // Cancelled, error and fault results skip this step. Otherwise a "data" value that is
            // not a JSONObject becomes success false with an RBError.
            try{
                JSONObject pcData = (JSONObject)proxyResult.get("data");
                proxyResult.put("success", true);
                proxyResult.put("data", pcData);
            }catch(Exception e){
                RBLogger.e(this, "Creating csg product context object!", e);
                proxyResult.put("success", false);
                proxyResult.put("error", new RBError(e));
            }
        }
        return proxyResult;
    }
}
