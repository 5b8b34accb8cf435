/*
 * Turns a download intent into one call on the controller reached through the given
 * DownloadProcessThread handle. run first passes the intent's bitrate, mobile-data and storage
 * settings to Initialize. Then, when an action extra is present, it rebuilds the optional download
 * info from JSON with Gson and dispatches on the action.
 */
package sdk.contentdirect.drmdownload;

import android.content.Intent;
import android.os.Bundle;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import sdk.contentdirect.common.CDLog;

/**
 * Downloader Intent processing
 */
@SuppressWarnings("null")
final class DownloadIntentTask implements Runnable {

    /**
     * Supplies both the log tag and the downloaderController that receives every call made here.
     */
    private DownloaderController.DownloadProcessThread controllerHandle;
    private Intent intent;

    DownloadIntentTask(DownloaderController.DownloadProcessThread controllerHandle, Intent intent) {
        this.controllerHandle = controllerHandle;
        this.intent = intent;
    }

    @Override
    public final void run() {
        CDLog.d(controllerHandle.logTag, "Processing download intent");
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // Initialize runs for every intent that has extras, before any action. Missing extras
            // fall back to no bitrate cap (Integer.MAX_VALUE), no data or external-storage
            // downloads, and a null card path.
            controllerHandle.downloaderController.Initialize(intent.getIntExtra("__DOWNLOAD_MANIFEST_DOWNLOAD_MAX_BITRATE",
                    Integer.MAX_VALUE),
                    intent.getBooleanExtra("__DOWNLOAD_CAN_DOWNLOAD_OVER_DATA", false),
                    intent.getStringExtra("__DOWNLOAD_SD_CARD_PATH"),
                    intent.getBooleanExtra("__DOWNLOAD_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE", false));
            // An intent without an action extra stops after initialization.
            if (extras.containsKey("__DOWNLOAD_ACTION")) {
                Enums.DownloadAction suppliedAction = (Enums.DownloadAction) extras
                        .getSerializable("__DOWNLOAD_ACTION");
                // Stays null when the full info extra is absent, and that null is what the
                // per-item actions below receive.
                DownloadedInfo downloadedInfo = null;
                CDLog.d(controllerHandle.logTag, "Processing DownloadAction " + suppliedAction);
                if (extras.containsKey("__DOWNLOAD_INFO_FULL")) {

                    String downloadInfoString = extras.getString("__DOWNLOAD_INFO_FULL");
                    CDLog.d(controllerHandle.logTag,
                            "Processing " + suppliedAction + " for..." + downloadInfoString);
                    Gson gson = new GsonBuilder().create();
                    // The extra holds the DownloadedInfo as JSON, so Gson builds a fresh object
                    // from it.
                    downloadedInfo = gson.fromJson(downloadInfoString, DownloadedInfo.class);
                }
                switch (suppliedAction) {
                case DOWNLOAD:
                    controllerHandle.downloaderController.startDownload(downloadedInfo);
                    break;
                case DELETE_SILENT:
                    controllerHandle.downloaderController.deleteDownload(downloadedInfo, true);
                    break;
                case DELETE:
                    controllerHandle.downloaderController.deleteDownload(downloadedInfo, false);
                    break;
                case PAUSE:
                    controllerHandle.downloaderController.pauseDownload(downloadedInfo);
                    break;
                case RESUME:
                    controllerHandle.downloaderController.resumeDownload(downloadedInfo);
                    break;
                // INTERRUPT and RESTART ignore the decoded info. INTERRUPT reads its own flag,
                // which defaults to keeping existing downloads.
                case INTERRUPT:
                    boolean deleteAllDownloads = intent.getBooleanExtra("__DELETE_ALL_DOWNLOADS",
                            false);
                    controllerHandle.downloaderController.rebuildDownloadQueue(deleteAllDownloads);
                    break;
                case RESTART:
                    controllerHandle.downloaderController.restartDownload();
                    break;
                // Any other action is ignored.
                default:
                    break;
                }
            }
        }
    }
}
