// Stand-in for com.cd.sdk.lib.obmelia.drm.AcquireLicenseAsyncTask of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import android.os.AsyncTask;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

/**
 * Waits (off the main thread, at most a minute) for a licence acquisition to end, then tells the
 * delegate its result: a response on success, the licence error otherwise (a wait that runs out
 * is a timeout).
 */
class AcquireLicenseAsyncTask extends AsyncTask<Object, Object, Boolean> {
	private final CDDrmAgent agent;
	private final CountDownLatch latch;
	private final DRMDownloadClientDelegate<AcquireLicenseResponse> delegate;

	AcquireLicenseAsyncTask(CDDrmAgent agent, CountDownLatch latch, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate) {
		this.agent = agent;
		this.latch = latch;
		this.delegate = delegate;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		try {
			return latch.await(1, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean finished) {
		if (delegate == null)
			return;
		try {
			AcquireLicenseResponse response = agent.toLicenseResponse(finished ? agent.licenseResult : Enums.LicenseAcquisitionResult.TIMEOUT);
			delegate.OnRequestSuccessful(response);
		} catch (DRMDownloadException e) {
			delegate.OnRequestError(e);
		}
	}
}
