/*
 * Coordinates DRM downloads for the service. Start intents are posted to one shared background
 * HandlerThread, and queue work is delegated to the manager returned by
 * DownloadQueueManager.initialize. The manager reports progress back through the
 * ProductDownloadDelegate callbacks. Each callback sends a status broadcast, stores the
 * DownloadedInfo through ProductStoreClient or DownloadDbHelper, and updates notifications through
 * IDownloaderView. A receiver registered for connectivity changes suspends or resumes the queue
 * through QueueSuspender. Initialize should run before downloads start, because startDownload and
 * the persist helpers copy the stored manifest bitrate onto each item. cleanup must run before the
 * controller is dropped so that the receiver is unregistered.
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import cd.sdk.interfaces.IDependencyContainer;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.RecreateDownloadQueueRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.delegates.ProductDownloadDelegate;
import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.common.utilities.DataConnectionManager;
import sdk.contentdirect.common.utilities.QueueSuspender;
import sdk.contentdirect.db.helper.DownloadDbHelper;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.drmdownload.downloadsources.DownloadQueueManager;
import sdk.contentdirect.productstore.ProductStoreClient;

public class DownloaderController extends ProductDownloadDelegate {

    /**
     * The thread is static, so every controller in the process shares it. Each new controller
     * points the thread's downloaderController at itself, so tasks posted later reach the newest
     * controller.
     */
    private static DownloadProcessThread downloadThread = null;
    private boolean canDownloadOverData;
    /**
     * Copied onto each DownloadedInfo before it is started or stored. It stays null until
     * Initialize sets it.
     */
    private Integer manifestMaxBitRate;
    static final String logTag = CDLog.makeLogTag(DownloaderController.class);
    private IDownloaderView view;
    Context context;
    private DataConnectionManager dataConnectionManager;

    public boolean mIsInitialized;
    private QueueSuspender queueSuspender;

    IMultiDownloadManager downloadManager;
    /**
     * Set by interruptDownloads and read when the interrupt completes, to decide whether the
     * active downloads are deleted.
     */
    boolean deleteOnInterrupt;

    public DownloaderController(IDownloaderView view, Context context) {
        this.view = view;
        this.context = context;
        if (downloadThread == null) {
            CDLog.d(logTag, "Initializing download thread");
            downloadThread = new DownloadProcessThread();
        }
        downloadThread.downloaderController = this;
        CDLog.v(logTag, "Initializing Downloader Queue");
        // The queue manager gets this controller as its delegate and the background thread's
        // handler, so its callbacks come back into the On* methods below.
        downloadManager = DownloadQueueManager.initialize(this, context, downloadThread.getHandler());

        queueSuspender = new QueueSuspender(downloadManager, canDownloadOverData);

        dataConnectionManager = new DataConnectionManager(context, queueSuspender);


        if (dataConnectionManager != null) {
            CDLog.d(logTag, "Registering data connection manager");
            // The receiver is registered on the given context and stays registered until cleanup
            // unregisters it.
            context.registerReceiver(dataConnectionManager,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void cleanup() {
        CDLog.d(logTag, "Cleanup");
        // The field is set to null after unregistering, so a second cleanup call skips
        // unregisterReceiver. That call throws if the receiver is not registered.
        if (dataConnectionManager != null && context != null) {
            CDLog.d(logTag, "Unregistering data connection manager");
            context.unregisterReceiver(dataConnectionManager);
            dataConnectionManager = null;
        }
    }

    @Override
    public void OnDownloadsFinished() {
        CDLog.d(logTag, "onDownloadQueueFinished");
        view.cancelDownloadingNotification();
        // Clearing the notification before reporting an empty queue matters, because the service
        // stops itself in response.
        view.onDownloadQueueEmpty();
    }

    /**
     * Only the bitrate and the over-data flag are stored. Both are read later by startDownload,
     * the persist helpers and checkNetworkAndStartDownloader.
     */
    public void Initialize(Integer manifestMaxBitRate, boolean canDownloadOverData,
            String sdCardPath, boolean canDownloadToExternalStorage) {
        CDLog.d(logTag, "initializing controller");
        this.manifestMaxBitRate = manifestMaxBitRate;
        this.canDownloadOverData = canDownloadOverData;
    }

    /**
     * Only logs how many items are still queued when the service is destroyed.
     */
    public void onDestroy() {
        CDLog.d(logTag, "Destroying Downloader Service...");
        if (downloadManager.getQueueSize() > 0) {
            CDLog.w(logTag, "Still " + downloadManager.getQueueSize() + " remaining in the queue.  Performing status cleanup...");

        }
    }

    public void onStartCommand(Intent intent) {
        CDLog.d(logTag, "Staring download service");
        // Intents are handled in order on the background looper, off the main thread.
        downloadThread.postRequest(intent);
    }

    static class DownloadProcessThread extends HandlerThread {
        final String logTag = CDLog.makeLogTag(DownloadProcessThread.class);
        volatile DownloaderController downloaderController;
        private Handler handler;

        /**
         * start() must come before getLooper(). getLooper returns null for a thread that is not
         * alive, and otherwise blocks until the looper is ready.
         */
        public DownloadProcessThread() {
            super("ProcessDownloadThread");
            start();
            handler = new Handler(getLooper());
        }

        public final Handler getHandler() {
            return this.handler;
        }

        public final void postRequest(Intent intent) {
            this.handler.post(new DownloadIntentTask(this, intent));
        }
    }

    /**
     * Checks the database for a row matching all five identifying fields. If one exists, the
     * download is only logged as already queued. Otherwise the info is stored, and the item
     * returned by the store is started, so the request carries the stored copy. Any exception is
     * wrapped in a DRMDownloadException and broadcast as this download's status instead of being
     * thrown.
     */
    private void persistDownloadedInfo(DownloadedInfo downloadInfo) {
        try {
            List<DownloadedInfo> existingDownloads = new DownloadDbHelper(context).getDownloads(
                    downloadInfo.ProductId, downloadInfo.ExternalId, downloadInfo.ProductExternalId,
                    downloadInfo.EntitledPricingPlanId, downloadInfo.ProductDeliveryCapabilityId);

            boolean alreadyQueued = existingDownloads != null && existingDownloads.size() > 0;

            if (alreadyQueued) {
                // At CDLog level 2 or above the whole model is logged; otherwise only the product
                // name is logged.
                if (CDLog.isLogLevelAtleast(2))
                    CDLog.v(logTag, "Download already in queue: " + downloadInfo.toString());
                else
                    CDLog.d(logTag, "Download already in queue: "
                            + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));
            }

            if (!alreadyQueued) {
                CDLog.d(logTag, "Persisting dlInfo to Db: "
                        + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));

                PersistAccessRequest<DownloadedInfo> request =
                        new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
                request.item = downloadInfo;

                startDownload(new ProductStoreClient(context).PersistDownloadedInfo(request).item);
            } else {
                CDLog.e(logTag, "Download is already in queue.");
            }
        } catch (Exception ex) {
            CDLog.e(logTag, "persistDownloadedInfo OnRequestError: ", ex);

            DRMDownloadException downloadException = new DRMDownloadException(ex);
            downloadException.originalException = ex;
            downloadException.message = "Failure persisting downloadInfo model...";

            broadcastDownloadStatus(downloadInfo, downloadException);
        }
    }

    /**
     * The flag is stored first because it is read in OnDownloaderInterruptComplete. When a queue
     * manager instance exists, that completion arrives later as a callback; in the other branch it
     * is called directly.
     */
    private void interruptDownloads(boolean deleteDownloads) {
        deleteOnInterrupt = deleteDownloads;

        if (DownloadQueueManager.getInitializedInstance() != null) {
            CDLog.d(logTag, "Interrupting queue manager");
            DownloadQueueManager.getInitializedInstance().interruptDownloader();
        } else {
            CDLog.d(logTag, "Interrupting downloads the long");
            CDLog.d(logTag, "Interrupt downloads request received");

            rebuildDownloadQueue(false);
            DownloadQueueManager.getInitializedInstance().interruptDownloader();
            OnDownloaderInterruptComplete();
        }
    }

    /**
     * The pause request names the download only by its database id.
     */
    void pauseDownload(DownloadedInfo downloadedInfo) {
        CDLog.d(logTag, "Initiating pause request for " + downloadedInfo.dbId);

        PauseDownloadRequest request = new PauseDownloadRequest();
        request.DownloadedInfoDbId = downloadedInfo.dbId;

        downloadManager.pauseDownload(request);
    }

    void resumeDownload(DownloadedInfo downloadedInfo) {
        startDownload(downloadedInfo);
    }

    /**
     * Restarting re-runs the network check, which resumes queued items only when the current
     * connection allows downloading.
     */
    void restartDownload() {
        checkNetworkAndStartDownloader();
    }

    void startDownload(DownloadedInfo downloadedInfo) {
        CDLog.d(logTag, "Initiating StartDownloadRequest for downloadInfo dbid: "
                + downloadedInfo.dbId);

        StartDownloadRequest request = new StartDownloadRequest(context);
        request.downloadInfo = downloadedInfo;
        // The request holds the same object as the caller, so the caller's DownloadedInfo also
        // gets the current bitrate, which is null if Initialize never ran.
        request.downloadInfo.manifestDownloadMaxBitRate = manifestMaxBitRate;

        downloadManager.startDownload(request);
    }

    void deleteDownload(DownloadedInfo downloadedInfo, boolean isSilent) {
        CDLog.d(logTag, "Initiating delete for " + downloadedInfo.dbId);

        DeleteDownloadedProductRequest request = new DeleteDownloadedProductRequest();
        request.IsSilent = isSilent;
        // StartNextDownload is true, so the queue moves on to the next item after the deletion.
        request.StartNextDownload = true;
        request.DownloadInfo = downloadedInfo;

        downloadManager.deleteDownloadedProduct(request);
    }

    /**
     * Runs its body once per controller, guarded by mIsInitialized. It loads the active downloads
     * from the database, removes stale rows with cleanupDownloads, and hands the rest to the queue
     * manager. It starts the queue only when asked and only if the network check allows it. With
     * nothing to resume it reports an empty queue, which stops the service. Exceptions are only
     * logged. If one is thrown before mIsInitialized is set, a later call tries again.
     */
    void rebuildDownloadQueue(boolean shouldStartDownloadQueue) {

        try {
            if (!mIsInitialized) {
                CDLog.d(logTag, "Reinitializing download queue");
                List<DownloadedInfo> dlInfoList = new DownloadDbHelper(context).getDownloads(true);
                dlInfoList = cleanupDownloads(dlInfoList);
                CDLog.d(logTag, "RetrieveActiveDownloads for Rebuilding Q OnRequestCompleted");

                if (dlInfoList != null && !dlInfoList.isEmpty()) {

                    CDLog.d(logTag,
                            "RetrieveActiveDownloads NOT empty !!, trying to rebuild the Download Q");
                    if (dlInfoList != null && dlInfoList.size() != 0) {
                        RecreateDownloadQueueRequest request =
                                new RecreateDownloadQueueRequest(context);

                        // The list is copied into a typed array because the request takes an array
                        // of items.
                        DownloadedInfo[] itemsToQueue = new DownloadedInfo[dlInfoList.size()];
                        itemsToQueue = dlInfoList.toArray(itemsToQueue);
                        request.ItemsToQueue = itemsToQueue;

                        CDLog.d(logTag, "Reinitializing download queue with: " + dlInfoList.size()
                                + " active downloads.");
                        downloadManager.initializeDownloader(request);

                        if (shouldStartDownloadQueue) {
                            CDLog.d(logTag, "Checking network and starting downloads");
                            checkNetworkAndStartDownloader();
                        }

                    } else {
                        CDLog.d(logTag, "No active downloads to resume.");
                    }

                } else {
                    CDLog.d(logTag,
                            "RetrieveActiveDownloads EMPTY !!, going to STOP Download service");
                    view.onDownloadQueueEmpty();
                }
                // The flag is set whether or not anything was queued, so an empty database also
                // counts as initialized.
                mIsInitialized = true;
            } else {
                CDLog.w(logTag, "Download queue is already initialized");
            }
        } catch (Exception e) {
            CDLog.d(logTag, "Failed to retrieve active downloads...:" + e);
        }
    }

    // Deletes stored downloads that are not loaded, only started or deleted, and returns the rest
    private List<DownloadedInfo> cleanupDownloads(List<DownloadedInfo> dlInfoList) {
        CDLog.d(logTag, "Cleaning up downloads");
        List<DownloadedInfo> processedList = null;

        if (dlInfoList != null && dlInfoList.size() != 0) {
            processedList = new ArrayList<DownloadedInfo>();

            for (DownloadedInfo currItem : dlInfoList) {

                boolean needToDelete = false;

                switch (currItem.DownloadStatus) {

                    case CDDLStatusNotLoaded:
                    case CDDLStatusDownloadStarted:
                    case CDDLStatusDownloadDeleted:
                        needToDelete = true;
                        break;

                    case CDDLStatusDownloadQueued:

                    case CDDLStatusDownloading:
                    case CDDLStatusDownloadPaused:
                    case CDDLStatusDownloadSuspended:
                    case CDDLStatusDownloadComplete:
                    case CDDLStatusDownloadErrored:
                        break;
                    default:
                        break;
                }

                // Only rows that have a database id can be deleted, so the others fall through and
                // are returned.
                if (needToDelete && currItem.dbId != null) {
                    new DownloadDbHelper(context).deleteDownloadInfo(currItem);
                    continue;
                }

                processedList.add(currItem);

            }

        }
        return processedList;
    }

    @Override
    public void OnDownloadAddedToQueue(DownloadedInfo downloadInfo) {

        if (CDLog.isLogLevelAtleast(2))
            CDLog.v(logTag, "Added download to queue: " + downloadInfo.toString());
        else
            CDLog.d(logTag, "Added download to queue: "
                    + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
        // The new item is stored after the broadcast; a failed store is only logged inside
        // persistNewDownload.
        persistNewDownload(downloadInfo);
        view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());
    }

    @Override
    public void OnDownloadAboutToStart(DownloadedInfo downloadInfo) {

        CDLog.d(logTag,
                "Starting download for: "
                        + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
    }

    @Override
    public void OnDownloadStarted(DownloadedInfo downloadInfo) {

        CDLog.d(logTag, "Download started for: " + downloadInfo.toString());

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
        // The ongoing notification is created with the current queued count, then the item is
        // stored again as new, and then the queued count shown in the notification is refreshed.
        view.createDownloadingNotificationStatus(downloadInfo, downloadManager.getQueuedItemCount());
        persistNewDownload(downloadInfo);
        view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());
    }

    /**
     * Runs on every progress report, so each report sends a broadcast, updates the notification
     * and writes to the store. Unlike most other callbacks, it does not record a refresh date.
     */
    @Override
    public void OnDownloadProgress(DownloadedInfo downloadInfo) {

        CDLog.d(logTag, "Download progress for: " + downloadInfo.dbId + "( "
                + downloadInfo.FileSizeDownloadedBytes + " of " + downloadInfo.FileSizeTotalBytes
                + ")");

        broadcastDownloadStatus(downloadInfo, null);
        view.updateDownloadingNotificationStatus(downloadInfo);
        persistUpdatedDownload(downloadInfo);
    }

    @Override
    public void OnDownloadPaused(DownloadedInfo downloadInfo) {

        CDLog.d(logTag,
                "Download paused for: "
                        + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
        persistUpdatedDownload(downloadInfo);
    }

    @Override
    public void OnDownloadCompleted(DownloadedInfo downloadInfo) {

        CDLog.d(logTag,
                "Download completed for: "
                        + (downloadInfo.ProductName == null ? "null" : downloadInfo.ProductName));

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
        persistUpdatedDownload(downloadInfo);
        view.showDownloadCompleteNotification(downloadInfo);

        // The application context must implement IDependencyContainer. A failed cast, or any error
        // from the listener, is caught and logged, so the completion has already been broadcast
        // and stored by then.
        try {
            IDependencyContainer CDAppContext =
                    (IDependencyContainer) this.context.getApplicationContext();

            if (CDAppContext != null && CDAppContext.getDownloadCompletionListener() != null) {
                CDAppContext.getDownloadCompletionListener().onDownloadCompleted(downloadInfo);
            }
        } catch (Exception e) {
            CDLog.e(logTag, "Error occurred calling DownloadCompletionListener", e);
        }

    }

    @Override
    public void OnDownloadErrored(DownloadedInfo downloadInfo, DRMDownloadException ex) {
        CDLog.e(logTag, "Download errored for: " + downloadInfo.toString() + " Error: " + ex.toString());

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, ex);

        // remove a download that never loaded, otherwise update the stored one
        if (downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusNotLoaded)
            new DownloadDbHelper(context).deleteDownloadInfo(downloadInfo);
        else
            persistUpdatedDownload(downloadInfo);

        // Implemented by the view; BaseDownloaderService leaves it to its subclasses.
        view.showDownloadErrorNotification(downloadInfo);
    }

    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse response) {

        CDLog.d(logTag, "Download deleted for: " + response.DownloadInfoDbId + " RemoveFromQ: "
                + response.RemovedFromQueue + " FileRemoved: " + response.FileRemoved);

        // The database row is removed before the broadcast, so a receiver that reads the database
        // sees the deletion. Any exception in the response is sent along with the status.
        new DownloadDbHelper(context).deleteDownloadInfo(response.DownloadInfo);
        recordRefreshDate();
        broadcastDownloadStatus(response.DownloadInfo, response.getException());

        // The queued count in the notification changes only when the item was actually taken off
        // the queue.
        if (response.RemovedFromQueue) {
            view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());
        }
    }

    @Override
    public void OnDownloadSuspended(DownloadedInfo downloadInfo) {

        CDLog.d(logTag, "Download suspended for: " + downloadInfo.dbId);

        recordRefreshDate();
        broadcastDownloadStatus(downloadInfo, null);
        persistUpdatedDownload(downloadInfo);
        // A suspension is shown to the user as a network connection error.
        view.showNetworkConnectionError();
    }

    /**
     * Called when the queue manager finishes an interrupt. When deleteOnInterrupt is set, each
     * active download is deleted silently. An empty status message is then broadcast on the
     * downloader-wide action, which differs from the per-download action, and the queue is
     * reported empty so the service stops.
     */
    @Override
    public void OnDownloaderInterruptComplete() {

        DownloadStatusBroadcastMessage message = new DownloadStatusBroadcastMessage();

        List<DownloadedInfo> activeDownloads = new DownloadDbHelper(context).getDownloads(true);

        if (deleteOnInterrupt) {
            for (DownloadedInfo info : activeDownloads) {
                deleteDownload(info, true);
            }
        }

        Intent intent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOADER_STATUS_UPDATE");
        intent.putExtra("__DOWNLOAD_STATUS_MESSAGE", message);
        view.sendStatusBroadcast(intent);

        view.onDownloadQueueEmpty();
    }

    /**
     * Wraps the info and an optional error in one message and sends it on the per-download status
     * action. A null error means a normal status change.
     */
    private void broadcastDownloadStatus(DownloadedInfo downloadInfo, DRMDownloadException ex) {
        DownloadStatusBroadcastMessage message = new DownloadStatusBroadcastMessage(downloadInfo, ex);
        Intent intent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE");
        intent.putExtra("__DOWNLOAD_STATUS_MESSAGE", message);
        view.sendStatusBroadcast(intent);
    }

    /**
     * Stores the item as new through ProductStoreClient, first stamping the current bitrate onto
     * it. Failures are only logged, so the callback that called this still goes on to its
     * notification steps.
     */
    private void persistNewDownload(DownloadedInfo downloadInfo) {
        try {

            CDLog.d(logTag, "Created download info for download request... info:"
                    + downloadInfo.toString());

            PersistAccessRequest<DownloadedInfo> request =
                    new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);

            request.item = downloadInfo;
            request.item.manifestDownloadMaxBitRate = manifestMaxBitRate;

            new ProductStoreClient(context).PersistDownloadedInfo(request);
        } catch (Exception ex) {

            CDLog.e(logTag, "Failed to create download info for download request... error:", ex);
        }
    }

    /**
     * Same as persistNewDownload but calls UpdateDownloadedInfo, for items that are already
     * stored. Errors are likewise only logged.
     */
    private void persistUpdatedDownload(DownloadedInfo downloadInfo) {
        try {

            CDLog.d(logTag, "Updated download info for download request... info:"
                    + downloadInfo.toString());

            PersistAccessRequest<DownloadedInfo> request =
                    new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);

            request.item = downloadInfo;
            request.item.manifestDownloadMaxBitRate = manifestMaxBitRate;

            new ProductStoreClient(context).UpdateDownloadedInfo(request);
        } catch (Exception ex) {

            CDLog.e(logTag, "Failed to update download info for download request... error:", ex);
        }
    }

    public void checkNetworkAndStartDownloader() {

        CDLog.d(logTag, "checkNetworkAndStartDownloader process running");
        // Synchronized on the controller so that overlapping checks cannot suspend and start the
        // downloader at the same time.
        synchronized (this) {

            boolean isConnectedViaData = DataConnectionManager.hasDataConnection(context);

            // Wi-Fi is counted only when a data connection is also reported.
            boolean isConnectedViaWifi = isConnectedViaData
                    && DataConnectionManager.hasWiFiConnection(context);

            // Downloading is allowed on Wi-Fi, or on another connection only when
            // canDownloadOverData is set. For example, mobile data with the flag false gives
            // false.
            boolean allowDownloading = isConnectedViaWifi || (isConnectedViaData && canDownloadOverData);

            CDLog.d(logTag, "allow downloading: " + allowDownloading);

            boolean areItemsDownloading = downloadManager.isDownloadActive();

            CDLog.d(logTag, "Are items downloading? :" + areItemsDownloading);

            // An active download on a disallowed connection is suspended. In every other case,
            // queued items are started only if the connection allows it; so with nothing active
            // and no allowed connection, nothing happens.
            if (areItemsDownloading && !allowDownloading) {

                boolean isStopping = false;

                isStopping = downloadManager.suspendDownloader();

                CDLog.d(logTag, "Trying to suspend ongoing Downloading task: " + isStopping);

            } else {

                int totalQueuedForDownloadItems;
                totalQueuedForDownloadItems = downloadManager.getQueuedItemCount();

                CDLog.d(logTag, "totalQueuedForDownloadItems :" + totalQueuedForDownloadItems);

                if (totalQueuedForDownloadItems > 0 && allowDownloading) {
                    CDLog.d(logTag, "Seems like Network conditions are met, trying to resume Download ");
                    downloadManager.startDownloader();
                }
            }

        }
    }

    /**
     * Stores the current epoch milliseconds under lastRefreshDate in the default preferences.
     * commit writes synchronously before returning.
     */
    private void recordRefreshDate() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putLong("lastRefreshDate",
                System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Callbacks the controller makes into its host: notifications, status broadcasts and the
     * empty-queue signal. BaseDownloaderService implements it.
     */
    public interface IDownloaderView {
        void cancelDownloadingNotification();

        void createDownloadingNotificationStatus(DownloadedInfo downloadInfo, int totalQueuedItems);

        void updateDownloadingNotificationStatus(DownloadedInfo downloadInfo);

        void sendStatusBroadcast(Intent intent);

        void onDownloadQueueEmpty();

        void showDownloadErrorNotification(DownloadedInfo downloadInfo);

        void showDownloadCompleteNotification(DownloadedInfo downloadedInfo);

        void updateDownloadingNotificationQueuedStatus(int numberOfQueuedItemsForDownloading);

        void showNetworkConnectionError();
    }
}
