/*
 * Runs a two-step media initialization: a combined view-content and media-metadata request through
 * DigitalService, then a DRM license acquisition through the injected ILicenseAcquirer. Each step
 * reports its progress, success or failure to a RedboxMediaInitializationDelegate. initialize()
 * must run first because it stores the delegate that every later callback uses. The view-content
 * callback fills the response fields that acquireLicense() later reads for the content URL and
 * license token. cancel() only sets a flag that is checked before moving on to the license step
 * and before reporting license success, so failure callbacks still fire after cancellation.
 */
package com.lanvarel.android.digital.util;

import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationStates.FAILED;
import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationStates.IN_PROGRESS;
import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationStates.SUCCESS;
import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationSteps.ACQUIRING_LICENSE;
import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION;
import static com.cd.sdk.lib.playback.MediaInitializationDelegate.MediaInitializationSteps.START_PLAYBACK;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;
import com.cd.sdk.lib.playback.ContentInfoAndLicenseHelper;
import com.cd.sdk.lib.playback.PlayerHelper;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveViewContentAndMediaMetadataTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.webservice.message.RetrieveMediaMetadata;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * A helper that performs the steps required to "play" a media asset. Consumers of this helper call
 * the initialize() method to get the media initialization working. And a cancel() method to
 * halt everything.
 *
 */
public class RedboxViewContentLicenseHelper {
	/**
	 * Built once view content succeeds, then handed to both onContentVerificationSuccess and the
	 * final onComplete.
	 */
	private ContentInfoAndLicenseHelper.Result mContentInfoAndLicenseHelperResult;
	private RetrieveMediaMetadata.Response mMediaMetadataResponse;
	private ViewContent.Response mViewContentResponse;
	private final ILicenseAcquirer mLicenseAcquirer;
	private RedboxMediaInitializationDelegate mCallbacks;

	/**
	 * Inspects the response map in a fixed order: "error" first, then "Fault", then "success" with
	 * "data". So an RBError wins even if a Fault is also present.
	 */
	private final AsyncCallback mViewContextCallback = new AsyncCallback() {
		@Override
		public void onComplete(Object result) {
			@SuppressWarnings("unchecked")
			final Map<String, Object> response = (Map<String, Object>) result;
			boolean success = false;

			if (response.containsKey("error")) {
				final RBError error = (RBError) response.get("error");
				failViewContentCall(error.getErrorMessage());
			} else if (response.containsKey("Fault")) {
				final Fault fault = Fault.createFromJSONString(response.get("Fault").toString());
				failViewContentCall(fault.getMessage());
			} else {
				// A missing "success" key leaves success false, which ends in the generic "View
				// content call failed!" message.
				if (response.containsKey("success")) {
					success = (Boolean) response.get("success");
				}
				if (success) {
					final RetrieveViewContentAndMediaMetadataTask.Result viewContentResult = (RetrieveViewContentAndMediaMetadataTask.Result) response
							.get("data");
					if (viewContentResult == null) {
						failViewContentCall("No data element returned from view content call!");
					} else {
						mViewContentResponse = viewContentResult.getViewContentResponse();
						mMediaMetadataResponse = viewContentResult.getMediaMetadataResponse();
						// Result is an inner class, so an outer ContentInfoAndLicenseHelper
						// instance is needed; all-null arguments are passed only to create that
						// instance.
						mContentInfoAndLicenseHelperResult = new ContentInfoAndLicenseHelper(null, null,
								null, null).new Result();
						mContentInfoAndLicenseHelperResult.setViewContentResponse(mViewContentResponse);
						mContentInfoAndLicenseHelperResult.setMedia(mMediaMetadataResponse);
						// Content verification success is reported even after cancel(); only the
						// move to the license step is gated.
						mCallbacks.onContentVerificationSuccess(CONTENT_VERIFICATION, IN_PROGRESS,
								mContentInfoAndLicenseHelperResult);

						if (notCancelled()) {
							onViewContentSuccessNextStep();
						}
					}
				} else {
					failViewContentCall("View content call failed!");
				}
			}
		}
	};

