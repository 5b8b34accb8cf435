/*
 * Forwards downloader status broadcasts to DownloadFeedbackSync for AppCompat screens that also
 * get the logged-in Back handling of RBBaseLoggedinAppCompatActivity. On each onStart a
 * DownloadStatusBroadcastReceiver is created with this activity as its IListener and registered
 * for the status-update action. Every OnDownload... callback relays its message to the static
 * DownloadFeedbackSync method of the same event. onStop unregisters it, so no status messages are
 * handled while the activity is stopped.
 */
package com.lanvarel.android.digital.activity.base;

import android.content.IntentFilter;

import com.lanvarel.android.digital.download.DownloadFeedbackSync;
import com.lanvarel.android.utils.ApplicationContext;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver;

public abstract class RBBaseDownloadAwareAppCompatActivity extends RBBaseLoggedinAppCompatActivity implements DownloadStatusBroadcastReceiver.IListener {

    /**
     * Holds the registered receiver, or null when none is registered. unregisterReceiver needs
     * this same instance back.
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
        // Runs after super.onStart, and is paired with the unregister call in onStop.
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
            // The receiver gets the application context, and this activity is its callback target.
            mDownloadStatusReceiver = new DownloadStatusBroadcastReceiver(ApplicationContext.getAndroidApplicationContext(), this);
            // The filter matches only this one action string.
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE"));
        }
    }

    /**
     * This will unregister a Download Reciever if one was previously registered
     */
    private void unregisterDownloadReciever() {
        if (mDownloadStatusReceiver != null) {
            // Unregistering needs the same instance that was registered, which is why the field is
            // kept.
            unregisterReceiver(mDownloadStatusReceiver);
            // Nulling the field lets the next start register a new receiver.
            mDownloadStatusReceiver = null;
        }
    }
}
