/*
 * Keeps one process-wide list of download requests and moves each item through queued, started,
 * suspended, paused, deleted and finished states. A new downloader is begun only when no item is
 * started or downloading. The public requests (start, pause, delete, suspend, interrupt and
 * rebuild) change the shared static list under the instance lock, and most then call
 * startNextDownload. startNextDownload prefers a suspended item to a queued one and hands it to
 * beginDownload, which builds a downloader through SdkDownloaderFactory and runs it on a new
 * thread. Notices for the owner normally go through mListener, a HandlerListener that posts them
 * to the handler, but the suspend and interrupt-complete notices call mExternalListener directly.
 * getInitializedInstance returns null until initialize has run.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.content.Context;
import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums.CDDLStatus;
import com.cd.sdk.lib.models.enums.Enums.CDDRMDownloadExceptionType;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.RecreateDownloadQueueRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.CommonUtils;
import sdk.contentdirect.common.models.DownloaderRequest;
import sdk.contentdirect.common.utilities.DataConnectionManager;

/*
 * Manages the queue of downloads and the downloaders created for them.
 */
public class DownloadQueueManager implements IMultiDownloadManager {

    private static final String LOG_TAG = CDLog.makeLogTag(DownloadQueueManager.class);
    /**
     * Sole instance, created by the first initialize call and null until then.
     */
    private static DownloadQueueManager instance;
    /**
     * Set by interruptDownloader and cleared by checkInterruptComplete once no queued, suspended
     * or downloading item remains; while it is false, checkInterruptComplete only logs.
     */
    private boolean interrupting;

    /**
     * Copied from CommonUtils when the class loads; they are public and non-final, so any code can
     * read or reassign them.
     */
    public static int sdkVersionInt = CommonUtils.SDK_VERSION_INT;
    public static String sdkVersion = CommonUtils.SDK_VERSION;

    // a static so all instances of the downloader and all constructors share the same queue
    private static ArrayList<DownloaderRequest> downloadQueue = new ArrayList<DownloaderRequest>();

    /**
     * HandlerListener wrapped around this manager and given as delegate to every request this
     * class queues, so downloader callbacks reach the owner as notifier objects posted to the
     * handler.
     */
    protected IListener mListener;
    /**
     * A listener object spawned out to this class's owner
     */
    protected IListener mExternalListener;

    protected Context mContext;
    /**
     * Posted to by HandlerListener for every callback, and passed into each new DownloaderRequest.
     */
    final Handler handler;

    /**
     * Private, so instances come only from initialize; mListener wraps this manager, not the
     * listener that was passed in.
     */
    private DownloadQueueManager(IListener listener, Context context, Handler handler) {
        this.mListener = new HandlerListener(this);
        mExternalListener = listener;
        mContext = context;
        this.handler = handler;
    }

    /**
     * Builds the instance on the first call only; later calls return that same instance and ignore
     * their listener, context and handler arguments.
     */
    public static IMultiDownloadManager initialize(IListener listener, Context context, Handler handler) {
        if (instance == null) {
            CDLog.v(LOG_TAG, "Instantiating downloader queue");
            instance = new DownloadQueueManager(listener, context, handler);
        }
        return instance;
    }

    public static IMultiDownloadManager getInitializedInstance() {
        return instance;
    }

