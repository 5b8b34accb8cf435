/*
 * Runs one locker search for the page number in params[0], using a RedboxDigitalProxy built from
 * its "url", and returns the proxy's map after processResponse.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class SearchLockerTask extends CSGTask {

	public SearchLockerTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> p 	= params[0];
		String url 				= (String) p.get("url");
		// PageNumber must be a non-null Integer; unboxing a missing one throws before any request
		// is made.
		int pageNumber          = (Integer) p.get("PageNumber");
		
		RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);
		
		RBLogger.d(this, "Begin Search Locker Request");
		
		Map<String, Object> result = csgProxy.searchLocker(pageNumber);

		RBLogger.d(this, "End Search Locker Request");
		
		return processResponse(result);
	}
}
