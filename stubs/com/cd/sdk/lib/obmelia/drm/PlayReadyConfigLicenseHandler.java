// Stand-in for com.cd.sdk.lib.obmelia.drm.PlayReadyConfigLicenseHandler of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import com.obmelia.drmagent.v2.utils.PlayReadyDRMLicenseAcquisitionHandler;

/** The PlayReady licence handler the agent's configuration carries for playback. */
class PlayReadyConfigLicenseHandler extends PlayReadyDRMLicenseAcquisitionHandler {
	private final CDDrmAgent agent;

	PlayReadyConfigLicenseHandler(CDDrmAgent agent) {
		this.agent = agent;
	}
}
