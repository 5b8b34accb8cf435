/*
 * Receives the result of a DRM license download during playback initialization. On success it
 * reports license acquisition and then completion of initialization with the helper's result. On
 * error it logs the content URL and reports a license failure. Both paths report onCancel instead
 * when the helper has been cancelled.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.IPlayerView;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;
import com.cd.sdk.lib.playback.presenters.PresenterDRMDownloadClientDelegate;

import sdk.contentdirect.common.CDLog;

final class LicenseAcquireDelegate extends PresenterDRMDownloadClientDelegate {

	private ContentInfoAndLicenseHelper helper;
	private MediaInitializationDelegate delegate;
	
	LicenseAcquireDelegate(ContentInfoAndLicenseHelper helper, IPlayerView playerView, MediaInitializationDelegate callback){
		// The superclass receives null, and the playerView argument is not stored.
		super(null);
		this.helper = helper;
		this.delegate = callback;
	}

	@Override
	public final void OnRequestSuccessful(DRMDownloadResponseBase response){
		if (helper.cancelled){
			delegate.onCancel(null);
		}else{
			CDLog.d(helper.logTag, "AcquireLicenseDelegate OnRequestSuccessful");
				
			delegate.onAcquireLicenseSuccess(MediaInitializationDelegate.MediaInitializationSteps.ACQUIRING_LICENSE, MediaInitializationDelegate.MediaInitializationStates.SUCCESS);
			// License success is reported before onComplete, which carries the
			// CONTENT_VERIFICATION step and the helper's prepared result.
			delegate.onComplete(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.SUCCESS, helper.result);
		}
	}

	@Override
	public final void OnRequestError(DRMDownloadException ex) {
		if (helper.cancelled){
			delegate.onCancel(null);
		}else{
			// Reads helper.result, so the result must already be set when a license error arrives.
			CDLog.e(helper.logTag, "Failed to acuire license for " + helper.result.getContentUrl() + ": " + ex.toString());
			delegate.onAcquireLicenseFailed(MediaInitializationDelegate.MediaInitializationSteps.ACQUIRING_LICENSE, MediaInitializationDelegate.MediaInitializationStates.FAILED, ex);
		}
	}
}
