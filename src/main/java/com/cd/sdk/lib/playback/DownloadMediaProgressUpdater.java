/*
 * Saves playback position for a downloaded item by loading its download record once, then writing
 * the whole record back with a new PlaybackProgress. Stopping saves the given position, and
 * finishing saves 0.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.helper.DownloadDbHelper;

public class DownloadMediaProgressUpdater implements IMediaProgressUpdater {
    private static final String logTag = DownloadMediaProgressUpdater.class.getSimpleName();
    private DownloadDbHelper dbHelper;
    private DownloadedInfo downloadInfo;

    public DownloadMediaProgressUpdater(Context context, int contentItemId) {
        this.dbHelper = new DownloadDbHelper(context);
        // The record is read only here, so later saves write this in-memory copy and overwrite any
        // other changes made to the stored row in the meantime.
        this.downloadInfo = dbHelper.getDownloadInfo(contentItemId);
    }

    @Override
    public void updateContentProgress(Integer progressSeconds) {
        CDLog.d(logTag, "Updated downloaded content progress for product: " + downloadInfo.ProductName + " progress seconds: " + progressSeconds);
        downloadInfo.PlaybackProgress = progressSeconds;
        dbHelper.saveDownloadedInfo(downloadInfo);
    }

    @Override
    public void contentStopped(Integer progressSeconds) {
        updateContentProgress(progressSeconds);
    }

    @Override
    public void contentViewingComplete() {
        // Resetting to 0 makes the next playback of a fully watched item start from the beginning.
        updateContentProgress(0);
    }
}
