/*
 * Fetches remote configuration and turns the proxy's reply into a result map that holds either a
 * Config model under "config" or an RBError under "error". execute(String) builds a ConfigProxy
 * for the URL and hands it to a subclass's execute(ConfigProxy), which sends the actual request.
 * It then reads the proxy map's "error" and "data" entries. Subclasses supply only that request
 * and a name used in debug logs.
 */
package com.lanvarel.android.configservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.proxies.ConfigProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseConfigTask extends BaseAsyncTask
{
    public BaseConfigTask(AsyncCallback callback) {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        // Only the first parameter map is read, and it must carry the host URL under "url".
        return execute((String)params[0].get("url"));
    }
        
    public Map<String, Object> execute(String url) {
        Map<String, Object> taskResult = new HashMap<String, Object>();
        
        try {
            // The outcome is preset to failure so every error path leaves it that way; only a
            // successfully built Config changes it to success.
            taskResult.put("reuslt", "failure");
                        
            ConfigProxy proxy = new ConfigProxy(url);
            
            RBLogger.d(this, "Begin " + getTaskName());
            Map<String, Object> proxyResult = execute(proxy);
            RBLogger.d(this, "End " + getTaskName());
                                   
            if (isCancelled()) {
                // A cancelled task yields null instead of a map, so consumers of the result must
                // handle null.
                taskResult = null;
            }
            else {
                RBError error = (RBError)proxyResult.get(RBError.ERROR_STRING);
                
                if (error != null) {
                    taskResult.put(RBError.ERROR_STRING, error);
                }
                else {
                    // Get the data from proxy
                    JSONObject jsonObj = (JSONObject)proxyResult.get("data");
                    
                    if (jsonObj == null) {
                        error = new RBError("Proxy did not return data", RBError.ERROR_CODE_VALUE);
                        taskResult.put(RBError.ERROR_STRING, error);
                    }
                    else {
                        // Build the Config model from the returned data
                        Config config = Config.createFromJSONObject(jsonObj);
                        taskResult.put("config", config);
                        taskResult.put("reuslt", "success");                                            
                    }
                }                                               
            }
        }
        catch (Exception e) {
            // Any exception, including a failed cast of the proxy's entries, becomes an RBError
            // with code -999 in the same map.
            RBError error = new RBError(e);
            taskResult.put(RBError.ERROR_STRING, error);                                       
        }
                
        return taskResult;
    }

    protected abstract Map<String, Object> execute(ConfigProxy proxy);
    protected abstract String getTaskName();       
}
