/*
 * Offers one shared entry point for download actions. delete, download, pause and resume each pass
 * the given DownloadedInfo to DownloaderService.sendDownloadActionRequest with the matching
 * Enums.DownloadAction, and stop starts a DownloadsStopper sweep over all known downloads. No
 * state is kept beyond the single instance, which callers reach through getInstance.
 */
package com.lanvarel.android.digital.download;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.lanvarel.android.digital.services.DownloaderService;

public class DownloadEngine {

    // ============================================================
    // Private static members
    // ============================================================
    private static volatile DownloadEngine mInstance = null;

    // ============================================================
    // Public static methods
    // ============================================================
    public static DownloadEngine getInstance(){

        // The instance is created lazily on the first call, and the private constructor keeps
        // other code from making more.
        if (mInstance == null) {
            mInstance = new DownloadEngine();
        }

        return mInstance;
    }

    // ============================================================
    // Public instance methods
    // ============================================================
    public void delete(DownloadedInfo downloadedInfo) {
        DownloaderService.sendDownloadActionRequest(Enums.DownloadAction.DELETE, downloadedInfo);
    }

    public void download(DownloadedInfo downloadedInfo) {
        DownloaderService.sendDownloadActionRequest(Enums.DownloadAction.DOWNLOAD, downloadedInfo);
    }

    public void pause(DownloadedInfo downloadedInfo) {
        DownloaderService.sendDownloadActionRequest(Enums.DownloadAction.PAUSE, downloadedInfo);
    }

    public void resume(DownloadedInfo downloadedInfo) {
        DownloaderService.sendDownloadActionRequest(Enums.DownloadAction.RESUME, downloadedInfo);
    }

    /**
     * Unlike the per-item actions, this acts on every download at once. It returns straight away,
     * because DownloadsStopper does its work later on a Handler.
     */
    public void stop() {
        DownloadsStopper.fire();
    }

    // ============================================================
    // Private instance methods
    // ============================================================
    private DownloadEngine() {
    }
}
