/*
 * Runs downloads as an Android started service. Each start intent is handed to a
 * DownloaderController, which calls back through IDownloaderView to send status broadcasts and
 * drive notifications; concrete subclasses supply the notifications. A Wi-Fi lock and a partial
 * wake lock are created once, kept in static fields and shared by every instance. The locks are
 * taken in onCreate and checked again on each start command, then released when the queue empties
 * or the service is destroyed. The controller is built in onCreate, so it exists before any
 * onStartCommand reaches it.
 */
package sdk.contentdirect.drmdownload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.utilities.DownloadHelper;

public abstract class BaseDownloaderService extends Service implements DownloaderController.IDownloaderView {

    /**
     * Public names for the intent action and extras used with this service, shared with the code
     * that builds or reads its intents.
     */
    public static final String INTENT_DOWNLOAD_ACTION_REQUEST = "intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_ACTION_REQUEST";

    public static final String INTENT_ARG_DOWNLOAD_INFO_ID = "__DOWNLOAD_INFO_ID";
    public static final String INTENT_ARG_DOWNLOAD_INFO_FULL = "__DOWNLOAD_INFO_FULL";
    public static final String INTENT_ARG_CAN_DOWNLOAD_OVER_DATA =  "__DOWNLOAD_CAN_DOWNLOAD_OVER_DATA";
    public static final String INTENT_ARG_DOWNLOAD_ACTION = "__DOWNLOAD_ACTION";
    public static final String INTENT_ARG_DELETE_ALL_DOWNLOADS =  "__DELETE_ALL_DOWNLOADS";

    public static final String INTENT_ARG_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE =  "__DOWNLOAD_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE";

    public static final String INTENT_ARG_SD_CARD_PATH = "__DOWNLOAD_SD_CARD_PATH";
    public static final String INTENT_ARG_MANIFEST_DOWNLOAD_MAX_BITRATE = "__DOWNLOAD_MANIFEST_DOWNLOAD_MAX_BITRATE";
    public static final int ONGOING_NOTIF_ID = 999;
    public static final int VALID_ENTITLEMENT_DELETE_NOTIF_ID = 1099;

    private static final String logTag = CDLog.makeLogTag(BaseDownloaderService.class);
    private DownloaderController downloaderController;

    /**
     * Process-wide Wi-Fi lock that is created lazily; it lives in a static field so that a
     * recreated service reuses the same lock object.
     */
    private static volatile WifiManager.WifiLock wifiLock = null;

    /**
     * Synchronized so that concurrent first calls build only one lock. Reference counting is on,
     * so each acquire needs its own matching release.
     */
    private static synchronized WifiManager.WifiLock getWifiLock(Context context) {

        if (wifiLock == null) {

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, logTag + "_WIFILOCK");
            wifiLock.setReferenceCounted(true);
        }
        return wifiLock;
    }

    private static volatile PowerManager.WakeLock wakeLock = null;

    /**
     * Built the same way as the Wi-Fi lock. A partial wake lock keeps the CPU running while the
     * screen is off, so downloads can go on.
     */
    private static synchronized PowerManager.WakeLock getWakeLock(Context context) {

        if (wakeLock == null) {

            PowerManager pm = (PowerManager) context.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag + "_WAKELOCK");
            wakeLock.setReferenceCounted(true);
        }
        return wakeLock;
    }

    /**
     * Binding is not supported, so the service can only be used by starting it with intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CDLog.i(logTag, "DownloaderService created...");
        // The controller holds this service as its view and runs its own background thread, so it
        // must exist before onStartCommand posts any intent to it.
        downloaderController = new DownloaderController(this, getApplicationContext());
        acquireLocks();
    }

    @Override
    public void onDestroy() {
        CDLog.i(logTag, "DownloaderService destroyed...");
        downloaderController.onDestroy();
        releaseLocks();
        // Locks are released and the ongoing notification is cleared before the platform teardown
        // in super.onDestroy.
        cancelDownloadingNotification();

        super.onDestroy();
    }

    /**
     * Each lock is acquired only when it is not already held, so this code never adds more than
     * one reference count. Calling it from both onCreate and onStartCommand is therefore harmless.
     */
    private void acquireLocks() {
        WifiManager.WifiLock wl = getWifiLock(getApplicationContext());
        if (!wl.isHeld()) {
            CDLog.i(logTag, "Wifi lock aquired...");
            wl.acquire();
        }
        PowerManager.WakeLock wk = getWakeLock(getApplicationContext());
        if (!wk.isHeld()) {
            CDLog.i(logTag, "Wake lock aquired...");
            wk.acquire();
        }
    }

    /**
     * The isHeld guards let this run twice, once from onDownloadQueueEmpty and again from
     * onDestroy after stopSelf, without an unbalanced release. With one held count, one release
     * frees each lock.
     */
    private void releaseLocks() {
        WifiManager.WifiLock wl = getWifiLock(getApplicationContext());
        if (wl.isHeld()) {
            wl.release();
            CDLog.i(logTag, "Wifi lock released...");
        }
        PowerManager.WakeLock wk = getWakeLock(getApplicationContext());
        if (wk.isHeld()) {
            wk.release();
            CDLog.i(logTag, "Wake lock released...");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CDLog.i(logTag, "DownloaderService onStartCommand... Flags: " + flags + " StartId: " + startId);
        // Locks are taken again in case an earlier empty queue released them while the service
        // instance stayed alive.
        acquireLocks();
        downloaderController.onStartCommand(intent);
        // START_NOT_STICKY means the platform does not recreate the service after killing it
        // unless new start intents are pending. Queued work is then rebuilt only when a later
        // intent arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDownloadQueueEmpty() {
        CDLog.d(logTag, "onDownloadQueueEmpty: stopping the service.");
        // Cleanup unregisters the connectivity receiver before stopSelf. stopSelf then leads to
        // onDestroy, which finds the locks already released.
        downloaderController.cleanup();
        releaseLocks();
        stopSelf();
    }

    /**
     * Passes the downloaded and total byte counts from the info to DownloadHelper; the arithmetic,
     * including a zero total, is handled there.
     */
    public double getDownloadPercentage(DownloadedInfo info)
    {
        return DownloadHelper.getDownloadPercentage(info.FileSizeDownloadedBytes,
                info.FileSizeTotalBytes);
    }

    @Override
    public void sendStatusBroadcast(Intent intent) {
        sendBroadcast(intent);
    }

    /**
     * Implementation of this method shall display a ongoing notification Downloading
     * @param downloadedInfo
     * @param queuedItemCount
     */
    @Override
    public abstract void createDownloadingNotificationStatus(DownloadedInfo downloadedInfo, int queuedItemCount);

    /**
     * Implementation of this method shall update ongoing notification Downloading
     * @param downloadedInfo
     */
    @Override
    public abstract void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo);

    /**
     * Implementation of this method shall cancel ongoing notification Downloading
     */
    @Override
    public abstract void cancelDownloadingNotification();

    /**
     * Implementation of this method shall display a notification that Download Completed
     * @param downloadedInfo
     */
    @Override
    public abstract void showDownloadCompleteNotification(DownloadedInfo downloadedInfo);


    /**
     * Implementation of this method shall update the number of videos in ongoing notification Downloading
     */
    @Override
    public abstract void updateDownloadingNotificationQueuedStatus(int numberOfQueuedItemsForDownloading);

    /**
     * Implementation of this method shall display a notification that there was a Network Connection Error
     */
    @Override
    public abstract void showNetworkConnectionError();
}
