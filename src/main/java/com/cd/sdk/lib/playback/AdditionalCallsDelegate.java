/*
 * Routes the outcome of a stacked web-service call holding a view-content request and a
 * media-metadata request, keyed by PlayerHelper's request keys, to ContentInfoAndLicenseHelper's
 * static handlers or to the MediaInitializationDelegate callback. Full success passes both
 * responses on with SUCCESS. Partial and total failure choose a handler by which keys carry
 * faults, and a fault under the "NetworkFailure" key is reported as a network failure. The failure
 * and error paths check the helper's cancelled flag first and report onCancel instead; the success
 * path does not check it.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import java.util.Map;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.json.StackedJsonClientDelegate;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Stacked-call delegate that shares the initialization helper's state (cancelled flag, log tag,
 * request args) and reports to the same callback the helper uses.
 */
final class AdditionalCallsDelegate extends StackedJsonClientDelegate {

	private MediaInitializationDelegate delegate;
	private ContentInfoAndLicenseHelper helper;
	
	AdditionalCallsDelegate(ContentInfoAndLicenseHelper helper, Context context, MediaInitializationDelegate callback){
		super(context);
		this.helper = helper;
		this.delegate = callback;
	}
	
	@Override
	public final void OnRequestSuccessful(StackedResponseBase responses) {
		CDLog.d(helper.logTag, "Additional calls for content playback initialization completed successfully.");
		
		// Both bundled responses go on together, with the product and pricing plan ids taken from
		// the helper's request args.
		ContentInfoAndLicenseHelper.handleContentResponses(helper, responses.bundledResponses.get(PlayerHelper.VIEW_CONTENT_REQUEST_KEY), responses.bundledResponses.get(PlayerHelper.MEDIA_METADATA_REQUEST_KEY), helper.requestArgs.productId, helper.requestArgs.pricingPlanId, delegate, MediaInitializationDelegate.MediaInitializationStates.SUCCESS);
	}

    @Override
    public final void OnPartialSuccess(StackedResponseBase responses) {
    	CDLog.e(helper.logTag, "Additional calls for content playback initialization partially successful.");
    	
    	// A cancelled initialization reports only onCancel and ignores the individual faults.
    	if (helper.cancelled){
    		delegate.onCancel(null);
    	}else{
	    	WebServiceException viewException = responses.bundledFaults.get(PlayerHelper.VIEW_CONTENT_REQUEST_KEY);
	    	WebServiceException metaDataException = responses.bundledFaults.get(PlayerHelper.MEDIA_METADATA_REQUEST_KEY);
	    	WebServiceException networkFailure = responses.bundledFaults.get("NetworkFailure");
	    	
			// In a partial success a network fault outranks the per-request faults, so neither
			// handler runs when it is present.
			if(networkFailure != null){
	    		
				delegate.onNetworkConnectionFailed(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.FAILED, networkFailure);
								
			} else if(metaDataException != null && viewException == null){
				// View content succeeded and only metadata failed, so playback setup continues
				// through the success handler, flagged PARTIAL_SUCCESS rather than SUCCESS.
				ContentInfoAndLicenseHelper.handleContentResponses(helper, responses.bundledResponses.get(PlayerHelper.VIEW_CONTENT_REQUEST_KEY), responses.bundledResponses.get(PlayerHelper.MEDIA_METADATA_REQUEST_KEY), helper.requestArgs.productId, helper.requestArgs.pricingPlanId, delegate, MediaInitializationDelegate.MediaInitializationStates.PARTIAL_SUCCESS);
			
			} else {
				// These two checks are independent, so when both requests failed the callback can
				// receive two failure reports, first for view content and then for metadata.
				if(viewException != null){
					ContentInfoAndLicenseHelper.handleViewContentFailure(helper, viewException, delegate, MediaInitializationDelegate.MediaInitializationStates.FAILED);
				}
				if(metaDataException != null) {
					ContentInfoAndLicenseHelper.handleMediaMetadataFailure(helper, metaDataException, delegate, MediaInitializationDelegate.MediaInitializationStates.FAILED);
				}
			}
    	}
    }

    @Override
    public final void OnTotalFailure(Map<String, WebServiceException> responses) {
    	CDLog.e(helper.logTag, "Additional calls for content playback initialization failed.");
    	if (helper.cancelled){
			delegate.onCancel(null);
    	}else{
	    	WebServiceException viewException = responses.get(PlayerHelper.VIEW_CONTENT_REQUEST_KEY);
	    	WebServiceException metaDataException = responses.get(PlayerHelper.MEDIA_METADATA_REQUEST_KEY);
	    	WebServiceException networkFailure = responses.get("NetworkFailure");

	    	// Unlike the partial-success path, a metadata fault is checked before a network fault
	    	// here.
	    	if(metaDataException != null){
	    		
				ContentInfoAndLicenseHelper.handleMediaMetadataFailure(helper, metaDataException, delegate, MediaInitializationDelegate.MediaInitializationStates.FAILED);
			
			}else if(networkFailure != null){
				delegate.onNetworkConnectionFailed(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.FAILED, networkFailure);	
	    
			}else {
																	
				// Reached when neither a metadata fault nor a network fault is present;
				// viewException is null if the map holds no entry under the view-content key.
				ContentInfoAndLicenseHelper.handleViewContentFailure(helper, viewException, delegate, MediaInitializationDelegate.MediaInitializationStates.FAILED);
			}
    	}
    }
    
    @Override
     public final void OnRequestError(WebServiceException ex)
     {
    	// The base class handles the error first; only then is the callback told of cancellation
    	// or of a content-verification failure.
    	super.OnRequestError(ex);
    	if (helper.cancelled){
			delegate.onCancel(null);
    	}else{
	 		delegate.onContentVerificationFailed(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.FAILED, ex);
    	}
     }
}