	/**
	 * Volatile so that a cancel() from another thread is seen by the callback threads that read
	 * it.
	 */
	private volatile boolean mCancelled = false;

	public RedboxViewContentLicenseHelper(final ILicenseAcquirer licenseAcquirer) {
		mLicenseAcquirer = licenseAcquirer;
	}

	/**
	 * Performs the initialization steps of: get view content, get media metadata and acquire license.
	 *
	 * @param helper the request object contains all the params required for view content and
	 * 		media metadata
	 */
	public void initialize(final PlayerHelper helper, final RedboxMediaInitializationDelegate callbacks) {
		// Stored before the service call because the asynchronous callback reports through it.
		mCallbacks = callbacks;
		final PlayMediaRequest request = helper.mPlayMediaRequest;

		mCallbacks.onContentVerificationInProgress(CONTENT_VERIFICATION, IN_PROGRESS);
		DigitalService.getInstance().retrieveViewContentAndMediaMetadata(
				request.productId,
				request.pricingPlanId,
				request.deliveryCapabilityId,
				request.contentItemId,
				mViewContextCallback);
	}

	public void cancel() {
		mCancelled = true;
	}

	/**
	 * Reports the whole sequence as complete with the result that was built from the view-content
	 * response.
	 */
	protected void fireOnCompleteCallback() {
		mCallbacks.onComplete(START_PLAYBACK, SUCCESS, mContentInfoAndLicenseHelperResult);
	}

	/**
	 * Protected hook, so a subclass can replace the license step that normally follows view
	 * content.
	 */
	protected void onViewContentSuccessNextStep() {
		acquireLicense();
	}

	private boolean notCancelled() {
		return !mCancelled;
	}

	/**
	 * Wraps the message in a WebServiceException so that every verification failure reaches the
	 * delegate in the same form.
	 */
	private void failViewContentCall(final String exceptionMessage) {
		mCallbacks.onContentVerificationFailed(CONTENT_VERIFICATION, FAILED,
				new WebServiceException(exceptionMessage));
	}

	private void acquireLicense() {
		mCallbacks.onAcquireLicenseInProgress(ACQUIRING_LICENSE, IN_PROGRESS);

		final DRMDownloadClientDelegate<AcquireLicenseResponse> delegate = new DRMDownloadClientDelegate<AcquireLicenseResponse>() {
			@Override
			public void OnRequestSuccessful(AcquireLicenseResponse response) {
				RBLogger.d(this, "90374 - DRMDownloadClientDelegate:OnRequestSuccessful() - response: " + response);
				// After cancel(), a successful license is neither reported nor followed by
				// onComplete, while both error overloads below still report failure.
				if (notCancelled()) {
					mCallbacks.onAcquireLicenseSuccess(ACQUIRING_LICENSE, SUCCESS);
					fireOnCompleteCallback();
				}
			}

			@Override
			public void OnRequestError(DRMDownloadException exception) {
				RBLogger.d(this, "90374 - DRMDownloadClientDelegate:DRMDownloadException() - exception: " + exception);
				mCallbacks.onAcquireLicenseFailed(ACQUIRING_LICENSE, FAILED, exception);
			}

			@Override
			public void OnRequestError(Object object, DRMDownloadException exception) {
				RBLogger.d(this, "90374 - DRMDownloadClientDelegate:DRMDownloadException() - object: " + object + ", exception: " + exception);
				mCallbacks.onAcquireLicenseFailed(ACQUIRING_LICENSE, FAILED, exception);
			}
		};

		// Reads mViewContentResponse, which is only set on the success path of the view-content
		// callback; that is the only route into this method.
		mLicenseAcquirer.acquireLicense(mViewContentResponse.ContentUrl,
				mViewContentResponse.LicenseRequestToken, delegate);
	}

}
