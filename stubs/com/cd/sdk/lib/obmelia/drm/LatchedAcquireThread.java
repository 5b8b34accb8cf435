// Stand-in for com.cd.sdk.lib.obmelia.drm.LatchedAcquireThread of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;

import java.util.concurrent.CountDownLatch;

/** Acquires a licence on its own thread (the result stays on the agent), then opens the latch. */
class LatchedAcquireThread extends Thread {
	private final CDDrmAgent agent;
	private final AcquireLicenseRequest request;
	private final CountDownLatch latch;

	LatchedAcquireThread(CDDrmAgent agent, AcquireLicenseRequest request, CountDownLatch latch) {
		this.agent = agent;
		this.request = request;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			agent.acquireLicense(request);
		} catch (DRMDownloadException e) {
			// the agent keeps the failed result
		} finally {
			latch.countDown();
		}
	}
}
