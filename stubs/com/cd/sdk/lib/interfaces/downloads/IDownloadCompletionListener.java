// Stand-in for com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public interface IDownloadCompletionListener {
	void onDownloadCompleted(DownloadedInfo result);
}