    @Override
    public synchronized void startDownload(StartDownloadRequest startDownloadRequest) {
        DownloadedInfo matchingDownload = null;
        if (downloadQueue != null) {
            for (DownloaderRequest dlObj : downloadQueue) {
                boolean downloadsMatch=false;
                // A dbId match means the download is already listed. It is marked queued, taken
                // out and put back right behind the running item (index 1), or at the front (index
                // 0) when nothing runs, so it becomes the first queued candidate. Example: in [A
                // downloading, B queued, C queued], starting C gives [A, C, B].
                if (startDownloadRequest.downloadInfo.dbId.equals(dlObj.downloadInfo.dbId)) {
                    CDLog.d(LOG_TAG, "Matching dbId found in queue");
                    matchingDownload = dlObj.downloadInfo;
                    dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadQueued;
                    // The break that follows keeps the for-each iterator from being used again
                    // after the list changes.
                    downloadQueue.remove(dlObj);
                    dlObj.delegate = mListener;
                    if (isDownloadActive()) downloadQueue.add(1,dlObj);
                    else downloadQueue.add(0,dlObj);
                    break;
                }

                DownloadedInfo d1 = dlObj.downloadInfo;
                DownloadedInfo d2 = startDownloadRequest.downloadInfo;
                // This second test only logs. An item with the same plan, capability and URL and
                // any one equal product id still counts as a separate download when its dbId
                // differs, and the loop goes on.
                if (d1.EntitledPricingPlanId == d2.EntitledPricingPlanId && d1.ProductDeliveryCapabilityId == d2.ProductDeliveryCapabilityId && d1.ContentURL == d2.ContentURL
                        && (d1.ProductId == d2.ProductId || d1.ExternalId == d2.ExternalId || d1.ProductExternalId == d2.ProductExternalId)) {
                    if (CDLog.isLogLevelAtleast(3)) {
                        CDLog.d(LOG_TAG, "Found matching downloads");
                        CDLog.d(LOG_TAG, "downloadInfo: " + d1.toString());
                        CDLog.d(LOG_TAG, "downloadInfoToCompare: " + d2.toString());
                    }
                    downloadsMatch=true;
                }
                if (downloadsMatch) {
                    CDLog.e(LOG_TAG, "Trying to start a new download but download is already queued");
                }
            }
        }
        // Only a request whose dbId was not found is added, and enqueue checks dbId again itself.
        if (matchingDownload == null) {
            CDLog.d(LOG_TAG, "No duplicate found in queue. Adding new to queue.");
            this.enqueue(startDownloadRequest.downloadInfo,startDownloadRequest.context);
        }
        // Runs in both cases and returns at once if another item is already started or
        // downloading.
        startNextDownload();
    }

    @Override
    public void interruptDownloader() {
        CDLog.d(LOG_TAG, "Interrupt downloader called");
        // delete queued downloads
        CDLog.d(LOG_TAG, "Deleting queued downloads");
        // Queued items are gathered into a separate list first, because deleteDownloadedProduct
        // removes each one from downloadQueue and that would break iteration over it.
        List<DownloaderRequest> deleteList = new ArrayList<>();
        for (DownloaderRequest downloadRequest : DownloadQueueManager.downloadQueue) {
            if (downloadRequest.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadQueued) {
                deleteList.add(downloadRequest);
            }
        }
        CDLog.d(LOG_TAG, "Found downloads to delete: " + (deleteList == null ? "0" : Integer.toString(deleteList.size())));
        for (DownloaderRequest request : deleteList) {
            DeleteDownloadedProductRequest deleteRequest = new DeleteDownloadedProductRequest();
            deleteRequest.DownloadInfo = request.downloadInfo;
            // With false, deleteDownloadedProduct does not call startNextDownload.
            deleteRequest.StartNextDownload = false;
            this.deleteDownloadedProduct(deleteRequest);
        }
        // pause active downloads
        pauseActiveDownloads();
        CDLog.d(LOG_TAG, "Delete queue and pausing active downlaods calls made");

        // The flag is set after the deletes and pauses are issued. The check that follows reports
        // completion at once when nothing active is left; otherwise completion is reported only by
        // a later call to checkInterruptComplete.
        interrupting = true;
        checkInterruptComplete();
    }

