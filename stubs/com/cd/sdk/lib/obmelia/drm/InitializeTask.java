// Stand-in for com.cd.sdk.lib.obmelia.drm.InitializeTask of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import android.os.AsyncTask;

import com.cd.sdk.lib.interfaces.drm.ICDDRMAgentInitDelegate;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

/** Starts the DRM agent off the main thread and tells the delegate how it went. */
class InitializeTask extends AsyncTask<Void, Void, DRMDownloadException> {
	private final CDDrmAgent agent;
	private final ICDDRMAgentInitDelegate delegate;

	InitializeTask(CDDrmAgent agent, ICDDRMAgentInitDelegate delegate) {
		this.agent = agent;
		this.delegate = delegate;
	}

	@Override
	protected DRMDownloadException doInBackground(Void... params) {
		try {
			agent.initialize();
			return null;
		} catch (DRMDownloadException e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(DRMDownloadException error) {
		if (delegate == null)
			return;
		if (error == null)
			delegate.onInitialized();
		else
			delegate.onInitializationFailed(error);
	}
}
