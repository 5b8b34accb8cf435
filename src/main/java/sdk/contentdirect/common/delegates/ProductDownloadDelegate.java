/*
 * No-op listener for multi-download manager events. Every callback has an empty body, so an
 * instance ignores all events, and a subclass can override just the callbacks it needs.
 */
package sdk.contentdirect.common.delegates;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

public class ProductDownloadDelegate implements IMultiDownloadManager.IListener {
    @Override
    public void OnDownloadAddedToQueue(DownloadedInfo clientDelegate) {

    }

    @Override
    public void OnDownloadAboutToStart(DownloadedInfo clientDelegate) {

    }

    @Override
    public void OnDownloadStarted(DownloadedInfo clientDelegate) {

    }

    @Override
    public void OnDownloadProgress(DownloadedInfo clientDelegate) {

    }

    @Override
    public void OnDownloadPaused(DownloadedInfo clientDelegate) {

    }

    @Override
    public void OnDownloadCompleted(DownloadedInfo downloadedInfo) {

    }

    @Override
    public void OnDownloadErrored(DownloadedInfo downloadedInfo, DRMDownloadException exception) {

    }

    /**
     * Deletion reports a DeleteDownloadedProductResponse instead of a DownloadedInfo, unlike the
     * per-download callbacks above.
     */
    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse response) {

    }

    @Override
    public void OnDownloadSuspended(DownloadedInfo clientDelegate) {

    }

    /**
     * These two callbacks take no arguments, so an override gets no download details from them.
     */
    @Override
    public void OnDownloadsFinished() {

    }

    @Override
    public void OnDownloaderInterruptComplete() {

    }
}
