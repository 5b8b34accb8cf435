// Stand-in for com.cd.sdk.lib.models.requests.DRMDownloadRequestBase of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.requests;

import android.content.Context;

public class DRMDownloadRequestBase extends RequestBase {
	public Context context;

	public DRMDownloadRequestBase() {
	}

	public DRMDownloadRequestBase(Context context) {
		this.context = context;
	}
}
