/*
 * Runs a view-content request and a media-metadata request on two threads at once and waits for
 * both. It then parses their JSON data into ViewContent.Response and
 * RetrieveMediaMetadata.Response, exposed through one Result under "data". The view-content result
 * is processed and checked first, then the media-metadata result; a parse exception becomes an
 * RBError with success false. An interrupted wait returns an error with code -999.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.CsgProxy;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sdk.contentdirect.webservice.json.JsonClientResponseParser;
import sdk.contentdirect.webservice.message.RetrieveMediaMetadata;
import sdk.contentdirect.webservice.message.ViewContent;

public class RetrieveViewContentAndMediaMetadataTask extends CSGTask {

	/**
	 * Pairs the two parsed responses so the callback gets both from the single "data" entry.
	 */
	public interface Result {
		ViewContent.Response getViewContentResponse();
		RetrieveMediaMetadata.Response getMediaMetadataResponse();
	}
	
	public RetrieveViewContentAndMediaMetadataTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(final Map<String, Object>... params) {
		final Map<String, Object> p 	= params[0];
		final String url 				= (String) p.get("url");
		// The (int) casts unbox an Integer, so productId, pricingPlanId and DeliveryCapability
		// must be present as Integer values; a missing key throws NullPointerException before any
		// request.
		final int productId 			= (int) p.get("productId");
		final int pricingPlanId 		= (int) p.get("pricingPlanId");
		final int deliveryCapability 	= (int) p.get("DeliveryCapability");
		// ContentItemId stays boxed, so a missing value reaches MediaMetadataRunnable as null
		// instead of failing here.
		final Integer contentItemId 	= (Integer) p.get("ContentItemId");
		
		final RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(url);

		RBLogger.d(this, "Begin Retrieve View Content / Media Metadata Request");
		
		// The view-content runnable gets the url and builds its own RedboxDigitalProxy; the
		// media-metadata runnable uses a CsgProxy built without a url.
		ViewContentRunnable productContextRunner = new ViewContentRunnable(url, productId, pricingPlanId, deliveryCapability);
		MediaMetadataRunnable mediaMetadataRunner = new MediaMetadataRunnable(contentItemId);
		
		Thread productContextThread = new Thread(productContextRunner);
		Thread mediaMetaDataThread = new Thread(mediaMetadataRunner);
		
		productContextThread.start();
		mediaMetaDataThread.start();
		
		Map<String, Object> result = new HashMap<String, Object>();
		
		try {
			// Both joins finish before either getResult is read, so both volatile results are set
			// by then.
			productContextThread.join();
			mediaMetaDataThread.join();
		}
		catch (InterruptedException e) {
			result.put("success", false);
			result.put("error", new RBError(e.getMessage(), -999));
			return result;
		}
		
		RBLogger.d(this, "End Retrieve View Content / Media Metadata Request");
		
		// Unlike the media-metadata result, this one passes through processResponse before its
		// keys are checked. Both the check and the later "data" read therefore use the processed
		// map.
		Map<String, Object> viewContentResult = processResponse(productContextRunner.getResult());
		if(viewContentResult.containsKey("error") || viewContentResult.containsKey("Fault")) {
			// error or fault: hand it back as processed
			return viewContentResult;
		}
		
		Map<String, Object> mediaMetadataResult = mediaMetadataRunner.getResult();
		// An "error" or "Fault" entry ends early here; anything else goes on to parsing.
		if(mediaMetadataResult.containsKey("error")) {
			return processResponse(mediaMetadataResult);
		} else if(mediaMetadataResult.containsKey("Fault")) {
			// fault: hand it back unchanged, as processResponse keeps only an "error"
			return mediaMetadataResult;
		}
		
		try {
			// Each JSONObject is turned back into a string and parsed into a typed response. A
			// missing "data" entry or a parse failure throws and is caught below.
			JSONObject vc = (JSONObject) viewContentResult.get("data");
			JsonClientResponseParser<ViewContent.Response> viewContentParser = 
					new JsonClientResponseParser<ViewContent.Response>(ViewContent.Response.class);
			final ViewContent.Response viewContentResponse = viewContentParser.fromJSONResponse(vc.toString());
			
			JSONObject md = (JSONObject) mediaMetadataResult.get("data");
			JsonClientResponseParser<RetrieveMediaMetadata.Response> mediaMetadataParser = 
					new JsonClientResponseParser<RetrieveMediaMetadata.Response>(RetrieveMediaMetadata.Response.class);
			final RetrieveMediaMetadata.Response mediaMetadataResponse = mediaMetadataParser.fromJSONResponse(md.toString());
			
			result.put("success", true);
			// The anonymous Result captures the two final parsed responses, so later calls return
			// the same objects.
			result.put("data", new Result() {
				@Override
				public ViewContent.Response getViewContentResponse() {
					return viewContentResponse;
				}

				@Override
				public RetrieveMediaMetadata.Response getMediaMetadataResponse() {
					return mediaMetadataResponse;
				}
			});
			
		} catch (Exception e) {
			RBLogger.e(this, "Creating csg view content / media metadata object!", e);
			result.put("success", false);
			result.put("error", new RBError(e));
		}

		return result;
	}

	/**
	 * Carries the arguments for one view-content call; mResult is set by the worker thread and
	 * read after join.
	 */
	private class ViewContentRunnable implements Runnable {
		private final String mUrl;
		private final int mPlanId;
		private final int mCapabilitiesId;
		private final int mId;
		private volatile  Map<String, Object> mResult;

		public ViewContentRunnable(String url, int id, int  planId, int capabilitiesId) {
			mUrl = url;
			mId  = id;
			mPlanId = planId;
			mCapabilitiesId = capabilitiesId;
		}

		@Override
		public void run() {
			java.util.Map<String, Object> vcResult;

			final RedboxDigitalProxy csgProxy = new RedboxDigitalProxy(mUrl);
			// The argument order follows the constructor: productId, pricingPlanId, then
			// DeliveryCapability.
			vcResult = csgProxy.retrieveViewContent(mId, mPlanId, mCapabilitiesId);
			mResult = vcResult;
		}
		
		public Map<String, Object> getResult() {
			return mResult;
		}
	}

	/**
	 * Carries the content item id for one media-metadata call, with the same volatile hand-off of
	 * mResult.
	 */
	private class MediaMetadataRunnable implements Runnable {
		private final Integer mId;
		private volatile  Map<String, Object> mResult;

		public MediaMetadataRunnable(Integer id) {
			mId  = id;
		}

		@Override
		public void run() {
			java.util.Map<String, Object> mmResult;
			final CsgProxy csgProxy = new CsgProxy();

			mmResult = csgProxy.retrieveMediaMetaData(mId);
			mResult = mmResult;
		}
		
		public Map<String, Object> getResult() {
			return mResult;
		}
	}
}
