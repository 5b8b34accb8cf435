// Stand-in for com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.drm;

import android.content.Context;

/** What the application gives the DRM agent to start. */
public interface ICDDrmAgentInitDependencyContainer {
	Context getContext();

	boolean getUseTelephonyManagerToInitDRM();

	boolean getAcquireLicenseShouldParseContentInfo();

	IPlayreadyResourceProvider getPlayReadyResourceProvider();
}
