/*
 * Runs a product search off the caller's thread and turns the proxy's JSON reply into a result map
 * for the callback. The parameter map supplies the host URL and the query string, and a
 * ProductProxy fetches the search. The task then reads an optional suggestion under general.query
 * and the "ID" of each entry under results. No data, a missing or empty results array, or any
 * thrown exception all end as an RBError under "error" instead of propagating.
 */
package com.lanvarel.android.productservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.ProductProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoSearchTask extends BaseAsyncTask {
	private static final String KEY_GENERAL = "general";
	private static final String KEY_QUERY = "query";
	private static final String KEY_RESULTS = "results";
	
	/**
	 * Public keys for the parameter map; ProductService.doSearch fills both.
	 */
	public static final String KEY_QUERY_STRING = "queryString";
	public static final String KEY_URL = "url";
	
	public DoSearchTask(AsyncCallback parentCallback) {
		super(parentCallback);
	}

	/**
	 * Expects params[0] to hold KEY_URL and KEY_QUERY_STRING. A returned map can hold both a
	 * suggestion and an error, because the suggestion is stored before results are checked.
	 */
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		
		try {
			// Get the parameters
			Map<String, Object> parameters = params[0];
			String url = (String) parameters.get(KEY_URL);
			String queryString = (String) parameters.get(KEY_QUERY_STRING);
			
			ProductProxy proxy = new ProductProxy(url, null);
			Map<String, Object> proxyResult = proxy.getProductSearch(queryString);
			
			// Checked after the blocking proxy call, so a cancelled search returns null rather
			// than a partial map.
			if (isCancelled()) {
				taskResult = null;
			} else {
				JSONObject data = (JSONObject)(proxyResult.get("data"));
				
				if (data == null) {
					RBError error = new RBError("No data returned!", -999);
					taskResult.put("error", error);
				} else {
					if (data.has(KEY_GENERAL)) {
						JSONObject general = data.getJSONObject(KEY_GENERAL);
						
						if (general.has(KEY_QUERY)) {
							String suggestionQuery = general.getString(KEY_QUERY);
							
							taskResult.put("search_suggestion_message", suggestionQuery);
						}
					}

					if (!data.has(KEY_RESULTS)) {
						RBError error = new RBError("Missing results key in response!", -999);
						taskResult.put("error", error);
					} else {
						JSONArray results = data.getJSONArray(KEY_RESULTS);
						
						if (results == null || results.length() <= 0) {
							RBError error = new RBError("No search results", -999);
							taskResult.put("error", error);
						} else {
							// LinkedHashSet keeps the server's order and drops repeats; for
							// example, IDs 5, 3, 5 become [5, 3].
							Set<Integer> titleIds = new LinkedHashSet<Integer>();
							
							JSONObject object;
							int n = results.length();
							for (int i = 0; i < n; i++) {
								object = results.getJSONObject(i);
								titleIds.add(object.getInt("ID"));
							}
							
							taskResult.put("search_titles", titleIds);
							taskResult.put("reuslt", "success");
						}
					}
				}
			}
		} catch (Exception e) {
			// Keys already stored, such as a suggestion, stay in the map next to this error; an
			// entry without an integer "ID" also ends here.
			RBError error = new RBError(e);
			RBLogger.e(this, "Exception in search call!", e);
			taskResult.put("error", error);
		}

		return taskResult;
	}
}
