/*
 * Fetches a product's context from the digital service and its metadata from CSG at the same time
 * on two worker threads, waits for both, and merges them into a RedboxMergedProduct returned under
 * "data" with "success" true. If the product-context call fails, its processed result is returned
 * as it is. Otherwise a metadata "error", an interruption or a parsing failure produces an error
 * result. The merged Genre is rebuilt from the metadata categories, filtered against the
 * configured digital genres and deduplicated. A static helper lets activities check such a result
 * and show an alert.
 */
package com.lanvarel.android.digital.services;

import android.app.Activity;

import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.base.RBBaseAppCompatActivity;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.CsgProxy;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.contentdirect.webservice.json.JsonClientResponseParser;
import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;

/**
 * 
 * RetrieveProductContextTask: Retrieve Product Context Task
 * 
 */
public class RetrieveProductContextTask extends CSGTask {

	private class ProductContextRunnable implements Runnable
	{
		/**
		 * Written on the worker thread and read by doInBackground only after join, so the value
		 * seen is the finished response.
		 */
		private volatile Map<String, Object> mResult;
		
		private final String mUrl;
		private final long mId;
		
		public ProductContextRunnable(String url, long id)
		{
			mUrl = url;
			mId = id;
		}
		
		public void run() 
		{
			//Call digital service to retrieve product context information
			mResult = new RedboxDigitalProxy(mUrl).retrieveProductContext(mId);
		}
		
		public Map<String, Object> getResult()
		{
			return mResult;
		}
	}
	
	
	/**
	 * Runnable that retrieves the product metadata from CSG
	 */
	private class MetadataProductContextRunnable implements Runnable
	{
		private volatile Map<String, Object> mResult;
		
		private final long mId;
		
		public MetadataProductContextRunnable(long id)
		{
			mId = id;
		}
		
		public void run() 
		{
			mResult = new CsgProxy().retrieveMetaDataProductContext(mId);
		}
		
		public Map<String, Object> getResult()
		{
			return mResult;
		}
	}
	
	/**
	 * Casts the result to a map and checks "error" before "Fault", so when both are present the
	 * RBError message is shown. An alert appears only for the two base activity types; for any
	 * other activity, or null, nothing is shown, but false is still returned.
	 */
	public static boolean retrieveProductContextCallDoesNotHaveError(Activity activity, Object resultObject) {
		boolean callSucceeded = true;
		String errorTxt = null;
		Map<String, Object> result = (Map<String, Object>) resultObject;
		if(result.containsKey("error")) {
			RBError csgError = (RBError) result.get("error");
			errorTxt = csgError.getErrorMessage();
			callSucceeded = false;
		} else if (result.containsKey("Fault")) {
			Fault redboxDigitalServiceFault = Fault.createFromJSONString(result.get("Fault").toString());
			errorTxt = redboxDigitalServiceFault.getMessage();
			callSucceeded = false;
		}
		if ( !callSucceeded ) {
			if (activity instanceof RBBaseActivity) {
				((RBBaseActivity) activity).showAlertDialog(errorTxt);
			} else if (activity instanceof RBBaseAppCompatActivity) {
				((RBBaseAppCompatActivity) activity).showAlertDialog(errorTxt);
			}
		}
		return callSucceeded;
	}
	
