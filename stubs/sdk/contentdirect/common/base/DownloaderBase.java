// Stand-in for sdk.contentdirect.common.base.DownloaderBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.base;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.File;
import java.io.FileOutputStream;

import sdk.contentdirect.common.models.DownloaderRequest;

/**
 * A download of one request, run on its own thread: it registers itself as the request's
 * Downloader and reports progress, completion and errors to the request's delegate. The queue
 * manager sets the paused and suspended states; subclasses stop their transfer.
 */
public abstract class DownloaderBase implements IDownloader {
	protected final DownloaderRequest mDownloaderRequest;
	protected DownloadedInfo downInfo;
	protected File vidFile;
	protected File ccFile;
	protected FileOutputStream output;
	protected boolean deleteFileOnExit;

	public DownloaderBase(DownloaderRequest request) {
		this.mDownloaderRequest = request;
		this.downInfo = request.downloadInfo;
		request.Downloader = this;
	}

	protected abstract String getLOG_TAG();

	/**
	 * Marks the download paused and tells the delegate; subclasses also stop their transfer. A
	 * download the queue manager has suspended keeps that state.
	 */
	@Override
	public void pauseDownload() {
		if (downInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadSuspended)
			return;
		downInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
		mDownloaderRequest.delegate.OnDownloadPaused(downInfo);
	}

	/** A suspension (no connection; the manager has set the state) stops the transfer like a pause. */
	public void pauseDownload(boolean suspend) {
		pauseDownload();
	}

	protected void updateDownloadStatus(Enums.CDDLStatus status) {
		downInfo.DownloadStatus = status;
	}

	protected void updateDownloadProgress() {
		if (downInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadStarted)
			downInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;
		mDownloaderRequest.delegate.OnDownloadProgress(downInfo);
	}

	/** Reports the completion; a transfer stopped by pause or delete reports nothing here. */
	protected void onPostExecute() {
		if (downInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadComplete)
			mDownloaderRequest.delegate.OnDownloadCompleted(downInfo);
	}

	protected void cancelDownload(DownloadedInfo info, DRMDownloadException exception) {
		info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadErrored;
		info.DownloadErrorOccured = true;
		info.ErrorDescription = exception.message;
		mDownloaderRequest.delegate.OnDownloadErrored(info, exception);
	}
}
