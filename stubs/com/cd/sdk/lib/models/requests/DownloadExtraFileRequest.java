// Stand-in for com.cd.sdk.lib.models.requests.DownloadExtraFileRequest of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.requests;

import android.content.Context;

public class DownloadExtraFileRequest extends DRMDownloadRequestBase {
	public String fileURL;
	public String savePath;
	public String token;
	public boolean checkFileSize;

	public DownloadExtraFileRequest(Context context) {
		super(context);
	}
}
