/*
 * Searches products by the text in params[0] "SearchString", using a RedboxDigitalProxy built from
 * its "url", and returns the proxy's map after processResponse.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class SearchProductsByCriteraTask extends CSGTask {

	public SearchProductsByCriteraTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> p 	= params[0];
		String url 				= (String) p.get("url");
		// The search text is passed on exactly as given; a missing key reaches the proxy as null.
		String critera          = (String) p.get("SearchString");
		
		RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);
		
		RBLogger.d(this, "Begin Search Products By Critera Request");
		
		Map<String, Object> result = csgProxy.digitalSearchProductByString(critera);

		RBLogger.d(this, "End Search Products By Critera Request");
		
		return processResponse(result);
	}
}