    /**
     * The first time it finds no queued, suspended or downloading item while an interrupt is
     * pending, it clears the flag and calls the external listener directly, not through the
     * handler, so the notice is sent once per interrupt. Items in the started state do not hold it
     * back.
     */
    final void checkInterruptComplete() {
        CDLog.d(LOG_TAG, "Checking interrupt complete");
        if (interrupting) {
            boolean interruptComplete = true;
            for (DownloaderRequest request : DownloadQueueManager.downloadQueue) {
                if (request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadQueued
                        || request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadSuspended
                        || request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloading) {
                    CDLog.d(LOG_TAG, "Interrupt not yet complete. Downloads with active status still remain");
                    interruptComplete = false;
                    break;
                }
            }

            if (interruptComplete) {
                CDLog.d(LOG_TAG, "Interrupt complete");
                interrupting = false;
                mExternalListener.OnDownloaderInterruptComplete();
            }
        } else {
            CDLog.d(LOG_TAG, "Interrupt not complete");
        }
    }

    /**
     * queues pause requests for all active downloads
     */
    private void pauseActiveDownloads() {
        CDLog.d(LOG_TAG, "Pausing activing downloads");
        // pause active downloads
        for (DownloaderRequest request : new ArrayList<>(DownloadQueueManager.downloadQueue)) {
            // The loop walks a copy because pauseDownload removes the paused item from
            // downloadQueue. Suspended items are paused as well as downloading ones.
            if (request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloading
                    || request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadSuspended) {
                CDLog.d(LOG_TAG, "Found active download to pause: " + request.downloadInfo.dbId);
                PauseDownloadRequest pauseRequest = new PauseDownloadRequest();
                pauseRequest.DownloadedInfoDbId = request.downloadInfo.dbId;
                this.pauseDownload(pauseRequest);
            }
        }
    }

    /*
     * Starts a downloader thread for the request if it has a content URL and,
     * when the content is protected, an acquired license.
     */
    private synchronized void beginDownload(DownloaderRequest downloadRequest) {
        // An item with no URL, or protected with no license, keeps its status and is reported
        // through its delegate's OnDownloadAboutToStart instead of being started.
        if (downloadRequest.downloadInfo.ContentURL != null) {
            if ((downloadRequest.downloadInfo.IsContentProtected && downloadRequest.downloadInfo.LicenseAcquired) || !downloadRequest.downloadInfo.IsContentProtected) {
                CDLog.d(LOG_TAG, "Beginning download thread: " + downloadRequest.downloadInfo.dbId);
                // The factory picks the downloader type from the content URL.
                IDownloader iDownloader = SdkDownloaderFactory.getInstance().MakeDownloader(downloadRequest.downloadInfo.ContentURL, downloadRequest, mContext);
                // Marked started before the thread runs, so isDownloadActive sees it at once and a
                // further startNextDownload returns early.
                downloadRequest.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadStarted;
                Thread thread = new Thread(iDownloader);
                thread.start();
            } else {
                CDLog.w(LOG_TAG, "Can't being download. Download is protected but license was not acquired according to downloaded info");
                downloadRequest.delegate.OnDownloadAboutToStart(downloadRequest.downloadInfo);
            }
        } else {
            CDLog.w(LOG_TAG, "Can't being download. No content url on download info.");
            downloadRequest.delegate.OnDownloadAboutToStart(downloadRequest.downloadInfo);
        }
    }

    /**
     * Releases the items that are no longer downloading (completed, errored, deleted or paused).
     */
    final synchronized void finishCurrentDownload() {
        // An explicit iterator lets items be removed during the walk, and the downloader reference
        // is dropped before removal. Queued and suspended items stay, and no next download is
        // started here.
        for (java.util.Iterator<DownloaderRequest> it = downloadQueue.iterator(); it.hasNext(); ) {
            DownloaderRequest dlObj = it.next();
            CDDLStatus status = dlObj.downloadInfo.DownloadStatus;
            if (status == CDDLStatus.CDDLStatusDownloadComplete || status == CDDLStatus.CDDLStatusDownloadErrored
                    || status == CDDLStatus.CDDLStatusDownloadDeleted || status == CDDLStatus.CDDLStatusDownloadPaused) {
                dlObj.Downloader = null;
                it.remove();
            }
        }
    }

