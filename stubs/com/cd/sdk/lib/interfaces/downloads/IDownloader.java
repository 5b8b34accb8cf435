// Stand-in for com.cd.sdk.lib.interfaces.downloads.IDownloader of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.downloads;

public interface IDownloader extends Runnable {
	void pauseDownload();

	void deleteDownload();
}
