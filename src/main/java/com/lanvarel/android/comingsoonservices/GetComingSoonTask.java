/*
 * Fetches the coming-soon ids in the background and turns the proxy response into a result map.
 * The map holds an "error" on failure, or "reuslt" success with the JSONArray under "ids".
 */
package com.lanvarel.android.comingsoonservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.ComingSoonProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class GetComingSoonTask extends BaseAsyncTask {
	public GetComingSoonTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		
		String url = (String)params[0].get("url");
		ComingSoonProxy comingSoonProxy = new ComingSoonProxy(url);
		
		RBLogger.d(this, "Begin Get Coming Soons Request");
		Map<String, Object> result = comingSoonProxy.getComingSoon();
		RBLogger.d(this, "End Get Coming Soon Request");
		
		// Cancellation yields a null result even though the request has already run.
		if (this.isCancelled()) {
			taskResult = null;
		}
		else {
			RBError error = (RBError)result.get("error");
			if (error != null) {
				// On error only "error" is set; no failure value is put under "reuslt".
				taskResult.put("error", error);
			}
			else {				
				JSONArray data = (JSONArray) result.get("data");
				if (data == null) {
					// A response with neither an error nor data is still reported as an error, so
					// "ids" is present whenever "error" is absent.
					RBError notReturnedDataError = new RBError("Proxy did not return data", -999);
					taskResult.put("error", notReturnedDataError);
				}
				else {
					taskResult.put("reuslt", "success");
					taskResult.put("ids", data);
				}
			}
		}
		
		return taskResult;
	}
}