    /**
     * Start up the next download.
     */
    final synchronized void startNextDownload() {
        // Returns without any change while any item is started or downloading.
        if (isDownloadActive()) {
            // downloads already running, do nothing
            CDLog.w(LOG_TAG, "startNextDownload called but downloads already running");
            return;
        } else {
            CDLog.d(LOG_TAG, "Starting next download. Queue size:" + downloadQueue.size());
            DownloaderRequest dlObj = null;
            // suspended downloads take priority over queued ones
            dlObj = findSuspendedRequest(dlObj);
            if (dlObj == null) dlObj = findQueuedRequest(dlObj);
            else CDLog.d(LOG_TAG, "Found suspended download to start");
            // The network is checked after the choice. With no connection the downloader is
            // suspended even when nothing was found, and suspendDownloader then turns the first
            // queued item into suspended, so that item is picked first next time.
            if (!DataConnectionManager.isNetworkAvailable(mContext)) {
                CDLog.d(LOG_TAG, "No internet connection available. Suspending downloads.");
                suspendDownloader();
            } else if (dlObj != null) {
                // An item that already holds a downloader is not begun again here.
                if (dlObj.Downloader != null) {
                    CDLog.d(LOG_TAG, "Download has already created a download thread.");
                } else {
                    CDLog.d(LOG_TAG, "Found a Download candidate to start, calling Begin download...:" + dlObj.downloadInfo.dbId);
                    beginDownload(dlObj);
                }
            } else {
                CDLog.d(LOG_TAG, "No download found to start. Queue size:" + downloadQueue.size());
                // Reached when the list has no suspended, queued or eligible not-loaded item.
                mListener.OnDownloadsFinished();
            }
        }
    }

    /**
     * Returns the argument unchanged when nothing matches; both callers pass null.
     */
    private static DownloaderRequest findQueuedRequest(DownloaderRequest request) {
        DownloaderRequest downloaderRequest = request;
        for (DownloaderRequest dlObj : DownloadQueueManager.downloadQueue) {
            // Not-loaded items count as queued unless a download error was recorded for them.
            if (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadQueued || (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusNotLoaded && !dlObj.downloadInfo.DownloadErrorOccured)) {
                CDLog.d(LOG_TAG, "Found queued item..." + dlObj.downloadInfo.dbId);
                if (dlObj.Downloader != null) {
                    CDLog.d(LOG_TAG, "Resuming download on a queued item with a download thread still alive.");
                }
                downloaderRequest = dlObj;
                break;
            }
        }
        return downloaderRequest;
    }

    /**
     * There is no break, so the last suspended item wins when several exist.
     */
    private static DownloaderRequest findSuspendedRequest(DownloaderRequest request) {
        DownloaderRequest downloaderRequest = request;
        for (DownloaderRequest dlObj : DownloadQueueManager.downloadQueue) {
            if (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadSuspended) {
                CDLog.d(LOG_TAG, "Found suspended item..." + dlObj.downloadInfo.dbId);
                downloaderRequest = dlObj;
            }
        }
        return downloaderRequest;
    }

    /*
     * Pauses the download with the given db id and removes it from the queue.
     */
    @Override
    public synchronized boolean pauseDownload(PauseDownloadRequest pauseDownloadRequest) {
        CDLog.d(LOG_TAG, "Attempting pause request....queue size: " + downloadQueue.size());
        boolean paused = false;
        for (DownloaderRequest dlObj : downloadQueue) {
            // Items are matched by dbId only. The first match leaves the list before it is paused,
            // so it loses its place, and a later startDownload enqueues it again.
            if (dlObj.downloadInfo.dbId.equals(pauseDownloadRequest.DownloadedInfoDbId)) {
                CDLog.d(LOG_TAG, "Pausing download for " + dlObj.downloadInfo);
                dlObj.delegate = mListener;
                boolean removed = downloadQueue.remove(dlObj);
                CDLog.d(LOG_TAG, "dlObj is removed: " + removed);
                CDLog.d(LOG_TAG, "Downloader is: " + (dlObj.Downloader == null));
                // With a live downloader, the status change and the callback are left to that
                // downloader. Without one, the status is set here, the next item is started and
                // the pause is posted through the handler.
                if (dlObj.Downloader != null) {
                    dlObj.Downloader.pauseDownload();
                } else {
                    dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadPaused;
                    startNextDownload();
                    mListener.OnDownloadPaused(dlObj.downloadInfo);
                }
                CDLog.d(LOG_TAG, "Pause request succesful....queue size: " + downloadQueue.size());
                paused = true;
                break;
            }
        }

        // True only when an item with that dbId was in the list.
        return paused;
    }

