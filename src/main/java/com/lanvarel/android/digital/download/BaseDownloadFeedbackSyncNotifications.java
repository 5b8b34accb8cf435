/*
 * Gives every callback of DownloadFeedbackSync.Notifications an empty body except
 * onDownloaderInterruptCompleted, so a listener can extend it and override only the events it
 * needs. Because that one method has no body here, the class has to be abstract, and each concrete
 * subclass must still implement it.
 */
package com.lanvarel.android.digital.download;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;

public abstract class BaseDownloadFeedbackSyncNotifications implements DownloadFeedbackSync.Notifications {

    /**
     * Each empty body means a relay from DownloadFeedbackSync reaches this listener and does
     * nothing, unless a subclass overrides the method.
     */
    @Override
    public void onDownloadAddedToQueue(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadStarted(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadProgress(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadPaused(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadCompleted(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadErrored(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadDeleted(DownloadStatusBroadcastMessage message) {

    }

    @Override
    public void onDownloadSuspended(DownloadStatusBroadcastMessage message) {

    }

    /**
     * The calls from here on carry a DownloadedInfo, a count or nothing, rather than a broadcast
     * message. They are ignored in the same way unless overridden.
     */
    @Override
    public void showDownloadErrorNotification(DownloadedInfo downloadedInfo) {

    }

    @Override
    public void cancelDownloadingNotification() {

    }

    @Override
    public void showDownloadCompleteNotification(DownloadedInfo downloadedInfo) {

    }

    @Override
    public void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo) {

    }

    @Override
    public void createDownloadingNotificationStatus(DownloadedInfo downloadedInfo, int downloadsSize) {

    }

    @Override
    public void updateDownloadingNotificationQueuedStatus(int downloadsSize) {

    }

    @Override
    public void showNetworkConnectionError() {

    }
}
