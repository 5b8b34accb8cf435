/*
 * Runs the loyalty opt-in submit request off the caller's thread: MarketingService passes a
 * parameter map whose "url" entry builds a MarketingProxy, and the proxy's result map becomes this
 * task's result.
 */
package com.lanvarel.android.marketingservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.MarketingProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * For use by MarketingService ONLY, for LoyaltyOptInSubmit call
 */
public class LoyaltyOptInSubmitTask extends BaseAsyncTask {

    public LoyaltyOptInSubmitTask(AsyncCallback cb) {
        super(cb);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {

        String url = (String) params[0].get("url");

        MarketingProxy mr = new MarketingProxy(url);
        RBLogger.d(this, "Begin LoyalityOptInSubmit Request");
        Map<String, Object> result = mr.loyaltyOptInSubmit();
        RBLogger.d(this, "End LoyalityOptInSubmit Request");
        // A task cancelled while the request was running yields null rather than the response.
        if (isCancelled()) {
            result = null;
        }
        return result;
    }
}
