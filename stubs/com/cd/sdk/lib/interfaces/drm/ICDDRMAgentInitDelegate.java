// Stand-in for com.cd.sdk.lib.interfaces.drm.ICDDRMAgentInitDelegate of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.drm;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

/** Told when the DRM agent's asynchronous start-up has ended. */
public interface ICDDRMAgentInitDelegate {
	void onInitialized();

	void onInitializationFailed(DRMDownloadException exception);
}
