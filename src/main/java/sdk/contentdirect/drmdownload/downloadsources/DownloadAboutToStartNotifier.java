/*
 * Runnable that logs and then forwards the about-to-start event for one download to the external
 * listener's OnDownloadAboutToStart, reached through the manager held by the HandlerListener.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;

final class DownloadAboutToStartNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;
	DownloadAboutToStartNotifier(HandlerListener source, DownloadedInfo info) {
		this.source = source;
		this.info = info;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Download about to start");
		this.source.manager.mExternalListener.OnDownloadAboutToStart(this.info);
	}
}
