/*
 * Sends a content-progress update built from params[0] and processes the response. It then parses
 * the JSON "data" into a ViewContent.Response that replaces the raw entry. An error or Fault left
 * after processing is returned as it is, and a parse exception is logged and recorded as success
 * false with an RBError.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import org.json.JSONObject;

import sdk.contentdirect.webservice.json.JsonClientResponseParser;
import sdk.contentdirect.webservice.message.ViewContent;

public class UpdateContentProgressTask extends CSGTask {

	public UpdateContentProgressTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(final Map<String, Object>... params) {
		final Map<String, Object> p 	= params[0];
		final String url 				= (String) p.get("url");
		final int productId 			= (int) p.get("productId");
		final int pricingPlanId 		= (int) p.get("pricingPlanId");
		// All three int values and both flags are unboxed, so each must be present with the right
		// wrapper type or the task throws before sending.
		final int progressSecconds 		= (int) p.get("ProgressSeconds");
		boolean viewingComplete 		= (Boolean) p.get("ViewingComplete");
		boolean streamingComplete 		= (Boolean) p.get("StreamingComplete");
		String viewContentReference 	= (String) p.get("ViewContentReference");
		
		RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);
		
		RBLogger.d(this, "Begin Update Content Progress Request");
		
		Map<String, Object> result = csgProxy.updateContentProgress(productId, 
				pricingPlanId, 
				progressSecconds,
				viewingComplete, 
				streamingComplete,
				viewContentReference);

		RBLogger.d(this, "End Update Content Progress Request");
		
		// The keys are checked on the processed map, and the later "data" read uses the same map.
		result = processResponse(result);
		if(result.containsKey("error") || result.containsKey("Fault")) {
			// error or fault: hand it back as processed
			return result;
		}
		
		try {
			JSONObject pc = (JSONObject) result.get("data");
			JsonClientResponseParser<ViewContent.Response> parser = 
					new JsonClientResponseParser<ViewContent.Response>(ViewContent.Response.class);
			final ViewContent.Response productContext = parser.fromJSONResponse(pc.toString());

			// These puts overwrite entries in the processed map itself, so any other keys it held
			// stay in the result.
			result.put("success", true);
			result.put("data", productContext);
		} catch (Exception e) {
			RBLogger.e(this, "Creating csg product context object!", e);
			// On failure the raw "data" entry is left in place beside success false and the error.
			result.put("success", false);
			result.put("error", new RBError(e));
		}
		
		return result;
	}
}
