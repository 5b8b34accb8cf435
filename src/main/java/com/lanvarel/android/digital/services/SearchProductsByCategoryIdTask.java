/*
 * Searches products by the category id in params[0], using a RedboxDigitalProxy built from its
 * "url", and returns the proxy's map after processResponse.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class SearchProductsByCategoryIdTask extends CSGTask {

	public SearchProductsByCategoryIdTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> p 	= params[0];
		String url 				= (String) p.get("url");
		// CategoryId must be present as an Integer; a missing value throws NullPointerException on
		// unboxing, so no request is sent.
		int categoryId          = (Integer) p.get("CategoryId");
		
		RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);
		
		RBLogger.d(this, "Begin Search Products By Category Id Request");
		
		Map<String, Object> result = csgProxy.digitalSearchProductByCategoryId(categoryId);

		RBLogger.d(this, "End Search Products By Category Id Request");
		
		return processResponse(result);
	}
}
