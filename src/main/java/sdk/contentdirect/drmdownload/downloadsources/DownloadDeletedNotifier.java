/*
 * Runnable that logs a deletion by its dbId and passes the delete response to the external
 * listener. It then finishes the current download and starts the next one, in that order.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import sdk.contentdirect.common.CDLog;

final class DownloadDeletedNotifier implements Runnable {
	private HandlerListener source;
	private DeleteDownloadedProductResponse response;
	DownloadDeletedNotifier(HandlerListener source,
			DeleteDownloadedProductResponse response) {
		this.source = source;
		this.response = response;

	}

	@Override
	public final void run() {
		// The response must carry a non-null DownloadInfo, or this line throws before any listener
		// is told.
		CDLog.v(this.source.tag, "Download deleted: "
				+ response.DownloadInfo.dbId);
		this.source.manager.mExternalListener.OnDownloadDeleted(this.response);
		this.source.manager.finishCurrentDownload();
		this.source.manager.startNextDownload();
	}
}
