/*
 * Geocodes a free-text address with GoogleMapsProxy, then queries the store web service around the
 * resulting coordinates. The address and host URL come from the first parameter map. A geocoding
 * error or a store request error ends the run with "error", and a geocode miss is reported as
 * "locationFound" set to false. On success the map holds "stores", sorted by
 * StoreService.parseStores, and "location", an android Location built from the geocoded latitude
 * and longitude. Cancellation is checked once, after the store request, and a cancelled run
 * returns null.
 */
package com.lanvarel.android.storeservices;

import android.location.Location;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.proxies.GoogleMapsProxy;
import com.lanvarel.android.proxies.StoreProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class FindStoresNearAddressTask extends BaseAsyncTask
{
    public FindStoresNearAddressTask(AsyncCallback callback)
    {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params)
    {
        Map<String, Object> taskResult = new HashMap<String, Object>();

        // The whole body, including reading params[0], is inside the try block, so a missing
        // parameter map becomes an "error" entry instead of an uncaught exception.
        try
        {
            //get parameters
            Map<String, Object> parameters = params[0];
            String address = (String)(parameters.get("address"));
            String url = (String)(parameters.get("url"));

            //
            // geocode the address
            //

            //call geocode
            RBLogger.d(this, "BEGIN Geocode request");
            GoogleMapsProxy googleProxy = new GoogleMapsProxy();
            Map<String, Object> googleResult = googleProxy.geocode(address);
            RBLogger.d(this, "END Geocode request");

            //any errors with geocoding?
            RBError error = (RBError)(googleResult.get("error"));
            if (error != null)
            {
                taskResult.put("error", error);
            }
            else
            {
                //did we find a location?
                Boolean locationFound = (Boolean)(googleResult.get("locationFound"));
                // Only an explicit false counts as a miss; if "locationFound" is absent, the code
                // goes on to read the coordinates.
                if (locationFound != null && !locationFound)
                {
                    taskResult.put("locationFound", false);
                }
                else //location was found
                {
                    // These casts unbox Double values, so an absent latitude or longitude throws
                    // NullPointerException, which the catch below turns into an "error".
                    double lat = (Double)(googleResult.get("latitude"));
                    double lng = (Double)(googleResult.get("longitude"));

                    //
                    // find stores near the location
                    //

                    StoreProxy storeProxy = new StoreProxy(url, null);
                    RBLogger.d(this, "BEGIN load stores request");
                    // Blocking store request made with the geocoded point and the same fixed
                    // arguments, 50 and 20, that the current-location task uses.
                    Map<String, Object> proxyResult = storeProxy.loadStores(50, lat, lng, 20);
                    RBLogger.d(this, "END load stores request");

                    //any errors?
                    error = (RBError)(proxyResult.get("error"));

                    //don't parse if user cancelled
                    if (isCancelled())
                    {
                        // Cancellation is tested before the request error, so a cancelled task
                        // returns null even when the store request failed.
                        taskResult = null;
                    }
                    else
                    {
                        if (error != null)
                        {
                            taskResult.put("error", error);
                        }
                        else
                        {
                            //get the JSON data
                            JSONArray data = (JSONArray)(proxyResult.get("data"));
                            // An empty array is reported as an error with code -999, so callers
                            // never receive an empty store list.
                            if (data == null || data.length() <= 0)
                            {
                                error = new RBError("Proxy did not return data", -999);
                                taskResult.put("error", error);
                            }
                            else
                            {
                                //parse the stores
                                ArrayList<Store> stores = StoreService.getInstance().parseStores(data);

                                //create mLocation
                                Location location = new Location("GoogleMaps");
                                // The Location carries the geocoded point, so callers receive the
                                // coordinates the stores were searched around together with the
                                // list.
                                location.setLatitude(lat);
                                location.setLongitude(lng);

                                taskResult.put("stores", stores);
                                taskResult.put("location", location);
                            }
                        }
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
