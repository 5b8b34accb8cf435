/*
 * Runnable that logs and tells the external listener that downloads have finished. It carries no
 * download data and makes no manager calls.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import sdk.contentdirect.common.CDLog;

final class DownloadsFinishedNotifier implements Runnable {
	private HandlerListener source;
	DownloadsFinishedNotifier(HandlerListener source) {
		this.source = source;
	}

	@Override
	public final void run() {
		CDLog.v(this.source.tag, "Downloads finished");
		this.source.manager.mExternalListener.OnDownloadsFinished();
	}
}
