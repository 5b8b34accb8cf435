/*
 * Sends an unregister-device request through a RedboxDigitalProxy built from params[0] "url" and
 * returns the proxy's map after processResponse.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class UnregisterMobileTask extends CSGTask {

	public UnregisterMobileTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> p 	= params[0];
		// Only "url" is read; the request itself takes no arguments from the params.
		String url 				= (String) p.get("url");
		
		RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);
		
		RBLogger.d(this, "Begin Unregister Device Request");
		
		Map<String, Object> result = csgProxy.unregisterDevice();

		RBLogger.d(this, "End Unregister Device Request");
		
		return processResponse(result);
	}
}
