/*
 * Builds the ordered set of top title IDs from the configured top-20 collection on the shared
 * Whiteboard, or from the proxy's product rankings when that collection is unusable. The set is
 * returned under "data" and also stored with setOverallTopTitles, so other readers of the
 * Whiteboard see the same list. A proxy error or a missing data array returns early with only
 * "error" set and leaves the Whiteboard unchanged.
 */
package com.lanvarel.android.productservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.ProductProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadTopTitlesTask extends BaseAsyncTask {
	private static final String ERROR = "error";

	public LoadTopTitlesTask(AsyncCallback parentCallback) {
		super(parentCallback);
	}

	/**
	 * Fills ids in place. It returns true only when a nonzero collection ID is configured and its
	 * collection exists, is displayable and has a title list; otherwise ids is untouched and it
	 * returns false.
	 */
	private boolean getTop20FromCollectionData(Set<Integer> ids) {
		boolean found = false;
		
		Whiteboard wb = Whiteboard.getInstance();

		int collId = wb.getConfig().getTop20CollectionId();
		if (collId != 0) {  // if collection id = 0 then, a collection doesn't exist
			IProductCollection collection = wb.getCollectionForCollectionId(collId);
			
			if (collection != null && collection.isDisplayable()) {
				List<Integer> titleIDs = collection.getTitles();
				if (titleIDs != null) {
					// Clearing first makes the set hold exactly the collection's titles, in list
					// order.
					ids.clear();
					ids.addAll(titleIDs);
					found = true;
				}
			}
		}
		
		return found;
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();

		// A repeated ID is kept once, at its first position.
		Set<Integer> ids = new LinkedHashSet<Integer>();  // To guarantee insertion order
		if (!getTop20FromCollectionData(ids)) {
			// Get the parameters
			Map<String, Object> parameters = params[0];
			String url = (String) parameters.get("url");
	
			ProductProxy proxy = new ProductProxy(url, null);
			Map<String, Object> proxyResult = proxy.getProductRankings();
	
			// Cancellation is checked only on the network path; the collection path always runs to
			// the end.
			if (isCancelled()) {
				return null;
			}
	
			RBError error = (RBError) proxyResult.get(ERROR);
			if (error != null) {
				taskResult.put(ERROR, error);
				return taskResult;
			}
	
			JSONArray data = (JSONArray) proxyResult.get("data");
			if (data == null) {
				RBError noDataError = new RBError("Proxy did not return data", -999);
				taskResult.put(ERROR, noDataError);
				return taskResult;
			} else {
				RBLogger.d(this, "BEGIN parsing titles JSON");
				// A JSON error stops parsing at the bad entry but keeps the IDs read so far; if
				// entry 3 lacks "ID", entries 0 to 2 are still returned.
				try {
					// Iterate through the JSON
					for (int i = 0; i < data.length(); i++) {
						// Get the ID and add it to the list.
						int id = data.getJSONObject(i).getInt("ID");
						ids.add(id);
					}
				} catch (JSONException e) {
					RBLogger.e("LoadTopTitlesTask", e.toString());
				}
				RBLogger.d(this, "END parsing titles JSON");
			}
		}
		// Also reached after a partial or empty parse, so the Whiteboard can receive an empty or
		// partial set.
		taskResult.put("data", ids);
		Whiteboard.getInstance().setOverallTopTitles(ids);

		return taskResult;
	}
}