    @Override
    public synchronized void deleteDownloadedProduct(DeleteDownloadedProductRequest deleteDownloadedProductRequest) {
        DeleteDownloadedProductResponse response = new DeleteDownloadedProductResponse();
        // Without DownloadInfo or a dbId, nothing happens at all.
        if (deleteDownloadedProductRequest.DownloadInfo != null && deleteDownloadedProductRequest.DownloadInfo.dbId != null) {
            response.DownloadInfoDbId = deleteDownloadedProductRequest.DownloadInfo.dbId == null ? 0 : deleteDownloadedProductRequest.DownloadInfo.dbId.intValue();
            // todo change this to query by DownloadInfo Id instead
            CDLog.d(LOG_TAG, "Processing delete download request for " + deleteDownloadedProductRequest.DownloadInfo.dbId);
            boolean dlObjTargetFound = false;
            for (DownloaderRequest dlObj : downloadQueue) {
                // Matches on dbId, or a nonzero ProductId, or a non-blank ProductExternalId; only
                // the first matching item is deleted.
                if ((dlObj.downloadInfo.dbId != null && dlObj.downloadInfo.dbId.equals(deleteDownloadedProductRequest.DownloadInfo.dbId))
                        || (dlObj.downloadInfo.ProductId != 0 && dlObj.downloadInfo.ProductId.equals(deleteDownloadedProductRequest.DownloadInfo.ProductId))
                        || (dlObj.downloadInfo.ProductExternalId != null && dlObj.downloadInfo.ProductExternalId.trim().length() > 0 && dlObj.downloadInfo.ProductExternalId.equals(deleteDownloadedProductRequest.DownloadInfo.ProductExternalId))) {
                    CDLog.d(LOG_TAG, "Found dlInfo in queue for delete...");
                    dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadDeleted;
                    dlObj.delegate = mListener;
                    response.RemovedFromQueue = true;
                    // A running downloader performs the delete itself and marks the target found,
                    // which skips the file removal below. An idle item only has its sizes and
                    // ready flag reset.
                    if (dlObj.Downloader != null) {
                        dlObj.Downloader.deleteDownload();
                        dlObjTargetFound = true;
                    } else {
                        dlObj.downloadInfo.FileSizeDownloadedBytes = 0;
                        dlObj.downloadInfo.FileSizeTotalBytes = 0;
                        dlObj.downloadInfo.IsReadyToPlay = false;
                        response.DownloadInfo = dlObj.downloadInfo;
                    }
                    // The break right after removal keeps the for-each from touching the changed
                    // list.
                    downloadQueue.remove(dlObj);
                    break;
                }
            }

            // Runs both for idle items and for downloads that were never in the list. A throwaway
            // request and downloader are built only to delete the local files, and the
            // closed-caption file is deleted separately.
            if (!dlObjTargetFound) {
                CDLog.d(LOG_TAG, "Starting delete download request file that is not currently downloading...");
                // No running downloader handled the delete, remove the local files
                if (deleteDownloadedProductRequest.DownloadInfo.LocalVideoFilePath != null && !deleteDownloadedProductRequest.DownloadInfo.LocalVideoFilePath.isEmpty()) {
                    DRMDownloadException exception;
                    try {
                        DownloaderRequest dlObj = new DownloaderRequest(handler, this);
                        dlObj.downloadInfo = deleteDownloadedProductRequest.DownloadInfo;
                        dlObj.delegate = mListener;
                        IDownloader iDownloader = SdkDownloaderFactory.getInstance().MakeDownloader(deleteDownloadedProductRequest.DownloadInfo.ContentURL, dlObj, mContext);
                        iDownloader.deleteDownload();
                        if (deleteDownloadedProductRequest.DownloadInfo.ClosedCaptionFilePath != null) {
                            File deleteFile = new File(deleteDownloadedProductRequest.DownloadInfo.ClosedCaptionFilePath);
                            CDLog.d(LOG_TAG, "Attempting to delete CC file " + deleteFile.getAbsolutePath());
                            boolean ccDeleted = deleteFile.delete();
                            CDLog.d(LOG_TAG, "Closed captions deleted: " + ccDeleted);
                        }

                    } catch (SecurityException e) {
                        // Only a SecurityException is caught; it is wrapped with the original
                        // exception attached and stored on the response.
                        exception = new DRMDownloadException("Unable to delete file.  Check this user's disk permissions.", CDDRMDownloadExceptionType.FileDeleteException);
                        exception.originalException = e;
                        response.setException(exception);
                    }
                }
                // The response carries the caller's DownloadInfo object, now marked deleted,
                // rather than the queue item.
                response.DownloadInfo = deleteDownloadedProductRequest.DownloadInfo;
                response.DownloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadDeleted;
                // Runs only when the flag is true; interruptDownloader sets it false.
                if (deleteDownloadedProductRequest.StartNextDownload) {
                    startNextDownload();
                }
            }
        }
    }

