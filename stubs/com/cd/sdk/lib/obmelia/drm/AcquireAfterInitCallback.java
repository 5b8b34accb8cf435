// Stand-in for com.cd.sdk.lib.obmelia.drm.AcquireAfterInitCallback of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import com.cd.sdk.lib.interfaces.drm.ICDDRMAgentInitDelegate;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

/** Acquires the licence once the agent has started; a failed start fails the request. */
class AcquireAfterInitCallback implements ICDDRMAgentInitDelegate {
	private final CDDrmAgent agent;
	private final AcquireLicenseRequest request;
	private final DRMDownloadClientDelegate<AcquireLicenseResponse> delegate;

	AcquireAfterInitCallback(CDDrmAgent agent, AcquireLicenseRequest request, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate) {
		this.agent = agent;
		this.request = request;
		this.delegate = delegate;
	}

	@Override
	public void onInitialized() {
		agent.setDRMAgentconfiguration();
		agent.acquireLicenseAsyncAfterInitialize(request, delegate);
	}

	@Override
	public void onInitializationFailed(DRMDownloadException exception) {
		if (delegate != null)
			delegate.OnRequestError(exception);
	}
}
