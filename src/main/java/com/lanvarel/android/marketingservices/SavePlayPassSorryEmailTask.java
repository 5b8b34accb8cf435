/*
 * Runs the Play Pass sorry-email save request in the background: the "url" entry of the map from
 * MarketingService builds a MarketingProxy, whose result map is returned as the task's result.
 */
package com.lanvarel.android.marketingservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.MarketingProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * For use by MarketingService ONLY, for SavePlayPassSorryEmail call
 */
public class SavePlayPassSorryEmailTask extends BaseAsyncTask {

	public SavePlayPassSorryEmailTask(AsyncCallback cb) {
		super(cb);
	}
	
    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        String url = (String)params[0].get("url");

        MarketingProxy mr = new MarketingProxy(url);
        RBLogger.d(this, "Begin SavePlayPassSorryEmail Request");
        Map<String, Object> result = mr.savePlayPassSorryEmail();
        RBLogger.d(this, "End SavePlayPassSorryEmail Request");
        // Cancellation during the request discards the response, so the task yields null.
        if (isCancelled()) {
            result = null;
        }
        return result;
    }
}
