/*
 * Runnable that logs a download's started event and passes it to the external listener through the
 * HandlerListener's manager. It does not touch the manager's current or next download.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadStartedNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;

	DownloadStartedNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download started");
		this.source.manager.mExternalListener.OnDownloadStarted(this.info);
	}
}
