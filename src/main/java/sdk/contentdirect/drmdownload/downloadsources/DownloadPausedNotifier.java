/*
 * Runnable that tells the external listener a download paused. It then frees the manager's current
 * download and starts the next one, so the queue goes on without the paused item.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadPausedNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;

	DownloadPausedNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;

	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download paused");
		this.source.manager.mExternalListener.OnDownloadPaused(this.info);
		this.source.manager.finishCurrentDownload();
		this.source.manager.startNextDownload();

	}
}
