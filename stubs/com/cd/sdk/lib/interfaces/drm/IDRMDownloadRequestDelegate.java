// Stand-in for com.cd.sdk.lib.interfaces.drm.IDRMDownloadRequestDelegate of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.drm;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public interface IDRMDownloadRequestDelegate<M extends DRMDownloadResponseBase> {
	void OnRequestSuccessful(M response);

	void OnRequestError(DRMDownloadException exception);
}
