/*
 * Runnable that logs a progress update for one download and forwards it to the external listener.
 * It makes no finish or start call on the manager.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadProgressNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;

	DownloadProgressNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download progress reported");
		this.source.manager.mExternalListener.OnDownloadProgress(this.info);
	}
}
