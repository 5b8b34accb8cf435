/*
 * Forwards download status broadcasts to DownloadFeedbackSync while the activity is started.
 * onStart builds a DownloadStatusBroadcastReceiver with this activity as its IListener and
 * registers it for the downloader's status-update action. Each OnDownload... method passes its
 * message unchanged to the matching static DownloadFeedbackSync method. onStop unregisters and
 * drops the receiver, so status callbacks reach this activity only between onStart and onStop.
 */
package com.lanvarel.android.digital.activity.base;

import android.content.IntentFilter;

import com.lanvarel.android.activity.RBBaseLoggedinActivity;
import com.lanvarel.android.digital.download.DownloadFeedbackSync;
import com.lanvarel.android.utils.ApplicationContext;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver;

public abstract class RBBaseDownloadAwareActivity extends RBBaseLoggedinActivity implements DownloadStatusBroadcastReceiver.IListener {

    /**
     * Non-null only while a receiver is registered. The null checks in the register and unregister
     * helpers use it as that flag, so a repeated start never registers twice and a stop with
     * nothing registered does nothing.
     */
    private DownloadStatusBroadcastReceiver mDownloadStatusReceiver;

    public void OnDownloadSuspended(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadSuspended(result);
    }

    public void OnDownloadStarted(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadStarted(result);
    }

    public void OnDownloadProgress(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadProgress(result);
    }

    public void OnDownloadPaused(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadPaused(result);
    }

    public void OnDownloadErrored(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadErrored(result);
    }

    public void OnDownloadDeleted(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadDeleted(result);
    }

    public void OnDownloadCompleted(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadCompleted(result);
    }

    public void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloadAddedToQueue(result);
    }

    public void OnDownloaderInterruptCompleted(DownloadStatusBroadcastMessage result) {
        DownloadFeedbackSync.onDownloaderInterruptCompleted(result);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered after the superclass start, so this receiver's lifetime matches the visible
        // part of the lifecycle.
        registerDownloadReciever();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterDownloadReciever();
    }

    /**
     * This will register a Download Broadcast Reciever
     */
    private void registerDownloadReciever() {
        if (mDownloadStatusReceiver == null) {
            // Built with the application context rather than the activity. The activity itself is
            // passed as the listener that receives each status message.
            mDownloadStatusReceiver = new DownloadStatusBroadcastReceiver(ApplicationContext.getAndroidApplicationContext(), this);
            // Only broadcasts with this exact action string reach the receiver. A sender using any
            // other action is not heard.
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE"));
        }
    }

    /**
     * This will unregister a Download Reciever if one was previously registered
     */
    private void unregisterDownloadReciever() {
        if (mDownloadStatusReceiver != null) {
            unregisterReceiver(mDownloadStatusReceiver);
            // Cleared so the next onStart builds and registers a fresh receiver.
            mDownloadStatusReceiver = null;
        }
    }
}
