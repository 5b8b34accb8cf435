/*
 * Drives playback setup by sending one stacked web-service call with a view-content request and,
 * when a media id is given, a media metadata request. The calls run through CDWebServiceClient
 * with an AdditionalCallsDelegate. The static handle methods receive the helper and store the
 * responses in its Result. They then report each stage to the MediaInitializationDelegate.
 * Protected content is passed on to the ILicenseAcquirer with a LicenseAcquireDelegate. A single
 * cancelled flag is checked before the request, when responses arrive and before licensing.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationStates;
import com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationSteps;

import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.RetrieveMediaMetadata;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.Enumerations;
import sdk.contentdirect.webservice.util.WebServiceException;

public class ContentInfoAndLicenseHelper {
	/**
	 * Not static, so the static handlers reach it through the helper argument.
	 */
	final String logTag = CDLog.makeLogTag(ContentInfoAndLicenseHelper.class);

	private Context context;
	private ILicenseAcquirer licenseAcquirer;
	/**
	 * Passed to the media's getSideloadedCaptions when Result builds its caption list.
	 */
	private String requestReference = null;

	/**
	 * Left null, it becomes CONTENT_ITEM the first time a request is built.
	 */
	public Enumerations.ViewContentTypeEnum mType;

	/** The bundled request key for the request sent in the viewContent call. */
	protected static final String VIEW_CONTENT_REQUEST_KEY = "viewContent";
	
	/** The bundled request key for the request sent in the media metadata call. */
	protected static final String MEDIA_METADATA_REQUEST_KEY = "mediaMetadataRequest";

	/**
	 * Set only by cancelLicensingRequest, and nothing here sets it back to false, so a cancelled
	 * helper stays cancelled.
	 */
	boolean cancelled;
	OnDemandEstContentRequestArgs requestArgs;

	/**
	 * One Result per helper; handleContentResponses overwrites both of its responses on every
	 * call.
	 */
	Result result = new Result();

	/**
	 * Handles the responses of the stacked view content and media metadata calls.
	 */
	static void handleContentResponses(ContentInfoAndLicenseHelper helper, WebServicesResponseBase viewContentBase,
			WebServicesResponseBase mediaMetadataBase, Integer viewContentStatus, Integer mediaMetadataStatus,
			MediaInitializationDelegate mediaInitializationDelegate, Enum overallState) {
		// Both responses are stored before the cancel check, so onCancel still receives the filled
		// Result; a null metadata response leaves media null and captions null.
		ViewContent.Response viewContentResponse = (ViewContent.Response) viewContentBase;
		helper.result.media = (RetrieveMediaMetadata.Response) mediaMetadataBase;
		helper.result.viewContentResponse = viewContentResponse;

		// Cancellation takes priority even when a content URL arrived.
		if (helper.cancelled) {
			mediaInitializationDelegate.onCancel(helper.result);
		}
		else if (viewContentResponse.ContentUrl != null) {
			mediaInitializationDelegate.onContentVerificationSuccess(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.SUCCESS, helper.result);

			// A non-null, non-empty token marks the content as protected and hands off to
			// licensing instead of completing here.
			if (viewContentResponse.LicenseRequestToken != null && !viewContentResponse.LicenseRequestToken.isEmpty()) {
				CDLog.d(helper.logTag, "Acquiring license for " + viewContentResponse.ContentUrl);
				helper.acquireStreamingLicense(viewContentResponse.LicenseRequestToken, mediaInitializationDelegate);
			}
			else {
				CDLog.d(helper.logTag, "Starting unprotected playback for " + viewContentResponse.ContentUrl + "...");

				// overallState is mapped onto the completion state; any value other than SUCCESS
				// or PARTIAL_SUCCESS, IN_PROGRESS included, is reported as FAILED.
				if (overallState.equals(MediaInitializationStates.SUCCESS)) {
					mediaInitializationDelegate.onComplete(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.SUCCESS, helper.result);
				}
				else if (overallState.equals(MediaInitializationStates.PARTIAL_SUCCESS)) {
					mediaInitializationDelegate.onComplete(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.PARTIAL_SUCCESS, helper.result);
				}
				else {
					mediaInitializationDelegate.onComplete(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.FAILED, helper.result);
				}
			}
		}
		else {
			// The failure carries the view-content response's own exception so the delegate can
			// choose a message from it.
			CDLog.e(helper.logTag, "No contentUrl configured!");
			mediaInitializationDelegate.onContentVerificationFailed(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.FAILED, viewContentResponse.getException());
		}
	}

	/**
	 * Reports the failure under CONTENT_VERIFICATION first, then logs the exception text.
	 */
	static void handleViewContentFailure(ContentInfoAndLicenseHelper helper, WebServiceException exception,
			MediaInitializationDelegate mediaInitializationDelegate, Enum overallState) {
		mediaInitializationDelegate.onContentVerificationFailed(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.FAILED, exception);
		CDLog.e(helper.logTag, "Failed MergedCategories. Error occurred: " + exception.toString());
	}

	/**
	 * Uses the MEDIA_METADATA_REQUEST step so the delegate can tell a metadata failure apart from
	 * a view-content failure.
	 */
	static void handleMediaMetadataFailure(ContentInfoAndLicenseHelper helper, WebServiceException exception,
			MediaInitializationDelegate mediaInitializationDelegate, Enum overallState) {
		mediaInitializationDelegate.onContentVerificationFailed(MediaInitializationSteps.MEDIA_METADATA_REQUEST, MediaInitializationStates.FAILED, exception);
		CDLog.e(helper.logTag, "Failed MediaMetadata. Error occurred: " + exception.toString());
	}

	/**
	 * Only stores its arguments; no network call happens until requestContentWithMediaMetadata.
	 */
	public ContentInfoAndLicenseHelper(Context context, OnDemandEstContentRequestArgs requestArgs, ILicenseAcquirer licenseAcquirer, String requestReference) {
		this.context = context;
		this.requestArgs = requestArgs;
		this.licenseAcquirer = licenseAcquirer;
		this.requestReference = requestReference;
	}

	public void requestContentWithMediaMetadata(MediaInitializationDelegate mediaInitializationDelegate) {
		// When already cancelled, onCancel gets null and no request is sent.
		if (cancelled) {
			mediaInitializationDelegate.onCancel(null);
		}
		else {
			StackedRequestBase request = new StackedRequestBase();

			//create request
			if (mType == null) {
				mType = Enumerations.ViewContentTypeEnum.CONTENT_ITEM;
			}
				
			Enumerations.ViewContentTypeEnum type = mType;
			Integer productId = requestArgs.productId;
			Integer pricingPlanId = requestArgs.pricingPlanId;
			Integer deliveryCapability = requestArgs.deliveryCapability;
			String productExternalReferenceType = requestArgs.productExternalReferenceType;
			String productExternalReference = requestArgs.productExternalReference;
			Integer mediaId = requestArgs.mediaId;
			String viewContentReferenceToClose = requestArgs.viewContentReferenceToClose;
			
			ViewContent.Request viewContentRequest = ViewContent.createEmptyRequest();

			// An external reference pair wins over productId, and both parts must be non-blank;
			// failing that, productId is used only if positive, otherwise neither is set.
			if (productExternalReferenceType != null && productExternalReferenceType.trim().length() > 0 
					&& productExternalReference != null && productExternalReference.trim().length() > 0) {
	            viewContentRequest.ProductExternalReferenceType = productExternalReferenceType;
	            viewContentRequest.ProductExternalReference = productExternalReference;
	        } 
			else if (productId != null && productId.intValue() > 0) {
				viewContentRequest.ProductId = productId;
			}

            // Only positive ids are sent; null, zero or negative leaves the field unset.
            if (pricingPlanId != null && pricingPlanId.intValue() > 0) {
            	viewContentRequest.PricingPlanId = pricingPlanId;
            }

			// Here only -1 means unset, so 0 or other negative values are still sent.
			if (deliveryCapability != null && deliveryCapability != -1) {
				viewContentRequest.DeliveryCapability = deliveryCapability;
			}

			// Added to the view-content request only when positive.
			if (mediaId != null && mediaId.intValue() > 0) {
				viewContentRequest.MediaId = mediaId;
			}

			// Copied unconditionally, null included.
			viewContentRequest.ViewContentReferenceToClose = viewContentReferenceToClose;
			viewContentRequest.setType(type);
			request.bundledRequests.put(VIEW_CONTENT_REQUEST_KEY, viewContentRequest);
			
			// The metadata call is bundled only when mediaId is set and not -1; the response handler
			// then finds its result under MEDIA_METADATA_REQUEST_KEY.
			if (mediaId != null && mediaId != -1) {
				// This check excludes only -1, so a mediaId of 0 is left off the view-content
				// request but still bundles a metadata request with Id 0.
				Integer mediaID = requestArgs.mediaId;
				RetrieveMediaMetadata.Request mediaMetadataRequest = RetrieveMediaMetadata.createEmptyRequest();
				mediaMetadataRequest.Id = mediaID;
				request.bundledRequests.put(MEDIA_METADATA_REQUEST_KEY, mediaMetadataRequest);
			}
			
			// The delegate is given this helper so the responses can be routed back to the static
			// handlers above.
			AdditionalCallsDelegate additionalCallsDelegate = new AdditionalCallsDelegate(this, context, mediaInitializationDelegate);
			
			// In-progress is reported before the stacked calls are dispatched.
			mediaInitializationDelegate.onContentVerificationInProgress(MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationStates.IN_PROGRESS);
			CDWebServiceClient client = CDWebServiceClient.getInstance(context);
			client.RunStackedCalls(request, additionalCallsDelegate);

		}
	}

	/**
	 * Reads the content URL from result, so handleContentResponses must store the view-content
	 * response first.
	 */
	protected void acquireStreamingLicense(String licenseRequestToken, MediaInitializationDelegate mediaInitializationDelegate  ) {

		// Checked again because cancelLicensingRequest may have been called after the content
		// request went out.
		if (cancelled) {
			mediaInitializationDelegate.onCancel(null);
		}
		else {

			LicenseAcquireDelegate licenseDelegate = new LicenseAcquireDelegate(this, null, mediaInitializationDelegate);
			mediaInitializationDelegate.onAcquireLicenseInProgress(MediaInitializationSteps.ACQUIRING_LICENSE, MediaInitializationStates.IN_PROGRESS);
			// The URL comes from result, so it is null if no view-content response has been
			// stored.
			licenseAcquirer.acquireLicense(result.getContentUrl(), licenseRequestToken, licenseDelegate);
		}
	}

	/**
	 * An inner class, so owner can reach the helper's requestReference.
	 */
	public class Result{
		private ViewContent.Response viewContentResponse;
		private RetrieveMediaMetadata.Response media;
		private ContentInfoAndLicenseHelper owner = ContentInfoAndLicenseHelper.this;

		public ViewContent.Response getViewContentResponse() {
			return viewContentResponse;
		}
		public void setViewContentResponse(ViewContent.Response viewContentResponse) {
			this.viewContentResponse = viewContentResponse;
		}

		public RetrieveMediaMetadata.Response getMedia() {
			return media;
		}

		public void setMedia(RetrieveMediaMetadata.Response media) {
			this.media = media;
		}

		public String getContentUrl()
		{
			// Null-safe: returns null until a view-content response is stored.
			return viewContentResponse != null ? viewContentResponse.ContentUrl : null;
		}

		public List<SideloadedCaption> getSideLoadedCaptions(){
			return media != null && media.Media != null ? media.Media.getSideloadedCaptions(owner.requestReference) : null;
		}

		/**
		 * A token that is only whitespace counts as unprotected here.
		 */
		public boolean getIsProtected()
		{
			return viewContentResponse == null ? false : Strings.isNotNullOrWhiteSpace(viewContentResponse.LicenseRequestToken);
		}

		public int getStartPositionSeconds()
		{
			// Returns 0 seconds when no response is stored yet.
			return ((viewContentResponse == null) ? 0 : viewContentResponse.ProgressSeconds.intValue());
		}

		/**
		 * Unlike the other getters, this reads viewContentResponse without a null check, so call
		 * it only after a response is stored.
		 */
		public String getViewContentReference() {
			return viewContentResponse.ViewContentReference;
		}
	}

	/**
	 * Does not stop calls already in flight; it takes effect at the next cancel check.
	 */
	public void cancelLicensingRequest(){
		this.cancelled = true;
	}
}
