/*
 * Runnable that sorts a download failure by its exception type. Network, HTTP and cache-retrieval
 * errors suspend the download. Any other type marks the download errored, tells the listener, and
 * moves the manager on to the next download.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import sdk.contentdirect.common.CDLog;

final class DownloadErroredNotifier implements Runnable {
	private HandlerListener source;
	private DownloadedInfo info;
	private DRMDownloadException exception;

	DownloadErroredNotifier(HandlerListener source, DownloadedInfo info,
			DRMDownloadException e) {
		this.source = source;
		this.info = info;
		this.exception = e;

	}

	@Override
	public final void run() {
		 CDLog.w(this.source.tag, "Download errored: "
					  + (this.info.ProductName == null ? "null" :
		  this.info.ProductName));

		// On this branch the manager's current download is left in place, so neither
		// finishCurrentDownload nor startNextDownload is called.
		if ((exception.exceptionType == Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR)
				|| (exception.exceptionType == Enums.CDDRMDownloadExceptionType.IO_HTTP_ERROR)
				|| (exception.exceptionType == Enums.CDDRMDownloadExceptionType.CACHE_CONTENT_RETRIEVAL_ERROR)) {
			// Because of this check, a repeated error of these types on an already suspended
			// download changes nothing and notifies no one.
			if (info.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadSuspended) {
				info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
				this.source.manager.mExternalListener.OnDownloadSuspended(info);
			}
		} else {
			// The status is set on the shared info before the callback, so the listener already
			// sees it as errored.
			info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadErrored;
			this.source.manager.mExternalListener.OnDownloadErrored(
					this.info, exception);
			this.source.manager.finishCurrentDownload();
			this.source.manager.startNextDownload();
		}
	}
}
