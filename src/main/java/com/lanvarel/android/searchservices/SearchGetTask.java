/*
 * Runs one search query through SearchProxy and turns the proxy's JSON reply into a result map for
 * the task's callback. doInBackground only delegates to execute, which does all the work. The map
 * starts with "reuslt" set to "failure" and is switched to "success" only when a non-empty results
 * array is parsed; every other outcome adds an "error" entry holding an RBError. If the task was
 * cancelled by the time the proxy returns, null is returned instead of a map.
 */
package com.lanvarel.android.searchservices;

import android.text.TextUtils;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.SearchResult;
import com.lanvarel.android.proxies.SearchProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchGetTask extends BaseAsyncTask {

    private String mQuery;

    public SearchGetTask(String query, AsyncCallback callback) {
        super(callback);
        mQuery = query;
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        return execute();
    }

    public Map<String, Object> execute() {
        Map<String, Object> taskResult = new HashMap<String, Object>();

        try {
            // Set first so that every early exit, including the exception path, reports failure;
            // only the branch that stores results overwrites it.
            taskResult.put("reuslt", "failure");
            SearchProxy proxy = new SearchProxy(null);
            RBLogger.d(this, "Begin search task");
            Map<String, Object> proxyResult = proxy.getSearch(mQuery);
            RBLogger.d(this, "End search task");


            // Cancellation is checked only after the proxy call has returned, so a cancelled task
            // still waits for that call and then hands back null rather than a map.
            if (this.isCancelled()) {
                taskResult = null;
            } else {
                RBError error = (RBError) proxyResult.get("error");
                if (error != null) {
                    taskResult.put("error", error);
                } else {
                    String data = (String) proxyResult.get("data");
                    if (TextUtils.isEmpty(data)) {
                        error = new RBError("Proxy did not return data", -999);
                        taskResult.put("error", error);
                    } else {
                        JSONObject jSONObject = new JSONObject(data);
                        // A reply whose success flag is false becomes an RBError built from the
                        // reply's message and errorCode fields.
                        if (!jSONObject.getBoolean("success")) {
                            error = new RBError("Success message = " + jSONObject.getString("message"), jSONObject.getInt("errorCode"));
                            taskResult.put("error", error);
                        } else {
                            jSONObject = jSONObject.getJSONObject("data");
                            if (jSONObject == null) {
                                error = new RBError("No search data", -999);
                                taskResult.put("error", error);
                            } else {
                                // The optional general.query string is stored as a suggestion
                                // message before the results are checked, so a caller can receive
                                // it together with a "No search results" error.
                                if (jSONObject.has("general")) {
                                    JSONObject generalInfo = jSONObject.getJSONObject("general");
                                    if (generalInfo.has("query")) {

                                        String queryMessage = generalInfo.getString("query");

                                        taskResult.put("search_suggestion_message", queryMessage);
                                    }
                                }
                                JSONArray resultsArray = jSONObject.getJSONArray("results");
                                // An empty results array is reported as an error with code -999,
                                // the same code used for a reply with no data.
                                if (resultsArray == null || resultsArray.length() <= 0) {
                                    error = new RBError("No search results", -999);
                                    taskResult.put("error", error);
                                } else {
                                    taskResult.put("search_titles", SearchResult.createSetOfIdsFromJSONObject(resultsArray));
                                    taskResult.put("reuslt", "success");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a JSON parse error or a missing key, ends up here as the
            // error entry, while the status stays "failure".
            RBError error = new RBError(ex);
            taskResult.put("error", error);
        }

        return taskResult;
    }
}
