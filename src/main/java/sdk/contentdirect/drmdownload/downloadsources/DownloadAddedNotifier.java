/*
 * Runnable that logs and then hands a download's added-to-queue event to the external listener
 * held by the HandlerListener's manager. It makes no finish or start call on the manager.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadAddedNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;
	DownloadAddedNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Downloaded added to queue");
		this.source.manager.mExternalListener.OnDownloadAddedToQueue(this.info);
	}
}
