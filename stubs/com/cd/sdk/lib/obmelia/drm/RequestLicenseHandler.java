// Stand-in for com.cd.sdk.lib.obmelia.drm.RequestLicenseHandler of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.obmelia.drmagent.v2.utils.PlayReadyDRMLicenseAcquisitionHandler;

/** The PlayReady licence handler of one licence request. */
class RequestLicenseHandler extends PlayReadyDRMLicenseAcquisitionHandler {
	private final CDDrmAgent agent;
	private final AcquireLicenseRequest request;

	RequestLicenseHandler(CDDrmAgent agent, AcquireLicenseRequest request) {
		this.agent = agent;
		this.request = request;
	}
}
