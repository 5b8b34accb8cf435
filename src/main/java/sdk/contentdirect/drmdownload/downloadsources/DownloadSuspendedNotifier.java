/*
 * Runnable that logs a suspension with the download's dbId and forwards it to the external
 * listener. Unlike the errored notifier, it sets no status and does not check for an earlier
 * suspension.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadSuspendedNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;

	DownloadSuspendedNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;

	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download suspended: "
					+ this.info.dbId);
		this.source.manager.mExternalListener.OnDownloadSuspended(this.info);
	}
}
