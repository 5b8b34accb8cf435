/*
 * Keeps a process-wide list of Notifications listeners and relays each download event or
 * notification request to all of them. Every static relay method is synchronized on the class,
 * logs a debug line, and then calls the same-named method on each listener in registration order,
 * passing the argument through unchanged. Registration and relays share that lock, so a listener
 * added or removed from another thread waits until a relay in progress has finished. The class
 * cannot be instantiated, and all of its state lives in the static list.
 */
package com.lanvarel.android.digital.download;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;

public class DownloadFeedbackSync {

    // ============================================================
    // Public interfaces
    // ============================================================
    public interface Notifications {
        void onDownloadAddedToQueue(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadStarted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadProgress(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadPaused(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadCompleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadErrored(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadDeleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloadSuspended(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);
        void onDownloaderInterruptCompleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage);

        void showDownloadErrorNotification(DownloadedInfo downloadedInfo);
        void cancelDownloadingNotification();
        void showDownloadCompleteNotification(DownloadedInfo downloadedInfo);
        void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo);
        void createDownloadingNotificationStatus(DownloadedInfo downloadedInfo, int downloadsSize);
        void updateDownloadingNotificationQueuedStatus(int downloadsSize);

        void showNetworkConnectionError();
    }

    // ============================================================
    // Public static methods
    // ============================================================
    public static synchronized void register(Notifications notifications) {
        // Duplicates are not checked, so registering the same listener twice makes every relay
        // call it twice.
        mNotifications.add(notifications);
    }

    public static synchronized void unregister(Notifications notifications) {
        // ArrayList.remove drops only the first entry that is equal to the argument, so a listener
        // registered twice needs two calls. Removing a listener that was never registered does
        // nothing.
        mNotifications.remove(notifications);
    }

    /**
     * Matches on getSimpleName, the unqualified class name. Listeners from different packages that
     * share a name are all removed, while subclasses with other names are kept.
     */
    public static synchronized void unregisterAllOfType(String className) {
        // Matches are collected first and removed afterwards, because removing from mNotifications
        // inside the for-each loop would make the ArrayList iterator throw
        // ConcurrentModificationException.
        List<Notifications> toRemove = new ArrayList<Notifications>();
        new ArrayList<Notifications>(mNotifications);
        for (Notifications listener : mNotifications) {
            if (listener.getClass().getSimpleName().equals(className)) {
                toRemove.add(listener);
            }
        }
        mNotifications.removeAll(toRemove);
    }

    /**
     * Listeners run directly on the caller's thread while the class lock is held. Because the lock
     * is reentrant, a listener that calls register or unregister from inside a callback changes
     * the list mid-iteration, and the iterator throws ConcurrentModificationException.
     */
    public static synchronized void onDownloadAddedToQueue(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadAddedToQueue()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadAddedToQueue(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadStarted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadStarted()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadStarted(downloadStatusBroadcastMessage);
        }
    }
    /**
     * This relay runs once per progress update, and each listener's handler delays every other
     * relay or registration until it returns.
     */
    public static synchronized void onDownloadProgress(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadStarted()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadProgress(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadPaused(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadPaused()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadPaused(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadCompleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadCompleted()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadCompleted(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadErrored(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadErrored()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadErrored(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadDeleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadDeleted()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadDeleted(downloadStatusBroadcastMessage);
        }
    }
    public static synchronized void onDownloadSuspended(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloadSuspended()");
        for (Notifications listener: mNotifications) {
            listener.onDownloadSuspended(downloadStatusBroadcastMessage);
        }
    }
    /**
     * This is the one event without a default body in BaseDownloadFeedbackSyncNotifications, so
     * each listener class must implement it itself.
     */
    public static synchronized void onDownloaderInterruptCompleted(DownloadStatusBroadcastMessage downloadStatusBroadcastMessage) {
        RBLogger.d(null, "DownloadFeedbackSync.onDownloaderInterruptCompleted()");
        for (Notifications listener: mNotifications) {
            listener.onDownloaderInterruptCompleted(downloadStatusBroadcastMessage);
        }
    }

    /**
     * With no listeners registered, this relay and those below only write the log line.
     */
    public static synchronized void showDownloadErrorNotification(DownloadedInfo downloadedInfo) {
        RBLogger.d(null, "DownloadFeedbackSync.showDownloadErrorNotification()");
        for(Notifications listener : mNotifications) {
            listener.showDownloadErrorNotification(downloadedInfo);
        }
    }
    public static synchronized void cancelDownloadingNotification() {
        RBLogger.d(null, "DownloadFeedbackSync.cancelDownloadingNotification()");
        for(Notifications listener : mNotifications) {
            listener.cancelDownloadingNotification();
        }
    }
    public static synchronized void showDownloadCompleteNotification(DownloadedInfo downloadedInfo) {
        RBLogger.d(null, "DownloadFeedbackSync.showDownloadCompleteNotification()");
        for(Notifications listener : mNotifications) {
            listener.showDownloadCompleteNotification(downloadedInfo);
        }
    }
    public static synchronized void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo) {
        RBLogger.d(null, "DownloadFeedbackSync.updateDownloadingNotificationStatus()");
        for(Notifications listener : mNotifications) {
            listener.updateDownloadingNotificationStatus(downloadedInfo);
        }
    }
    /**
     * downloadsSize is forwarded unchanged, with no range check here.
     */
    public static synchronized void createDownloadingNotificationStatus(DownloadedInfo downloadedInfo, int downloadsSize) {
        RBLogger.d(null, "DownloadFeedbackSync.createDownloadingNotificationStatus()");
        for(Notifications listener : mNotifications) {
            listener.createDownloadingNotificationStatus(downloadedInfo, downloadsSize);
        }
    }
    public static synchronized void updateDownloadingNotificationQueuedStatus(int downloadsSize) {
        RBLogger.d(null, "DownloadFeedbackSync.updateDownloadingNotificationQueuedStatus()");
        for(Notifications listener : mNotifications) {
            listener.updateDownloadingNotificationQueuedStatus(downloadsSize);
        }
    }

    public static synchronized void showNetworkConnectionError() {
        RBLogger.d(null, "DownloadFeedbackSync.showNetworkConnectionError()");
        for(Notifications listener : mNotifications) {
            listener.showNetworkConnectionError();
        }
    }

    // ============================================================
    // Private static members
    // ============================================================
    private static List<Notifications> mNotifications = new ArrayList<>();

    // ============================================================
    // Private instance methods
    // ============================================================
    private DownloadFeedbackSync() {
    }
}
