/*
 * Turns each IMultiDownloadManager.IListener callback into a notifier object posted to the
 * manager's Handler. Each callback therefore returns at once, and the Runnable runs later on the
 * handler's thread. DownloadQueueManager builds one around itself, uses it for its own notices and
 * gives it as delegate to the requests it queues.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import sdk.contentdirect.common.CDLog;

/* package */final class HandlerListener implements IMultiDownloadManager.IListener {
    /**
     * Used only to reach the handler; the notifiers receive this listener, not the manager.
     */
    final DownloadQueueManager manager;
    HandlerListener(DownloadQueueManager manager) {
        this.manager= manager;
        // The log tag comes from the listener interface, not from this class.
        tag = CDLog.makeLogTag(IMultiDownloadManager.IListener.class);
    }

    @Override
    public final void OnDownloadAddedToQueue(DownloadedInfo downloadInfo) {
        // Each callback passes its arguments unchanged to a new notifier and does no other work on
        // the calling thread.
        manager.handler.post(new DownloadAddedNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadAboutToStart(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadAboutToStartNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadStarted(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadStartedNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadProgress(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadProgressNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadPaused(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadPausedNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadCompleted(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadCompletedNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadErrored(DownloadedInfo DownloadInfo, DRMDownloadException exception) {
        manager.handler.post(new DownloadErroredNotifier(this, DownloadInfo, exception));
    }

    @Override
    public final void OnDownloadDeleted(DeleteDownloadedProductResponse deleteDownloadProductResponse) {
        manager.handler.post(new DownloadDeletedNotifier(this, deleteDownloadProductResponse));
    }

    @Override
    public final void OnDownloadSuspended(DownloadedInfo downloadInfo) {
        manager.handler.post(new DownloadSuspendedNotifier(this, downloadInfo));
    }

    @Override
    public final void OnDownloadsFinished() {
        manager.handler.post(new DownloadsFinishedNotifier(this));
    }

    @Override
    public final void OnDownloaderInterruptComplete() {
        manager.handler.post(new DownloaderInterruptNotifier(this));
    }

    /**
     * Public and set once in the constructor, but not final.
     */
    public String tag;
}
