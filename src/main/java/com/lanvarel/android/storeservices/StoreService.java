/*
 * A lazily created singleton that starts the three store lookup tasks and holds the JSON parsing
 * they share. Each find method builds a parameter map from the host URL in the Whiteboard config
 * plus any query input, starts the matching BaseAsyncTask, and returns it as a CancellableTask. If
 * setup throws, the callback runs at once with an "error" map and the method returns null.
 * Otherwise results arrive later through the callback under "stores" or "error".
 */
package com.lanvarel.android.storeservices;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class StoreService
{
    private static StoreService storeService = null;

    private StoreService()
    {}

    /**
     * Creates the instance on first call. StoreService has no fields besides this reference, so
     * every caller shares one stateless object.
     */
    public static StoreService getInstance()
    {
        if (storeService == null)
        {
            storeService = new StoreService();
        }

        return storeService;
    }

    public CancellableTask findStoresFromCurrentLocation(AsyncCallback cb)
    {
        FindStoresFromCurrentLocationTask task;

        try
        {
            //create and execute task
            task = new FindStoresFromCurrentLocationTask(cb);
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
            // execute returns at once; doInBackground runs on a worker thread, and the callback
            // fires later from onPostExecute.
            task.execute(parameters);
        }
        catch (Exception ex)
        {
            RBError error = new RBError(ex);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put("error", error);
            // On a setup failure the callback runs synchronously, before this method returns null.
            // Callers must cope with completion arriving before they hold a task reference.
            cb.onComplete(taskResult);
            task = null;
        }

        return task;
    }

    public CancellableTask findStoresNearAddress(String address, AsyncCallback cb)
    {
        FindStoresNearAddressTask task;

        try
        {
            //create and execute task
            task = new FindStoresNearAddressTask(cb);
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
            parameters.put("address", address);
            task.execute(parameters);
        }
        catch (Exception ex)
        {
            RBError error = new RBError(ex);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put("error", error);
            // Same synchronous error path as findStoresFromCurrentLocation: the callback runs
            // first, then null is returned.
            cb.onComplete(taskResult);
            task = null;
        }

        return task;
    }

    public CancellableTask findStoresWithIds(List<Integer> ids, AsyncCallback cb)
    {
        FindStoresWithIDsTask task;

        try
        {
            //create and execute task
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
            // The key name must match what FindStoresWithIDsTask reads, "storeIDs", including its
            // case.
            parameters.put("storeIDs", ids);
            task = new FindStoresWithIDsTask(cb);
            task.execute(parameters);
        }
        catch (Exception ex)
        {
            RBError error = new RBError(ex);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put("error", error);
            cb.onComplete(taskResult);
            task = null;
        }

        return task;
    }

    /**
     * Wraps the single ID in a one-element list, so the callback still receives a "stores" list
     * rather than a lone Store.
     */
    public CancellableTask findStoreWithId(int id, AsyncCallback cb)
    {
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(id);

        return findStoresWithIds(ids, cb);
    }

    //region Utility methods

    protected ArrayList<Store> parseStores(JSONArray data) throws Exception
    {
        //parse the JSON
        RBLogger.d(this, "BEGIN parsing stores JSON");
        // Jackson parses the array's string form into a List<Store>. The cast to ArrayList relies
        // on Jackson creating an ArrayList for a List target, which is its default.
        ArrayList<Store> stores = (ArrayList<Store>) RedboxApplication.mapper.readValue(data.toString(), new TypeReference<List<Store>>(){});
        RBLogger.d(this, "END parsing stores JSON");

        //sort the stores closest to furthest away
        Collections.sort(stores, new Comparator<Store>()
        {
            @Override
            public int compare(Store store1, Store store2)
            {
                // If either store has no proximity the pair compares as 0, and the stable merge
                // sort in Collections.sort leaves their relative order unchanged. For distances
                // 3.2 and 1.5, compareTo is positive, so the 1.5 store is placed first.
                int result = 0;
                if (store1.getProximity() != null && store2.getProximity() != null)
                {
                    Double dist1 = store1.getProximity().getDist();
                    Double dist2 = store2.getProximity().getDist();
                    result = dist1.compareTo(dist2);
                }
                return result;
            }
        });

        return stores;
    }

    //endregion
}
