/*
 * Runs a store lookup in the background around the device position held in
 * RedboxApplication.currentLatLng, then hands the parsed stores to the callback. doInBackground
 * takes the host URL from the first parameter map and calls StoreProxy.loadStores. It checks for
 * cancellation between each stage, and a cancelled run returns null instead of a result map.
 * Results are reported through map keys: "error" holds an RBError, and "stores" holds the list
 * that StoreService.parseStores has sorted by distance. BaseAsyncTask forwards the finished map to
 * the callback.
 */
package com.lanvarel.android.storeservices;

import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.proxies.StoreProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FindStoresFromCurrentLocationTask extends BaseAsyncTask
{
    public FindStoresFromCurrentLocationTask(AsyncCallback callback)
    {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params)
    {
        // This read sits outside the try block, so callers must pass at least one map holding
        // "url". StoreService.findStoresFromCurrentLocation supplies the host URL from the
        // configuration.
        String url = (String)(params[0].get("url"));
        Map<String, Object> taskResult = new HashMap<String, Object>();

        // Without a known position no request is made, and the callback gets an error with code
        // -999. That is the same code used for an empty proxy response.
        if (RedboxApplication.currentLatLng == null)
        {
            RBError error = new RBError("Unable to find your mLocation", -999);
            taskResult.put("error", error);
        }
        else //have a mLocation
        {
            //don't call web service if user cancelled
            if (isCancelled())
            {
                // Null marks a cancelled run; a cancelled AsyncTask runs onCancelled rather than
                // onPostExecute, so BaseAsyncTask does not call the callback with this value.
                taskResult = null;
            }
            else
            {
                try
                {
                    //create proxy
                    StoreProxy proxy = new StoreProxy(url);

                    //call web service
                    RBLogger.d(this, "BEGIN find stores from current location request");
                    // Blocking network call on the AsyncTask worker thread; the fixed arguments 50
                    // and 20 are passed unchanged to StoreProxy.loadStores, and the coordinates
                    // are read from the shared static field.
                    Map<String, Object> proxyResult = proxy.loadStores(50, RedboxApplication.currentLatLng.latitude, RedboxApplication.currentLatLng.longitude, 20);
                    RBLogger.d(this, "END find stores from current location request");

                    //don't parse if user cancelled
                    if (isCancelled())
                    {
                        taskResult = null;
                    }
                    else
                    {
                        //any errors?
                        RBError error = (RBError)(proxyResult.get("error"));
                        if (error != null)
                        {
                            taskResult.put("error", error);
                        }
                        else
                        {
                            //don't parse if user cancelled
                            if (isCancelled())
                            {
                                taskResult = null;
                            }
                            else //user didn't cancel -- parse results
                            {
                                //get the JSON data
                                JSONArray data = (JSONArray)(proxyResult.get("data"));
                                // A missing array and an empty array are handled the same way, so
                                // the callback never receives an empty "stores" list, only an
                                // error.
                                if (data == null || data.length() <= 0)
                                {
                                    error = new RBError("Proxy did not return data", -999);
                                    taskResult.put("error", error);
                                }
                                else
                                {
                                    //don't parse if user cancelled
                                    if (isCancelled())
                                    {
                                        taskResult = null;
                                    }
                                    else //user didn't cancel -- parse stores
                                    {
                                        // parseStores also sorts the list from nearest to farthest
                                        // before it is stored under "stores".
                                        List<Store> stores = StoreService.getInstance().parseStores(data);
                                        taskResult.put("stores", stores);
                                    }
                                }
                            } //user cancelled or not check
                        } //error or not check
                    } //user cancelled or not check
                }
                catch (Exception ex)
                {
                    // Any exception from the proxy or from JSON parsing becomes an "error" entry
                    // instead of escaping the worker thread.
                    RBError error = new RBError(ex);
                    taskResult.put("error", error);
                }
            } //user cancelled or not check
        } //mLocation or not check

        return taskResult;
    }
}
