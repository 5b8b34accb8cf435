/*
 * Background task that submits a checkout for a product and pricing plan, using a payment
 * instrument and a coupon code. The proxy's reply goes through processResponse, and clean results
 * are then marked successful.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import org.json.JSONObject;

public class DigitalCheckoutSubmitTask extends CSGTask {

    public DigitalCheckoutSubmitTask(AsyncCallback callback) {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        Map<String, Object> passedParams = params[0];
        String baseUrl = (String) passedParams.get("url");
        // "PaymentInstrumentId", "productId" and "pricingPlanId" must be Integers in params[0],
        // and a missing one throws from the unboxing cast. An absent couponCode simply becomes
        // null and is passed to the proxy as it is.
        int PaymentInstrumentId = (int) passedParams.get("PaymentInstrumentId");
        int productId = (int) passedParams.get("productId");
        int pricingPlanId = (int) passedParams.get("pricingPlanId");
        String couponCode = (String) passedParams.get("couponCode");


        RedboxDigitalProxy proxy = new RedboxDigitalProxy(baseUrl);

        RBLogger.d(this, "Begin Retrieve View Content Request");
        Map<String, Object> proxyResult = proxy.digitalCheckoutSubmit(PaymentInstrumentId, productId, pricingPlanId, couponCode);
        RBLogger.d(this, "End Retrieve Product Context Request");

        proxyResult = processResponse(proxyResult);
        // a cancelled task yields no result
        if (proxyResult != null && !proxyResult.containsKey("error")&&!proxyResult.containsKey("Fault")){
            // A null result from a cancelled task, an error map or a fault map skips this step. A
            // "data" value that is not a JSONObject turns the result into success false with an
            // RBError.
            try{
                JSONObject pcData = (JSONObject)proxyResult.get("data");
                proxyResult.put("success", true);
                proxyResult.put("data", pcData);
            }catch(Exception e){
                RBLogger.e(this, "Creating csg product context object!", e);
                proxyResult.put("success", false);
                proxyResult.put("error", new RBError(e));
            }
        }
        return proxyResult;
    }
}
