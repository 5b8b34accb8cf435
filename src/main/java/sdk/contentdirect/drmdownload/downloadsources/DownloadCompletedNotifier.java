/*
 * Runnable that reports a finished download to the external listener and then has the manager
 * finish the current download.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadCompletedNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;
	DownloadCompletedNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;

	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download completed");
		this.source.manager.mExternalListener.OnDownloadCompleted(this.info);
		// Unlike the deleted, errored and paused notifiers, this one does not follow with
		// startNextDownload.
		this.source.manager.finishCurrentDownload();
	}
}