    /**
     * 
     * Initializes the task with a callback method
     *
     * @param callback The callback to invoke staring the task
     */
    public RetrieveProductContextTask(AsyncCallback callback) {
        super(callback);
    }

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... parameters) {
		
		Map<String, Object> productContextMap = parameters[0];
		
		String url = (String)productContextMap.get("url");
		long productId = (Long)productContextMap.get("productId");
		
		//Get the interface object
		RedboxDigitalProxy instanceRDP = new RedboxDigitalProxy(url);
		
		//Call digital service to retrieve product context information
		RBLogger.d(this, "Begin Retrieve Product Context Request");
		
		// Both requests run on plain threads so the two network calls overlap, while the task's
		// own background thread waits for both.
		ProductContextRunnable pcrunner = new ProductContextRunnable(url, productId);
		MetadataProductContextRunnable mdpcrunner = new MetadataProductContextRunnable(productId);
		
		Thread t1 = new Thread(pcrunner);
		Thread t2 = new Thread(mdpcrunner);
		
		t1.start();
		t2.start();
		
		Map<String, Object> result = new HashMap<String, Object>();
		
		try 
		{	
			t1.join();
			t2.join();
		}
		catch (InterruptedException ex)
		{
			//Error executing thread
			result.put("success", false);
			// Interruption while waiting on either thread returns an error with code -999 and
			// discards both responses.
			result.put("error", new RBError(ex.getMessage(), -999));
			return result;
		}
		
		RBLogger.d(this, "End Retrieve Product Context Request");
		
		//Process the raw result map into parsed objects
		Map<String, Object> pcResult = processResponse(pcrunner.getResult());
		
		// Continues only when the product-context call succeeded; on "error" or "Fault" the
		// processed product-context result is returned and the metadata response is ignored.
		if(!(pcResult.containsKey("error")) && !(pcResult.containsKey("Fault")))
		{
			Map<String, Object> metadataResult =  mdpcrunner.getResult();
			//If metadata failed, stop here
			if(metadataResult.containsKey("error")) {
				// Only "error" is checked on the raw metadata map, and only on this path is that
				// map passed through processResponse.
				result = processResponse(metadataResult);
				return result;
			}
			
			try
			{
				//Acquire product context instance
				JSONObject pcJSON = ((JSONObject)pcResult.get("data"));
				
				//Wrap JSON to make parser happy
				JSONObject productContext = new JSONObject();
				// The parser expects the context under a "ProductContext" key, so the bare object
				// is wrapped.
				productContext.put("ProductContext", pcJSON);
				
				//Create the service call wrapper
				JsonClientResponseParser<RetrieveProductContext.Response> parser = new JsonClientResponseParser<RetrieveProductContext.Response>(RetrieveProductContext.Response.class);
				RetrieveProductContext.Response csgProductContext = (RetrieveProductContext.Response) parser.fromJSONResponse(productContext.toString());

				//Get metadata information
				JSONObject mdJSON = (JSONObject)metadataResult.get("data");
				JsonClientResponseParser<RetrieveProductMetadata.Response> mparser = new JsonClientResponseParser<RetrieveProductMetadata.Response>(RetrieveProductMetadata.Response.class);
				RetrieveProductMetadata.Response mdResponse = (RetrieveProductMetadata.Response) mparser.fromJSONResponse(mdJSON.toString());
				
				//Merge the responses
				RedboxMergedProduct mergedProduct = new RedboxMergedProduct(mdResponse, csgProductContext);
				
				//Build the genre string from the metadata categories
				String genreStr = "";
				JSONArray jArray;
				// getJSONObject throws when "Product" is absent, and the catch below turns that
				// into an error result.
				JSONObject singleProduct = mdJSON.getJSONObject("Product");
				if (singleProduct != null) {
					jArray = singleProduct.optJSONArray("Categories");
					if (jArray != null && jArray.length() > 0) {
						JSONObject row;
						for (int i=0; i < jArray.length(); i++) {
							row = jArray.getJSONObject(i);
							// Example: categories Drama, Action, Drama build
							// "--Drama--Action--Drama". Cutting the leading separator gives
							// "Drama--Action--Drama", and deDup then yields "Drama, Action" if
							// both are configured genres.
							genreStr = genreStr + "--"+row.getString("Name");
						}
						//cut the first "--"
						genreStr = genreStr.substring(2, genreStr.length());
						genreStr=deDup(genreStr);
					}
				}
				// With no categories the Genre is set to the empty string.
				mergedProduct.getProductMetadata().Genre=genreStr;
				
				// Expired is copied only when the context JSON carries it; otherwise the merged
				// product keeps its own value.
				if(pcJSON.has("Expired"))
					mergedProduct.setExpired(pcJSON.optBoolean("Expired"));
				
				//Save the merged product
				result.put("success", true);
				result.put("data", mergedProduct);
			}
			catch (Exception ex)
			{
				//Error creating SDK object
				RBLogger.e(this, "Creating csg product context object!", ex);
				result.put("success", false);
				result.put("error", new RBError(ex));
			}
			
			//Send back result
			return result;
		}
		
		//Send back result
		return pcResult;
	}

	/**
	 * Splits on "--", keeps only names found in the configured digital-genre list, and drops
	 * repeats while keeping first-seen order. The remaining names are joined with ", ". Matching
	 * is exact and case-sensitive, and unlisted names are dropped, so the result can be empty.
	 */
	public String deDup(String s){
		final String separator = "--";

		List<String> l = Arrays.asList(s.split(separator));
		List<String> dedup = new ArrayList<String>();

		List<String> genereList=Whiteboard.getInstance().getConfig().getDigitalGenres();
		for(String str :l) {
			if (genereList.contains(str))
				if(!dedup.contains(str))
					dedup.add(str);
		}

		StringBuffer st = new StringBuffer();
		int i=0; 

		int sz =dedup.size();
		for(String str : dedup){ 
			st.append(str); i++; 
			// The counter adds the separator only between items, never after the last.
			if(i<sz) st.append(", ");
		}

		return st.toString();
	}
}
