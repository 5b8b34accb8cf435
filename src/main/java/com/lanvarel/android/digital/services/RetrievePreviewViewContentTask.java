package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import org.json.JSONObject;

import sdk.contentdirect.webservice.json.JsonClientResponseParser;
import sdk.contentdirect.webservice.message.ViewContent;

public class RetrievePreviewViewContentTask extends CSGTask {
	
	/**
	 * 
	 * Initializes the task with a callback method
	 *
	 * @param callback The callback to invoke staring the task
	 */
	public RetrievePreviewViewContentTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(
			Map<String, Object>... parameters) {
		
		Map<String, Object> contentItemContextMap = parameters[0];
		
		String url = (String)contentItemContextMap.get("url");
		// These unboxing casts run outside any try. A wrong box type, such as an Integer
		// productId, throws ClassCastException here instead of returning an error map.
		long productId = (Long)contentItemContextMap.get("productId");
		int deliveryCapabilityId = (Integer)contentItemContextMap.get("DeliveryCapability");
		int viewContentType = (Integer)contentItemContextMap.get("ViewContentType");

		//Get the interface object
		RedboxDigitalProxy instanceRDP = new RedboxDigitalProxy(url);
		
		//Call digital service to retrieve preview view content
		RBLogger.d(this, "Begin Retrieve View Content Request");
		Map<String, Object> result = instanceRDP.retrievePreviewViewContent(productId,viewContentType,deliveryCapabilityId);
		RBLogger.d(this, "End Retrieve Product Context Request");

		//Process the raw result map into parsed objects
		result = processResponse(result);
	
		/*  Converts data into content item that is wrapped inside View content object */
		if(!(result.containsKey("error")) && !(result.containsKey("Fault"))){
			// Parsing happens only when neither "error" nor "Fault" is present. Otherwise the
			// processed result is returned as is.
			try{
				JSONObject jsonProductContext = (JSONObject)result.get("data");
			
				//Create the service call wrapper
				JsonClientResponseParser<ViewContent.Response> parser = new JsonClientResponseParser<ViewContent.Response>(ViewContent.Response.class);
				ViewContent.Response csgProductContext = (ViewContent.Response) parser.fromJSONResponse(jsonProductContext.toString());
				//Always report zero progress so that the content view 
				//state can be handled at UI level 
				csgProductContext.ProgressSeconds = 0;
				
				//Save the parsed response
				result.put("success", true);
				// On success "data" changes type, from a JSONObject to a ViewContent.Response.
				result.put("data", csgProductContext);
			}
			catch (Exception ex) {
				//Error creating SDK object
				RBLogger.e(this, "Creating csg product context object!", ex);
				// On a parse failure the original JSON is still under "data", next to
				// success=false and the error.
				result.put("success", false);
				result.put("error", new RBError(ex));
			}
		}
		
		//Send back result
		return result;
	}

}