    @Override
    public synchronized void initializeDownloader(RecreateDownloadQueueRequest recreateDownloadQueueRequest) {
        // Nothing is started here; items wait for a later startDownloader or startDownload call.
        CDLog.d(LOG_TAG, "Initializing downloader");
        // Rebuilds only into an empty list, so once items exist a call does nothing.
        if (downloadQueue.isEmpty()) {
            CDLog.d(LOG_TAG, "Recreating download queue, download queue is empty.");
            int activeCount = 0;
            for (DownloadedInfo downloadInfo : recreateDownloadQueueRequest.ItemsToQueue) {
                CDLog.i(LOG_TAG, "restarting downloads product status = " + downloadInfo.DownloadStatus);
                // only the first active download is set to suspended, the rest are queued.
                switch (downloadInfo.DownloadStatus) {
                    // Example: downloading X, suspended Y, queued Z and complete W give X
                    // suspended, Y queued and Z queued, with W left out. The single suspended
                    // entry is the one startNextDownload resumes first.
                    case CDDLStatusDownloadStarted:
                    case CDDLStatusDownloading:
                    case CDDLStatusDownloadSuspended: {
                        if (activeCount == 0) {
                            downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadSuspended;
                            activeCount++;
                        } else {
                            downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadQueued;
                        }
                        DownloaderRequest downloaderRequest = new DownloaderRequest(handler, this);
                        downloaderRequest.downloadInfo = downloadInfo;
                        downloaderRequest.delegate = mListener;
                        downloaderRequest.context = recreateDownloadQueueRequest.context;
                        downloadQueue.add(downloaderRequest);
                        mListener.OnDownloadAddedToQueue(downloadInfo);
                        CDLog.d(LOG_TAG, "Adding download status: " + downloadInfo.DownloadStatus);
                        break;
                    }
                    case CDDLStatusDownloadQueued: {
                        DownloaderRequest downloaderRequest = new DownloaderRequest(handler, this);
                        downloaderRequest.downloadInfo = downloadInfo;
                        downloaderRequest.delegate = mListener;
                        downloaderRequest.context = recreateDownloadQueueRequest.context;
                        downloadQueue.add(downloaderRequest);
                        mListener.OnDownloadAddedToQueue(downloadInfo);
                        CDLog.d(LOG_TAG, "Adding a queued download");
                        break;
                    }
                    // Any other status, such as complete or paused, is not put back in the list.
                    default: {
                        break;
                    }
                }
            }
        }
    }

