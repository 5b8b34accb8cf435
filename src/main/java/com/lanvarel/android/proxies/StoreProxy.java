package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         Loads store data from the store API. The result is either an error or
 *         the list of stores.
 */
public class StoreProxy extends RBProxy {

    /** Store API resource. */
    private static final String STORE_API_RESOURCE = "api/Store/GetStores/";

    /** Key for the store filters group. */
    private static final String STORE_FILTERS_KEY = "filters";

    /** Key for a list of stores to load. */
    private static final String STORE_IDS = "ids";

    /** Key for checking if stores should have their inventory checked. */
    private static final String STORE_INVENTORY = "inventory";

    /** Key for getting local stores. */
    private static final String STORE_LATITUDE = "lat";

    /** Key for getting local stores. */
    private static final String STORE_LONGITUDE = "lng";

    /**
     * Key for the desired maximum number of stores results. This needs to be part of the
     * {@link #STORE_RESULT_OPTIONS_KEY} group.
     */
    private static final String STORE_MAX_STORES = "max";

    /**
     * Key used for requesting store profiles returned in services request responses. This needs to
     * be part of the {@link #STORE_RESULT_OPTIONS_KEY} group.
     */
    private static final String STORE_PROFILE = "profile";

    /** Key used for requesting store proximity. */
    private static final String STORE_PROXIMITY = "proximity";

    /**
     * Key for the radius of the API call. This needs to be
     * part of the {@link #STORE_PROXIMITY} group.
     */
    private static final String STORE_RADIUS = "radius";

    /** Key for the store request result options group. */
    private static final String STORE_RESULT_OPTIONS_KEY = "resultOptions";

    /**
     * Request parameter for returning store information about the selling of games. This need to
     * be part of the {@link #STORE_RESULT_OPTIONS_KEY} group.
     */
    private static final String STORE_SELL_GAMES = "gamesForSale";

    /**
     * Key used for requesting store status returned in services request responses. This need to
     * be part of the {@link #STORE_RESULT_OPTIONS_KEY} group.
     */
    private static final String STORE_STATUS = "status";

    /**
     * Root constructor: {@link RBProxy#RBProxy(String)}.
     * 
     * @param rootURL
     *            The API root, usually read out of the resources.
     */
    public StoreProxy(final String rootURL, final RBProxyListener listener) {
        super(rootURL, listener);
    }

    /**
     * Root constructor: {@link RBProxy#RBProxy(String)}.
     * 
     * @param rootURL
     *            The API root, usually read out of the resources.
     */
    public StoreProxy(final String rootURL) {
        super(rootURL);
    }

    /**
     * Retrieve a list of stores, using the supplied user location.
     * 
     * @param radius
     *            The radius.
     * @param latitude
     *            The latitude.
     * @param longitude
     *            The longitude.
     * @param max
     *            The maximum number of store results.
     * @return The result of the API request.
     */
    public Map<String, Object> loadStores(final int radius, final double latitude,
            final double longitude, final int max) {
        // create the values needed to build up the request object
        JSONObject proximityObject = new JSONObject();
        JSONObject filtersObject = new JSONObject();
        JSONObject resultOptionsObject = new JSONObject();
        JSONObject requestObject = new JSONObject();

        // execute the request
        Map<String, Object> results;
        try {
            // JSONObject.put throws JSONException for a NaN or infinite double, so a bad latitude
            // or longitude ends in the catch below and no request is sent.
            proximityObject.put(STORE_LATITUDE, latitude);
            proximityObject.put(STORE_LONGITUDE, longitude);
            proximityObject.put(STORE_RADIUS, radius);

            // build the payload attributes
            filtersObject.put(STORE_PROXIMITY, proximityObject);

            // Only the location search sends a result cap; the ID search omits "max".
            resultOptionsObject.put(STORE_MAX_STORES, max);
            resultOptionsObject.put(STORE_PROFILE, true);
            resultOptionsObject.put(STORE_STATUS, true);
            resultOptionsObject.put(STORE_PROXIMITY, true);
            resultOptionsObject.put(STORE_INVENTORY, true);
            resultOptionsObject.put(STORE_SELL_GAMES, true);

            // build the payload
            requestObject.put(STORE_FILTERS_KEY, filtersObject);
            requestObject.put(STORE_RESULT_OPTIONS_KEY, resultOptionsObject);

            // execute the request
            results = this.executeAPIRequest(STORE_API_RESOURCE, requestObject);
        } catch (JSONException e) {
            // Only payload-building errors are caught here. They are logged and returned under
            // "error" in the same shape as API failures.
            RBLogger.e(this, "Failed to load stores", e);
            results = new HashMap<String, Object>();
            RBError error = new RBError(e);
            results.put("error", error);
        }

        // return
        return results;
    }

    /**
     * Retrieve a list of stores, using the supplied list of store IDs.
     * 
     * @param ids
     *            The {@link List} of store IDs.
     * @return The list of stores from the API response.
     */
    public Map<String, Object> loadStores(final List<Integer> ids) {
        // more variables needed for building the payload
        Map<String, Object> results;

        // execute the request
        try {
            JSONObject resultOptionsObject = new JSONObject();
            resultOptionsObject.put(STORE_PROFILE, true);
            resultOptionsObject.put(STORE_STATUS, true);
            resultOptionsObject.put(STORE_PROXIMITY, true);
            resultOptionsObject.put(STORE_INVENTORY, true);
            resultOptionsObject.put(STORE_SELL_GAMES, true);

            JSONObject filtersObject = new JSONObject();
            // An empty list sends an empty "ids" array, not an omitted filter.
            filtersObject.put(STORE_IDS, new JSONArray(ids));

            JSONObject requestObject = new JSONObject();
            requestObject.put(STORE_FILTERS_KEY, filtersObject);
            requestObject.put(STORE_RESULT_OPTIONS_KEY, resultOptionsObject);

            // execute the request
            results = this.executeAPIRequest(STORE_API_RESOURCE, requestObject);
        } catch (JSONException e) {
            RBLogger.e(this, "Failed to load stores", e);
            results = new HashMap<String, Object>();
            RBError error = new RBError(e);
            results.put("error", error);
        }

        // return
        return results;
    }
}
