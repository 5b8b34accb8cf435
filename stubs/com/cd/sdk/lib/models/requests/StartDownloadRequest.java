// Stand-in for com.cd.sdk.lib.models.requests.StartDownloadRequest of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.requests;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public class StartDownloadRequest extends DRMDownloadRequestBase {
	public DownloadedInfo downloadInfo;

	public StartDownloadRequest(Context context) {
		super(context);
	}
}
