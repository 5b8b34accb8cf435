/*
 * Runnable that logs and tells the external listener, through the HandlerListener's manager, that
 * a downloader interrupt has completed. It carries no download data.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import sdk.contentdirect.common.CDLog;

final class DownloaderInterruptNotifier implements Runnable {
	private HandlerListener source;
	DownloaderInterruptNotifier(HandlerListener source) {
		this.source = source;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Downloader interrupt complete");
		this.source.manager.mExternalListener.OnDownloaderInterruptComplete();
	}
}
