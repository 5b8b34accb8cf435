// Stand-in for com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.RecreateDownloadQueueRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

public interface IMultiDownloadManager {

	void startDownload(StartDownloadRequest startDownloadRequest);

	void interruptDownloader();

	boolean pauseDownload(PauseDownloadRequest pauseDownloadRequest);

	void deleteDownloadedProduct(DeleteDownloadedProductRequest deleteDownloadedProductRequest);

	void initializeDownloader(RecreateDownloadQueueRequest recreateDownloadQueueRequest);

	int getQueueSize();

	int getQueuedItemCount();

	Boolean isDownloadActive();

	void startDownloader();

	boolean suspendDownloader();

	interface IListener {
		void OnDownloadAddedToQueue(DownloadedInfo downloadInfo);

		void OnDownloadAboutToStart(DownloadedInfo downloadInfo);

		void OnDownloadStarted(DownloadedInfo downloadInfo);

		void OnDownloadProgress(DownloadedInfo downloadInfo);

		void OnDownloadPaused(DownloadedInfo downloadInfo);

		void OnDownloadCompleted(DownloadedInfo downloadInfo);

		void OnDownloadErrored(DownloadedInfo downloadInfo, DRMDownloadException exception);

		void OnDownloadDeleted(DeleteDownloadedProductResponse response);

		void OnDownloadSuspended(DownloadedInfo downloadInfo);

		void OnDownloadsFinished();

		void OnDownloaderInterruptComplete();
	}
}