    private synchronized void enqueue(DownloadedInfo downloadInfo, Context context) {
        if (downloadQueue != null) {
            for (DownloaderRequest worker : downloadQueue) {
                // A dbId already in the list stops the call with only a log line.
                if (downloadInfo.dbId.equals(worker.downloadInfo.dbId)) {
                    CDLog.i(LOG_TAG, "startDownload called for product already in the queue: " + worker.downloadInfo.ProductName);
                    return;
                }
            }
        }

        DownloaderRequest dlObj = new DownloaderRequest(handler, this);
        dlObj.downloadInfo = downloadInfo;
        dlObj.delegate = this.mListener;
        dlObj.context = context;
        // The caller's DownloadedInfo object itself is stored and marked queued.
        dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadQueued;
        downloadQueue.add(dlObj);
        CDLog.d(LOG_TAG, "Added download to queue. Queue size: " + downloadQueue.size());
        // Only an item added next to others gets the added-to-queue notice; a lone item gets none,
        // and startDownload goes straight on to startNextDownload.
        if (downloadQueue.size() > 1) {
            this.mListener.OnDownloadAddedToQueue(downloadInfo);
        }
    }

    @Override
    public synchronized int getQueueSize() {
        // Counts every item, whatever its status.
        return downloadQueue != null ? downloadQueue.size() : 0;
    }

    @Override
    public synchronized int getQueuedItemCount() {
        int queuedCount = 0;
        if (downloadQueue != null) {
            for (DownloaderRequest request : downloadQueue) {
                // Suspended items count as waiting; started and downloading ones do not.
                if (request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadQueued || request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadSuspended) {
                    queuedCount++;
                }
            }
        }
        return queuedCount;
    }

    @Override
    public synchronized Boolean isDownloadActive() {
        Boolean isActive = false;
        for (DownloaderRequest request : downloadQueue) {
            // Started counts as active, so a thread that was just launched blocks a second start.
            if (request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloading || request.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadStarted) {
                isActive = true;
                break;
            }
        }
        return isActive;
    }

    @Override
    public synchronized void startDownloader() {
        // Same as startNextDownload, so it does nothing while an item is active.
        startNextDownload();
    }

    /**
     * Suspends the running download, or the first queued one if none is running.
     */
    @Override
    public synchronized boolean suspendDownloader() {
        CDLog.d(LOG_TAG, "Suspending downloader");
        boolean isSuspended = false;
        if (downloadQueue != null) {
            for (DownloaderRequest dlObj : downloadQueue) {
                if (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadSuspended) {
                    // already suspended downloads are left as they are
                }
            }
            // search for downloads currently running
            if (!isSuspended) {
                // Only one item changes per call: the first started or downloading one, whose
                // downloader gets pauseDownload(true), or else the first queued one.
                for (DownloaderRequest dlObj : downloadQueue) {
                    if (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloading || dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadStarted) {
                        CDLog.d(LOG_TAG, "Suspending download for :" + dlObj.downloadInfo.dbId);
                        dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadSuspended;
                        if (dlObj.Downloader != null) {
                            dlObj.Downloader.pauseDownload(true);
                        }
                        // This notice goes to the external listener directly, not through the
                        // handler.
                        mExternalListener.OnDownloadSuspended(dlObj.downloadInfo);
                        isSuspended = true;
                        break;
                    }
                }
            }
            // search for queued downloads if no running download was suspended
            if (!isSuspended) {
                for (DownloaderRequest dlObj : downloadQueue) {
                    if (dlObj.downloadInfo.DownloadStatus == CDDLStatus.CDDLStatusDownloadQueued) {
                        CDLog.d(LOG_TAG, "Suspending queued download for :" + dlObj.downloadInfo.dbId);
                        dlObj.downloadInfo.DownloadStatus = CDDLStatus.CDDLStatusDownloadSuspended;
                        isSuspended = true;
                        mExternalListener.OnDownloadSuspended(dlObj.downloadInfo);
                        break;
                    }
                }
            }
        }
        // False when the list holds no started, downloading or queued item.
        return isSuspended;
    }
}
