/*
 * Loads specific stores by numeric ID from the store web service, parses them and stamps each one
 * with a last-updated time. StoreService.findStoresWithIds passes the host URL under "url" and the
 * ID list under "storeIDs". The result map carries "stores" or "error", or is null if the task was
 * cancelled after the request.
 */
package com.lanvarel.android.storeservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.proxies.StoreProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FindStoresWithIDsTask extends BaseAsyncTask
{
    public FindStoresWithIDsTask(AsyncCallback callback)
    {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params)
    {
        Map<String, Object> taskResult = new HashMap<String, Object>();

        try
        {
            //create proxy
            StoreProxy proxy = new StoreProxy((String)(params[0].get("url")));

            //call web service
            RBLogger.d(this, "BEGIN load stores with ids request");
            // The "storeIDs" entry must be a List; any other type throws ClassCastException, which
            // the catch below reports as an "error".
            Map<String, Object> proxyResult = proxy.loadStores((List<Integer>)(params[0].get("storeIDs")));
            RBLogger.d(this, "END load stores with ids request");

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
                    //get the JSON data
                    JSONArray data = (JSONArray)(proxyResult.get("data"));
                    // Empty or missing data gives the same -999 error the other store tasks use.
                    if (data == null || data.length() <= 0)
                    {
                        error = new RBError("Proxy did not return data", -999);
                        taskResult.put("error", error);
                    }
                    else
                    {
                        //parse the stores
                        ArrayList<Store> stores = StoreService.getInstance().parseStores(data);

                        if (stores != null)
                        {
                            // A single Date is shared across the batch, so every store fetched in
                            // one call carries the identical timestamp.
                            Date now = new Date();

                            for (Store store : stores)
                            {
                                store.setLastUpdated(now);
                            }
                        }

                        taskResult.put("stores", stores);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            RBError error = new RBError(ex);
            taskResult.put("error", error);
        }

        return taskResult;
    }
}
